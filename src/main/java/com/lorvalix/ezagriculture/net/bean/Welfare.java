/*
 * A read-only entry extending IconTextEntity with a URL and a Serializable MapBean holding one
 * image URL. map has no setter and defaults to null, so callers check it before reading the image.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.IconTextEntity;
import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 公益服务入口 (title 用 MultipleItem 的字段).
 */
public class Welfare extends IconTextEntity {
    private String url;
    private MapBean map;

    public String getUrl() {
        return url;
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
