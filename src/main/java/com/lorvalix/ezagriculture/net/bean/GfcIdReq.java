/*
 * Request body carrying only a gfcId string, which is null until set.
 */
package com.lorvalix.ezagriculture.net.bean;

public class GfcIdReq {
    private String gfcId;

    public String getGfcId() {
        return gfcId;
    }

    public void setGfcId(String gfcId) {
        this.gfcId = gfcId;
    }
}
