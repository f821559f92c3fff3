// Stand-in for UMeng analytics (its served jar can't load on a JVM: see UMConfigure). Page
// statistics stay on the device: each screen's visit is logged once the app has initialised
// statistics with UMeng's log switched on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        if (UMConfigure.isLogging()) {
            Log.d(TAG, "resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (UMConfigure.isLogging()) {
            Log.d(TAG, "pause " + context.getClass().getName());
        }
    }
}
