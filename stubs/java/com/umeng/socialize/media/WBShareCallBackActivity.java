// Stand-in for the UMeng share SDK (not served): the screen the Weibo client returns a share
// result to. No Weibo SDK is here to deliver one, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
