package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 信息员认证请求, 在认证步骤之间传递; fjImageId/fjImageId2 是上传证件照得到的附件 id.
 */
public class InfomationerCertificationReq implements Serializable {
    private String city;
    private String county;
    private String town;
    private String detailedAddress;
    private String fjImageId;
    private String fjImageId2;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getFjImageId() {
        return fjImageId;
    }

    public void setFjImageId(String fjImageId) {
        this.fjImageId = fjImageId;
    }

    public String getFjImageId2() {
        return fjImageId2;
    }

    public void setFjImageId2(String fjImageId2) {
        this.fjImageId2 = fjImageId2;
    }
}
