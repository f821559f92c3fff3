// Stand-in for the UMeng share SDK (not served): the screen the WeChat client returns a share
// result to. No WeChat SDK is here to deliver one, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
