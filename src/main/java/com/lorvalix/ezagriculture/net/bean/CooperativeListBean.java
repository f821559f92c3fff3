/*
 * Carries just a cooperative's gfcId and gfcName, both read-only.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 可绑定的合作社.
 */
public class CooperativeListBean {
    private String gfcId;
    private String gfcName;

    public String getGfcId() {
        return gfcId;
    }

    public String getGfcName() {
        return gfcName;
    }
}
