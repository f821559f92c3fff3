// Stand-in for the Xiaomi push SDK (not served): a push message. No push server is here, so the
// stand-in never receives one; PushMessageReceiver still hands on one that is broadcast to it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private String content;
    private final HashMap<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", extra=" + extra + "}";
    }
}
