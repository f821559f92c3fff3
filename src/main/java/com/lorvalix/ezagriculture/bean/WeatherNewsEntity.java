/*
 * Weather news item that adds a mutable date to MultipleItem. The constructor passes its row type
 * straight to the superclass.
 */
package com.lorvalix.ezagriculture.bean;

import java.util.Date;

/**
 * 天气资讯条目 (演示数据用); 标题和行类型用 MultipleItem 的字段.
 */
public class WeatherNewsEntity extends MultipleItem {
    private Date date;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public WeatherNewsEntity(int itemType) {
        super(itemType);
    }
}
