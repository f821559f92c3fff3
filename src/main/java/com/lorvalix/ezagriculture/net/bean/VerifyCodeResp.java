/*
 * Holds a code and a registration marker as strings and adds a boolean view of the marker.
 */
package com.lorvalix.ezagriculture.net.bean;

public class VerifyCodeResp {

    private String code;
    private String isRegister;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * @return true - isRegister 为 "yes"，否则 false
     */
    public boolean isRegister() {
        // Calling equals on the literal returns false for a null isRegister instead of throwing,
        // and only an exact lowercase "yes" counts.
        return "yes".equals(isRegister);
    }
}
