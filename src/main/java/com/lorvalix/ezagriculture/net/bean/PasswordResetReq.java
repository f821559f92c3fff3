/*
 * A password reset request that pairs a mobile number with its verification code and the new
 * password. Mobile and code can be read back, but the password can only be set.
 */
package com.lorvalix.ezagriculture.net.bean;

public class PasswordResetReq {
    private String mobile;
    private String code;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
