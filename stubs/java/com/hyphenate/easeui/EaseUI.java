// Stand-in for Easemob EaseUI (not served): starts the chat client once, in the app's main
// process only, and tells whether a context runs in the main process (the process named after
// the package).
package com.hyphenate.easeui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the chat client; false when called outside the main process. */
    public synchronized boolean init(Context context, EMOptions options) {
        if (EMClient.getInstance().isSdkInited()) {
            return true;
        }
        if (!isMainProcess(context)) {
            return false;
        }
        EMClient.getInstance().init(context, options);
        return true;
    }

    public boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
