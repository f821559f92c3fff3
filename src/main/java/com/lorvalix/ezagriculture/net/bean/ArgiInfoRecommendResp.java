/*
 * Maps a recommended news item onto the MultipleItem accessors, so list code that reads getTitle,
 * getContent and getImgUrl gets the news fields without knowing this type.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.MultipleItem;
import java.io.Serializable;

/**
 * 首页推荐的新闻动态; 首页列表按 MultipleItem 的标题/正文/图片显示, 所以这里取 infoTitle, infoContent 和 map.imgUrl.
 */
public class ArgiInfoRecommendResp extends MultipleItem {
    private String id;
    private String infoTitle;
    private String infoContent;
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

    public MapBean getMap() {
        return map;
    }

    @Override
    public String getTitle() {
        return infoTitle;
    }

    @Override
    public String getContent() {
        return infoContent;
    }

    /**
     * Guards against a missing map: with no map the image url is null instead of a
     * NullPointerException, and a map without imgUrl also gives null.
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
