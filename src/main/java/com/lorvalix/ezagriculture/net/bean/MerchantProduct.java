/*
 * Holds one supply listing: title, price and unit, stock, time, contact, address, description,
 * coordinates, an online address, and the source id and kind. The nested MapBean adds images,
 * follow state and four certification flags. Only followed can change after the object is filled.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 供应信息. supplySource 为 2 时 sourceId 是发布它的合作社; 四个 flag 为 1 表示有该认证.
 */
public class MerchantProduct extends Selecteable {
    private String id;
    private String title;
    /**
     * price stays a String and is never parsed here; unitCategory holds its unit separately.
     */
    private String price;
    private String unitCategory;
    private int stockNum;
    private long createTime;
    private String contract;
    private String tel;
    private String address;
    private String des;
    /**
     * These are primitive doubles, so a listing without coordinates reads as 0.0, 0.0.
     */
    private double longitude;
    private double latitude;
    private String onlineaddress;
    private String sourceId;
    /**
     * supplySource is a primitive int, so an absent value reads as 0.
     */
    private int supplySource;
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

    public String getUnitCategory() {
        return unitCategory;
    }

    public int getStockNum() {
        return stockNum;
    }

    public long getCreateTime() {
        return createTime;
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

    public String getOnlineaddress() {
        return onlineaddress;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getSupplySource() {
        return supplySource;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;
        private List<String> imgUrlList;
        private boolean followed;
        /**
         * The flags are ints rather than booleans; an absent flag reads as 0, which is not the
         * value 1 that marks a certification.
         */
        private int greenFoodFlag;
        private int organicFoodFlag;
        private int nuisanceFreeFoodFlag;
        private int geographyFlag;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public boolean isFollowed() {
            return followed;
        }

        /**
         * This is the only setter in the class; every other value keeps what was received.
         */
        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public int getGreenFoodFlag() {
            return greenFoodFlag;
        }

        public int getOrganicFoodFlag() {
            return organicFoodFlag;
        }

        public int getNuisanceFreeFoodFlag() {
            return nuisanceFreeFoodFlag;
        }

        public int getGeographyFlag() {
            return geographyFlag;
        }
    }
}
