/*
 * Pushes every child except the KeyboardView up by giving it a bottom margin, either at once or
 * animated over 200 ms. setContentBottom picks the path and applyContentBottom writes the margins,
 * while mContentBottom remembers the last value written so that a new animation starts from where
 * the previous one stopped.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 带底部输入面板（{@link KeyboardView}）的根布局：面板之外的子控件底部让出面板占用的高度，不被面板遮住。
 */
public class KeyBoardFrameLayout extends FrameLayout {

    /**
     * Last bottom margin written, including intermediate animation values; the next animation
     * starts from it.
     */
    private int mContentBottom;
    private ValueAnimator mAnimator;

    public KeyBoardFrameLayout(Context context) {
        super(context);
    }

    public KeyBoardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置内容区底部让出的高度
     *
     * @param animate 是否动画过渡
     */
    public void setContentBottom(int bottom, boolean animate) {
        // Cancelling first keeps an older animation from overwriting the new value, whether or not
        // the new change is animated.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!animate) {
            applyContentBottom(bottom);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mContentBottom, bottom).setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyContentBottom((int) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void applyContentBottom(int bottom) {
        mContentBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The panel itself is skipped, so its own margin stays as laid out.
            if (child instanceof KeyboardView) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Writing only on change avoids a layout request per child on animation frames where
            // the value did not move.
            if (lp.bottomMargin != bottom) {
                lp.bottomMargin = bottom;
                child.setLayoutParams(lp);
            }
        }
    }
}
