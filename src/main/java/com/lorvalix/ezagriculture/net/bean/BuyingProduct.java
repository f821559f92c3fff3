package com.lorvalix.ezagriculture.net.bean;

/**
 * 求购信息.
 */
public class BuyingProduct extends Selecteable {
    private String id;
    private String title;
    private String price;
    private long createTime;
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
