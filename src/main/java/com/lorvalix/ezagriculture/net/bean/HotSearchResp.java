/*
 * Wraps one search word. It can be built either with the no-argument constructor plus setName, or
 * with the one-argument constructor.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 搜索历史里的一个词 (SpUtil 存取).
 */
public class HotSearchResp {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HotSearchResp() {
    }

    public HotSearchResp(String name) {
        this.name = name;
    }
}
