package com.lorvalix.ezagriculture.discern.inter;

/**
 * 表情输入监听
 */
public interface OnEmojiListener {
    /**
     * @param emoji 选中的表情字符，null 表示退格
     */
    void onEmoji(String emoji);
}
