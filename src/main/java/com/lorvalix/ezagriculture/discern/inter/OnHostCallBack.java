package com.lorvalix.ezagriculture.discern.inter;

/**
 * 表情页向宿主回传点击的表情
 */
public interface OnHostCallBack {
    /**
     * @param emoji 表情字符，null 表示退格键
     */
    void postEmoji(String emoji);
}
