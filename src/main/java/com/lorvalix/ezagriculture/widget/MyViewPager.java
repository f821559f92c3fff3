/*
 * A NestedScrollView whose own touch scrolling can be switched off, and which shares nested
 * scrolls with a child: on an upward scroll it first scrolls itself up to a header height, and on
 * a downward scroll it scrolls back only once the child is at its top. The header height comes
 * once from the OnParentScrollListener and is cached in scrollPixls.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyViewPager extends NestedScrollView {

    /**
     * When false, touches are neither intercepted nor handled, but nested pre-scrolls from
     * children still move this view.
     */
    private boolean isCanScroll = true;

    public void setScanScroll(boolean canScanScroll) {
        isCanScroll = canScanScroll;
    }

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private OnParentScrollListener onParentScrollListener;
    /**
     * Header height in pixels; zero or less means it is not known yet.
     */
    private int scrollPixls;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {

            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        if (onParentScrollListener != null) {
            // The listener is asked again on each pre-scroll until it returns a positive height.
            if (scrollPixls <= 0) {
                scrollPixls = onParentScrollListener.onParentScroll();
            }
        }
        //先判断是子recyclerview是否在向下/向上滚动

        //判断parent是否已经完全显示 --> parentView 是否需要向上滚动多少距离
        boolean headHidden = getScrollY() < scrollPixls;
        // A positive dy scrolls the content upward; the parent takes it while the header is still
        // partly visible.
        boolean parentMoveUp = dy > 0 && headHidden;

        //判断parentView是否已经完全隐藏 --> true  parentView 不需要滚动 按照正常 需要滚动子childView
        boolean headShown = getScrollY() > 0;
        // For a downward scroll the child scrolls first; the parent moves back only when the
        // target cannot scroll further up.
        boolean childMoveUp = (dy < 0 && headShown) && !target.canScrollVertically(-1);

        if (parentMoveUp) {
            // Example: scrollPixls 300, scrollY 250, dy 80 gives 50, so the parent stops at the
            // header limit and the child gets the remaining 30.
            int yConsumed = Math.min(scrollPixls - getScrollY(), dy);
            scrollBy(0, yConsumed);
            consumed[1] = yConsumed;
        } else if (childMoveUp) {
            scrollBy(0, dy);
            consumed[1] = dy;

        }
    }


    public void setOnParentScrollListener(com.lorvalix.ezagriculture.widget.MyViewPager.OnParentScrollListener parentScrollListener) {
        onParentScrollListener = parentScrollListener;
    }

    public interface OnParentScrollListener {
        /**
         * 回调 ViewPager滚动高度
         *
         * @return ViewPager滚动的距离
         */
        int onParentScroll();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepting every nested scroll is what lets onNestedPreScroll run for any child and axis.
        return true;
    }
}
