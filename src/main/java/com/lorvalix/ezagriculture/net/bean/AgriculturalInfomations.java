/*
 * One entry of the news list, with id, title, content, creation time and a nested MapBean carrying
 * an image URL; extending MultipleItem lets it sit in lists of mixed item kinds.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 资讯列表 (agriculturalInfomations/list) 的条目.
 */
public class AgriculturalInfomations extends MultipleItem {
    private String id;
    private String infoTitle;
    private String infoContent;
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

    /**
     * Nested holder whose only value is the image URL.
     */
    public static class MapBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
