// Stand-in for the UMeng share SDK (not served): the share API's single instance. No platform
// client reports back here, so onActivityResult has no pending share to complete.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a platform's activity result to the share waiting for it; none ever waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
