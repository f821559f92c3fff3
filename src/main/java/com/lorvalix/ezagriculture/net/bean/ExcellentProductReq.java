/*
 * Request body describing a product listing: its name and title, a three-level classification, an
 * attached image id, place of origin, features, a remark, and the merchant it belongs to. Every
 * field is a string that stays null until its setter runs. Each accessor only reads or writes its
 * own field, with no checks.
 */
package com.lorvalix.ezagriculture.net.bean;

public class ExcellentProductReq {

    private String productsName;
    private String productsTitle;
    /**
     * firstClassification, secondClassification and thirdClassification hold successive levels of
     * one category path; nothing here checks that they agree with each other.
     */
    private String firstClassification;
    private String secondClassification;
    private String thirdClassification;
    /**
     * fjImageId holds an id string for an image, not image data.
     */
    private String fjImageId;
    private String placeOfOrigin;
    private String pecuilarity;
    private String remark;
    /**
     * merchantId links the product to a merchant by id.
     */
    private String merchantId;

    public String getProductsTitle() {
        return productsTitle;
    }

    public void setProductsTitle(String productsTitle) {
        this.productsTitle = productsTitle;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getFirstClassification() {
        return firstClassification;
    }

    public void setFirstClassification(String firstClassification) {
        this.firstClassification = firstClassification;
    }

    public String getSecondClassification() {
        return secondClassification;
    }

    public void setSecondClassification(String secondClassification) {
        this.secondClassification = secondClassification;
    }

    public String getThirdClassification() {
        return thirdClassification;
    }

    public void setThirdClassification(String thirdClassification) {
        this.thirdClassification = thirdClassification;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    /**
     * The field and its accessors both use the spelling pecuilarity; renaming the field changes
     * the key that any serializer mapping by field name writes.
     */
    public String getPecuilarity() {
        return pecuilarity;
    }

    public void setPecuilarity(String pecuilarity) {
        this.pecuilarity = pecuilarity;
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

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
