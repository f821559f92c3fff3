/*
 * Darkens the image with a grey multiply filter while it is pressed, clears the filter on release
 * or cancel, and fires a click on release.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 通过按下时设置滤镜来产生波纹的效果，适用于imageView.由此延伸：
 * 各种继承自imageView的按钮
 * 做不规则点击区域的屏障imageView
 */
public class StateFilterImageView extends ImageView {

    public StateFilterImageView(Context context) {
        this(context, null);
    }

    public StateFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // Multiplying by grey dims every pixel, which gives the pressed look.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                clearColorFilter();
                break;

            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the following MOVE, UP and CANCEL
        // events coming here. The base class's touch handling is not run, so performClick above is
        // the only path to a click listener.
        return true;
    }
}
