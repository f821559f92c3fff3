/*
 * Grid layout manager whose vertical scrolling can be switched off: canScrollVertically returns
 * true only while the flag from setScrollEnable is on and the base manager also scrolls
 * vertically.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGrideManager extends GridLayoutManager {
    /**
     * Starts true, so scrolling matches GridLayoutManager until disabled.
     */
    private boolean isScrollEnable = true;

    public MyGrideManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGrideManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGrideManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean canScrollVertically() {
        return this.isScrollEnable && super.canScrollVertically();
    }

    /**
     * 是否允许滚动
     */
    public void setScrollEnable(boolean isScrollEnable) {

        this.isScrollEnable = isScrollEnable;
    }
}
