/*
 * Wraps one follow record around a followed object of any type T, and getId reports focusId as the
 * record's identity.
 */
package com.lorvalix.ezagriculture.net.bean;

/**
 * 一条关注记录; map 是被关注的对象. 取消关注和批量删除用 focusId.
 */
public class AttentionResq<T> extends Selecteable {
    private String focusId;
    private T map;

    public String getFocusId() {
        return focusId;
    }

    public T getMap() {
        return map;
    }

    @Override
    public String getId() {
        return focusId;
    }
}
