/*
 * Adds a single id to PageableReq's paging fields, with both a getter and a setter.
 */
package com.lorvalix.ezagriculture.net.bean;

public class IdPageableReq extends PageableReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
