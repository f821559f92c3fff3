/*
 * Adds a type to PageableReq. type is an Integer left null until setType is called, and setType
 * boxes its int argument.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 按关注类型分页请求, type 取 AttentionReq.ATTENTION_TYPE_*.
 */
public class TypePageableReq extends PageableReq {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
