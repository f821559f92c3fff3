/*
 * Event object carrying only the new follow state; receivers get no id of which cooperative
 * changed.
 */
package com.lorvalix.ezagriculture.eventBean;

/**
 * 合作社关注状态变了: 列表和详情页收到后重新加载.
 */
public class ReFreshMyYiNongShe {
    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
