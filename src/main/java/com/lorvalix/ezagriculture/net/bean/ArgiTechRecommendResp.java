/*
 * Carries a recommended farming-technique item and its farmId, and overrides only the image
 * accessor, leaving title and content to MultipleItem.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 首页推荐的农技推广 (title/content 用 MultipleItem 的字段); 列表图片取 map.imgUrl.
 */
public class ArgiTechRecommendResp extends MultipleItem {
    private String farmId;
    private MapBean map;

    public String getFarmId() {
        return farmId;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * Returns null rather than throwing when map is absent.
     */
    @Override
    public String getImgUrl() {
        return map == null ? null : map.getImgUrl();
    }

    public static class MapBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
