/*
 * Gson-mapped pair of picture addresses, one big and one small; each stays null when its key is
 * missing from the JSON.
 */
package com.lorvalix.ezagriculture.discern.bean;

import com.google.gson.annotations.SerializedName;

public class HblPictureInfo {

    /**
     * 大图地址
     */
    @SerializedName("pic_big")
    private String picBig;

    @SerializedName("pic_small")
    private String picSmall;

    public String getPicBig() {
        return picBig;
    }

    public String getPicSmall() {
        return picSmall;
    }

}
