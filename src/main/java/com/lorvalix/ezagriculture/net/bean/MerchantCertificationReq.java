/*
 * Adds a merchant type and five attachment ids to the inherited area fields. Each attachment id
 * has a getter and a setter and stays null until set.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 商户认证请求, 在认证步骤之间传递; merchantType: 1 农产品 2 美食 3 民宿 4 休闲, fjImage1..5 是附件 id.
 */
public class MerchantCertificationReq extends CertificationAreaReq {
    /**
     * merchantType is an Integer, so getMerchantType returns null until setMerchantType boxes an
     * int; unboxing that null into an int would throw a NullPointerException.
     */
    private Integer merchantType;
    private String fjImage1;
    private String fjImage2;
    private String fjImage3;
    private String fjImage4;
    private String fjImage5;

    public Integer getMerchantType() {
        return merchantType;
    }

    public String getFjImage1() {
        return fjImage1;
    }

    public void setFjImage1(String fjImage1) {
        this.fjImage1 = fjImage1;
    }

    public String getFjImage2() {
        return fjImage2;
    }

    public void setFjImage2(String fjImage2) {
        this.fjImage2 = fjImage2;
    }

    public String getFjImage3() {
        return fjImage3;
    }

    public void setFjImage3(String fjImage3) {
        this.fjImage3 = fjImage3;
    }

    public String getFjImage4() {
        return fjImage4;
    }

    public void setFjImage4(String fjImage4) {
        this.fjImage4 = fjImage4;
    }

    public String getFjImage5() {
        return fjImage5;
    }

    public void setFjImage5(String fjImage5) {
        this.fjImage5 = fjImage5;
    }

    /**
     * The setter takes a primitive int, so once a type is chosen it cannot be set back to null.
     */
    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }
}
