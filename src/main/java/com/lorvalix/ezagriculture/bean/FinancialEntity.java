/*
 * Mutable financial-service item: an image resource id plus name, introduction and address
 * strings, each with a plain getter and setter.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 金融服务条目 (演示数据用).
 */
public class FinancialEntity {
    private int imgResId;
    private String name;
    private String intro;
    private String address;

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
