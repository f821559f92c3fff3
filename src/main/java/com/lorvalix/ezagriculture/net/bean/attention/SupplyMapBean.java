/*
 * A read-only supply entry with an id, image URL, title, description and a String price, plus four
 * int flags.
 */
package com.lorvalix.ezagriculture.net.bean.attention;

public class SupplyMapBean {
    private String id;
    private String imgUrl;
    private String title;
    private String des;
    private String price;
    /**
     * The four flags are returned as raw ints; nothing here turns them into booleans, and each
     * reads 0 when unset.
     */
    private int greenFoodFlag;
    private int organicFoodFlag;
    private int nuisanceFreeFoodFlag;
    private int geographyFlag;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getPrice() {
        return price;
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
