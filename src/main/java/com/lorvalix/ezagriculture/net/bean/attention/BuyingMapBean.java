/*
 * A read-only id, image URL, title and price. price is a String, so no numeric parsing or
 * formatting happens here.
 */
package com.lorvalix.ezagriculture.net.bean.attention;

public class BuyingMapBean {
    private String id;
    private String imgUrl;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
