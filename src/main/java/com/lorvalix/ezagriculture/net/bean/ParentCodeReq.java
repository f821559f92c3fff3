/*
 * A request body that carries one parent code, set with setParentCode and read back with
 * getParentCode.
 */
package com.lorvalix.ezagriculture.net.bean;

public class ParentCodeReq {
    private String parentCode;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
