/*
 * Extends PageableReq with three region levels and three domain levels as filters, each left null
 * until its setter runs.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 按地区和领域筛选专家; 不设置的条件不发送.
 */
public class FilterExpertReq extends PageableReq {
    private String city;
    private String county;
    private String town;
    /**
     * firstDomain and secondDomain have setters only, while thirdDomain also has a getter, so the
     * third is the only domain that can be read back.
     */
    private String firstDomain;
    private String secondDomain;
    private String thirdDomain;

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

    public void setFirstDomain(String firstDomain) {
        this.firstDomain = firstDomain;
    }

    public void setSecondDomain(String secondDomain) {
        this.secondDomain = secondDomain;
    }

    public String getThirdDomain() {
        return thirdDomain;
    }

    public void setThirdDomain(String thirdDomain) {
        this.thirdDomain = thirdDomain;
    }
}
