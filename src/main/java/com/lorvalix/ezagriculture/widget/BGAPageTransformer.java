/*
 * Splits a ViewPager page's scroll position into left, right and off-screen cases for subclasses
 * to handle.
 */
package com.lorvalix.ezagriculture.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 分页切换动画的基类：按页面位置分成三种情况交给子类处理。
 * position 在 (-1, 0] 是当前页左移中（左侧页），(0, 1] 是右侧即将进入的页，其余是不可见页。
 */
public abstract class BGAPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Boundaries fall on the visible side: -1.0 and 0.0 reach handleLeftPage, 1.0 reaches
        // handleRightPage, and only values such as -1.5 or 2 count as invisible.
        if (position < -1.0f) {
            handleInvisiblePage(view, position);
        } else if (position <= 0.0f) {
            handleLeftPage(view, position);
        } else if (position <= 1.0f) {
            handleRightPage(view, position);
        } else {
            handleInvisiblePage(view, position);
        }
    }

    public abstract void handleInvisiblePage(View view, float position);

    public abstract void handleLeftPage(View view, float position);

    public abstract void handleRightPage(View view, float position);
}
