/*
 * Holds a banner's title, link url and nested image url through getters only. Neither this class
 * nor MapBean implements Serializable.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 买卖页轮播图.
 */
public class BannerResp {
    private String title;
    private String url;
    private MapBean map;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
