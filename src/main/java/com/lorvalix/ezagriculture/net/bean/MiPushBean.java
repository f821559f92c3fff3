package com.lorvalix.ezagriculture.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiPushBean implements Serializable {
    /**
     * The serialized key includes the curly quote marks inside the string, so it only matches JSON
     * whose key literally carries those quotes.
     */
    @SerializedName("“type”")
    private String 道啊的;
    private String id;

    /**
     * The accessor names stay as they are, and toString prints the field under that same label.
     */
    public String get_$Type213() {
        return 道啊的;
    }

    public void set_$Type213(String 道啊的) {
        this.道啊的 = 道啊的;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "MiPushBean{" +
                "_$Type213='" + 道啊的 + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
