/*
 * Read-only system notice whose id, title, content and date are set once through the constructor.
 * The Date is stored as passed, so later changes the caller makes to it show here.
 */
package com.lorvalix.ezagriculture.bean;

import java.util.Date;

/**
 * 系统通知 (演示数据用).
 */
public class SysNoticeEntity {
    private int id;
    private String title;
    private String content;
    private Date date;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getDate() {
        return date;
    }

    public SysNoticeEntity(int id, String title, String content, Date date) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
    }
}
