package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 首页顶部提示消息; 点击后整条交给 WebActivity: 有 url 打开 url, 否则显示 content (HTML).
 */
public class AlertMessageResq implements Serializable {
    /**
     * All fields are Strings, so the whole object serializes without extra work when it is handed
     * on.
     */
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
