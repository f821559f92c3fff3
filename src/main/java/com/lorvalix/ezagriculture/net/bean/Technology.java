/*
 * A read-only list entry extending MultipleItem that adds a farm id and a Serializable MapBean
 * holding one image URL. map defaults to null, so callers check it before reading the URL.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 农技推广列表条目 (title/content 用 MultipleItem 的字段).
 */
public class Technology extends MultipleItem {
    private String farmId;
    private MapBean map;

    public String getFarmId() {
        return farmId;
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
