/*
 * Decides per gesture whether this scroll view takes a drag. It sums absolute horizontal and
 * vertical travel from ACTION_DOWN and declines interception while horizontal travel leads or
 * needScroll is off, leaving the rest to NestedScrollView's own rules.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可以暂停自身滚动的 NestedScrollView：setNeedScroll(false) 后不再拦截触摸，纵向滑动交给里面的
 * 列表（例如吸顶后的分页内容）；横向滑动始终交给子 view（ViewPager）。
 */
public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * Read on each ACTION_MOVE, so a change takes effect in the middle of a gesture.
     */
    private boolean needScroll = true;
    private float lastX;
    private float lastY;
    private float xDistance;
    private float yDistance;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart at each down. For example, moves of (5,2) then (1,6) give x 5
                // against y 2, then 6 against 8, so only the second move reaches super.
                xDistance = 0;
                yDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                // lets NestedScrollView record the start of the gesture
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                xDistance += Math.abs(x - lastX);
                yDistance += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // A tie, such as a move with no displacement, falls through to super.
                if (xDistance > yDistance || !needScroll) {
                    return false;
                }
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
