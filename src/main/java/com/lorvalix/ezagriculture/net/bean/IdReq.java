/*
 * Holds one String id with a getter and a setter.
 */
package com.lorvalix.ezagriculture.net.bean;

public class IdReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
