/*
 * A one-field parent id request that DialogUtils fills and converts with GsonUtils.objToJson.
 */
package com.lorvalix.ezagriculture.net.bean;

public class ParentIdReq {
    private String parentId;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
