// Stand-in for the Easemob chat SDK (native only): keeps the app's push listener. No push
// channel runs in the stand-in, so no error is ever reported to it.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private PushListener pushListener;

    private EMPushHelper() {
    }

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener listener) {
        pushListener = listener;
    }
}
