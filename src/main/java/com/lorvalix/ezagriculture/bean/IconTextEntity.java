package com.lorvalix.ezagriculture.bean;

/**
 * 图标加文字的格子 (认证说明, 样式列表); Convenience, Product, Welfare 这些网络条目也放进同一个列表,
 * 由适配器用 instanceof 区分.
 */
public class IconTextEntity extends MultipleItem {
    private int iconResId;
    private String text;

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    /**
     * Leaves the icon id at 0 and the text null.
     */
    public IconTextEntity() {
    }

    public IconTextEntity(int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }
}
