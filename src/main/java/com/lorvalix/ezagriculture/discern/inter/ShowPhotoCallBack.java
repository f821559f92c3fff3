package com.lorvalix.ezagriculture.discern.inter;

import android.view.View;

/**
 * 图片浏览页与单张图片页之间的回调
 */
public interface ShowPhotoCallBack {
    /**
     * 点击了图片
     */
    void onPhotoClick(View view);

    /**
     * 图片显示状态变化
     *
     * @param shown   图片是否已完整显示（进入动画结束）
     * @param needAnim 宿主的控件是否需要动画过渡
     */
    void onHostCallBack(boolean shown, boolean needAnim);
}
