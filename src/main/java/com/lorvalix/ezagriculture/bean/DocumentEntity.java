/*
 * Course document entry with a name, a type number, an address and a date. Being a MultipleItem,
 * it can share a mixed list with other row kinds; every field is a plain mutable property.
 */
package com.lorvalix.ezagriculture.bean;

import java.util.Date;

/**
 * 课程资料 (视频, 图片, 文档); itemType 为 8 + docType, 选择资料列表的行布局. docType 3 是 pdf.
 */
public class DocumentEntity extends MultipleItem {
    private String name;
    /**
     * Stored as given; nothing in this class checks its range or links it to the item type.
     */
    private int docType;
    private String docUrl;
    private Date date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
