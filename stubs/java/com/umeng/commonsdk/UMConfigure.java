// Stand-in for the UMeng common SDK. Its served jar (com.umeng.umsdk:common) carries bytecode
// without stack map frames, which no JVM verifies, so it can't load here. It keeps whether the
// app has initialised statistics and switched their log on; no statistics leave the device.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    /** Whether page statistics are to be logged: after init, with the log switched on. */
    public static boolean isLogging() {
        return initialized && logEnabled;
    }
}
