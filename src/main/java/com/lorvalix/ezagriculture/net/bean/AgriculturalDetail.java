/*
 * Read-only detail of one news item: id, title, content and creation time, with getters only and
 * no other logic.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 资讯详情 (agriculturalInfomations/detail), 与 News 同形.
 */
public class AgriculturalDetail {
    private String id;
    private String infoTitle;
    private String infoContent;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public long getCreateTime() {
        return createTime;
    }
}
