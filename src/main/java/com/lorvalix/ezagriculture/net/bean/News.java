/*
 * A read-only news entry for MultipleItem lists. Every field has a getter and none has a setter,
 * and the image URL sits in the nested MapBean.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 农业资讯 (合作社资讯, 新闻动态) 条目, 放进 MultipleItem 列表; 详情页用 infoTitle/infoContent/createTime.
 */
public class News extends MultipleItem {
    private String id;
    private String infoTitle;
    private String infoContent;
    /**
     * createTime is a primitive long, so an absent value reads as 0, not null.
     */
    private long createTime;
    private MapBean map;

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

    public MapBean getMap() {
        return map;
    }

    public static class MapBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
