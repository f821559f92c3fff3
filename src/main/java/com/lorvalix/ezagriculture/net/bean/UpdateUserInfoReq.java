/*
 * Holds the fields of a profile-update request as nullable values with plain accessors; any field
 * never set stays null and so drops out of the JSON.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 修改个人资料; 只发送设置过的字段 (Gson 不写 null).
 */
public class UpdateUserInfoReq {
    private String userId;
    private String userLogin;
    private String userName;
    /**
     * Boxed so that an unset sex stays null instead of defaulting to 0, which would be sent as a
     * real value.
     */
    private Integer userSex;
    private String headphotoId;
    /**
     * The area is held as four separate levels, and each level is sent only when it has been set.
     */
    private String province;
    private String city;
    private String county;
    private String town;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setHeadphotoId(String headphotoId) {
        this.headphotoId = headphotoId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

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

    /**
     * Takes a primitive int, so a caller cannot pass null here; the value is boxed into the field,
     * and once set it cannot be cleared back to null through this setter.
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
