/*
 * A read-only product entry extending IconTextEntity, with a record id, a product id, a name,
 * gfcId, an origin, a pecuilarity text and a remark. A nested MapBean holds images, a user name
 * and mobile, and a followed flag.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.IconTextEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 精品农产品. id 是删除用的记录 id, productsId 是详情用的产品 id.
 */
public class Product extends IconTextEntity {
    private String id;
    private String productsId;
    private String productsName;
    private String gfcId;
    private String placeOfOrigin;
    private String pecuilarity;
    private String remark;
    private MapBean map;

    public String getId() {
        return id;
    }

    public String getProductsId() {
        return productsId;
    }

    public String getProductsName() {
        return productsName;
    }

    public String getGfcId() {
        return gfcId;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public String getPecuilarity() {
        return pecuilarity;
    }

    public String getRemark() {
        return remark;
    }

    public MapBean getMap() {
        return map;
    }

    /**
     * setFollowed is the only setter in this file, so the follow flag is the one value that can
     * change after the object is built. map itself has no setter and defaults to null.
     */
    public static class MapBean implements Serializable {
        private String imgUrl;
        /**
         * imgUrlList is separate from the single imgUrl and has no default, so it is null unless
         * it was filled.
         */
        private List<String> imgUrlList;
        private String userName;
        private String userMobile;
        /**
         * followed is a primitive boolean and reads false until it is set.
         */
        private boolean followed;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
