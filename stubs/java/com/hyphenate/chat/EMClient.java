// Stand-in for the Easemob chat SDK (served only as native code, which cannot load on the JVM):
// the chat client. init() records the context and options; there is no chat server connection.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private Context context;
    private EMOptions options;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options == null ? new EMOptions() : options;
    }

    public synchronized boolean isSdkInited() {
        return context != null;
    }
}
