/*
 * Holds an entry's title, link url and a MapBean image url, read-only through getters. It has the
 * same shape as BannerResp but is a distinct type.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 我要办 (公益服务) 条目, 与 Welfare 同一接口.
 */
public class IWantDoBean {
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
