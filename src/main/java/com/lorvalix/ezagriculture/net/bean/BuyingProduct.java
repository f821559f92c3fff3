/*
 * Holds one purchase request: title, price, contact, tel, address, description and publishing
 * status, plus a MapBean with the image urls and a follow flag. After the object is filled, only
 * the follow flag can be changed; every other value is read-only through getters.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

/**
 * 求购信息.
 */
public class BuyingProduct extends Selecteable {
    private String id;
    private String title;
    /**
     * price is kept as a String, so it is shown exactly as received and is never parsed or
     * compared as a number here.
     */
    private String price;
    private long createTime;
    private String contract;
    private String tel;
    private String address;
    private String des;
    private String gfcId;
    private long publishStatus;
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

    public String getGfcId() {
        return gfcId;
    }

    public long getPublishStatus() {
        return publishStatus;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String imgUrl;
        private List<String> imgUrlList;
        private boolean followed;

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
         * This is the only setter in the class, so the follow state can be changed in place while
         * every other field keeps its received value.
         */
        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
