package com.lorvalix.ezagriculture.net.bean;

/**
 * 列表里可以勾选的条目. selected 只是界面状态, 不参与 JSON; getId() 是批量删除时发给服务器的 id.
 */
public abstract class Selecteable {
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Each subclass picks which field is its id; TourBean returns focusId, not its own record id.
     */
    public abstract String getId();
}
