/*
 * Event object pairing an id with a follow flag, both plain fields with getters and setters; the
 * id is null until set.
 */
package com.lorvalix.ezagriculture.eventBean;

/**
 * 专家关注状态变了: id 是专家的 specialistId, followed 是新的状态.
 */
public class ReFreshZhuanJia {
    private String id;
    private boolean followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
