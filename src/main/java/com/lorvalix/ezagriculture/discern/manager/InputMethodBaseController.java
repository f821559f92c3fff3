package com.lorvalix.ezagriculture.discern.manager;

import com.lorvalix.ezagriculture.discern.widget.KeyBoardFrameLayout;

/**
 * 输入面板显示变化时调整页面内容区的位置
 */
public class InputMethodBaseController {

    /**
     * 让内容区底部让出输入栏，以及表情面板（系统键盘弹出时窗口自己会缩小，不再额外让出）。
     *
     * @param layout           页面根布局
     * @param keyboardHeight   键盘/表情面板高度
     * @param barHeight        输入栏高度
     * @param isSystemKeyBoard 是否为系统键盘
     * @param isShow           面板是否显示
     * @param animate          是否动画过渡
     */
    public static void adjustDisplayOfKeyBoard(KeyBoardFrameLayout layout, int keyboardHeight, int barHeight,
                                               boolean isSystemKeyBoard, boolean isShow, boolean animate) {
        if (layout == null) {
            return;
        }
        // Example: bar 120 with an emoji panel of 600 shown gives 720. A shown system keyboard or
        // a hidden panel gives 120, because the window already shrinks for the keyboard.
        int bottom = barHeight + (isShow && !isSystemKeyBoard ? keyboardHeight : 0);
        layout.setContentBottom(bottom, animate);
    }
}
