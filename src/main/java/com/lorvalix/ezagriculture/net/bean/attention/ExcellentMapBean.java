/*
 * Holds one product record as plain strings: id, name, title, remark, image id, image URL,
 * pecuilarity and place_of_origin, with a getter and setter per field and no other logic.
 */
package com.lorvalix.ezagriculture.net.bean.attention;

public class ExcellentMapBean {
    private String productsId;
    private String products_name;
    private String remark;
    private  String fjImageId;
    private  String pecuilarity;
    private String place_of_origin;
    private String imgUrl;
    private String productsTitle;

    public String getProductsTitle() {
        return productsTitle;
    }

    public void setProductsTitle(String productsTitle) {
        this.productsTitle = productsTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProductsId() {
        return productsId;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    public String getProducts_name() {
        return products_name;
    }

    public void setProducts_name(String products_name) {
        this.products_name = products_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFjImageId() {
        return fjImageId;
    }

    public void setFjImageId(String fjImageId) {
        this.fjImageId = fjImageId;
    }

    public String getPecuilarity() {
        return pecuilarity;
    }

    public void setPecuilarity(String pecuilarity) {
        this.pecuilarity = pecuilarity;
    }

    public String getPlace_of_origin() {
        return place_of_origin;
    }

    public void setPlace_of_origin(String place_of_origin) {
        this.place_of_origin = place_of_origin;
    }
}
