// Stand-in for the Easemob chat SDK (native only): its log, written to Logcat.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
