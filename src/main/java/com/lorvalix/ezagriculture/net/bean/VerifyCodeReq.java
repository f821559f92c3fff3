/*
 * An SMS code request holding a mobile number, a timestamp and a sign. The caller sets all three,
 * only the mobile can be read back, and no signing is done here.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 获取短信验证码. sign 由调用方给出 (手机号 + 时间戳).
 */
public class VerifyCodeReq {
    private String mobile;
    private long timestamp;
    private String sign;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
