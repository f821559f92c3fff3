/*
 * Detail record with a title, a creation time as a long, and content. It has getters only; no
 * constructor or setter in this class fills the fields.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 农技推广详情 (agriculturalTechnology/detail).
 */
public class TechDetailBean {
    private String title;
    private long createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
