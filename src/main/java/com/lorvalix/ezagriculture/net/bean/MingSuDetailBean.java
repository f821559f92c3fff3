/*
 * Holds one detail item: id, title, price as a String, contact, tel, address, description,
 * coordinates, and a MapBean with image urls and follow state.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 民宿, 美食, 游玩详情.
 */
public class MingSuDetailBean {
    private String id;
    private String title;
    private String price;
    private String contract;
    private String tel;
    private String address;
    private String des;
    /**
     * Coordinates are primitive doubles, so a missing location reads as 0.0 rather than null.
     */
    private double longitude;
    private double latitude;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getContract() {
        return contract;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getDes() {
        return des;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * Unlike the list beans, this MapBean has no single imgUrl, only imgUrlList, so a cover image
     * has to come from the list, which may be null or empty.
     */
    public static class MapBean {
        private List<String> imgUrlList;
        private boolean followed;

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
