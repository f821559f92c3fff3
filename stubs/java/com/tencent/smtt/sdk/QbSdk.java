// Stand-in for the Tencent X5 web SDK. Its served jar (com.tencent.tbs:tbssdk) downloads a native
// browser core at run time and can't use it on a JVM (nor open documents without it). Here no X5
// core is ever present: initialisation finishes at once and reports that the X5 view is not
// ready, so pages fall back to the system WebView as they do on a phone without the core.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }

    /** Whether the core may be downloaded over mobile data: no core is ever downloaded here. */
    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Reports on the main thread: the core is initialised, the X5 view isn't available. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
