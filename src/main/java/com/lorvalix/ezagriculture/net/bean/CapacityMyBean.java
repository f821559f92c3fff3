/*
 * A read-only holder with one long field and its getter.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 我的认证 (capacity/my): createTime 是提交时间.
 */
public class CapacityMyBean {
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }
}
