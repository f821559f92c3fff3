/*
 * Serializable holder of a push message's type and id strings, with a toString that prints both
 * values.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MiPushBean implements Serializable {
    /**
     * The serialized name equals the field name, so the key stays type even if the field is
     * renamed.
     */
    @SerializedName("type")
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // A null value prints as 'null' inside the quotes.
        return "MiPushBean{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
