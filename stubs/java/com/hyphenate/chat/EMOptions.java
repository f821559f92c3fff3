// Stand-in for the Easemob chat SDK (served only as native code, which cannot load on the JVM):
// the chat client's options.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
