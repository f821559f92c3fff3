/*
 * Write-only: the four setters fill the fields and no getter reads them back. Because the fields
 * are private, subclasses cannot inspect the area once it is set.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 认证请求里的所在区域 (市, 县, 乡镇编码) 和详细地址; 商户和信息员认证的区域步骤填写它.
 */
public class CertificationAreaReq implements Serializable {
    private String city;
    private String county;
    private String town;
    private String detailedAddress;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }
}
