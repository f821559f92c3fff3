/*
 * Draws a rounded indicator bar along the bottom of the host view, reading its left and right
 * bounds from the view's private int fields by reflection on each draw. updateWidth stores the tab
 * width, content width and offset, then requests a redraw. draw trims half the gap between tab and
 * content width from each side and shifts the bar left by the offset.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * 绘制于 Tab 视图上面的下标 indicator
 */
public class IndicatorDrawable extends Drawable {

    private Paint mPaint;
    private int mOffset;
    private View mView;
    private int indicatorHeight = 2;
    private int mTabWidth = 0;
    private int mTabContentWidth;

    public IndicatorDrawable(View view, Context context) {
        mView = view;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        // 下标颜色
        mPaint.setColor(Color.parseColor("#4A90E2"));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 通过反射获取 View 中设置的下标范围
        int mIndicatorLeft = getIntValue("mIndicatorLeft");
        int mIndicatorRight = getIntValue("mIndicatorRight");
        // Skips drawing when the left bound is negative or the span is empty; a failed field read
        // gives 0 for both, so nothing is drawn then.
        if (mIndicatorLeft < 0 || mIndicatorRight <= mIndicatorLeft) {
            return;
        }
        // 设置绘制的下标范围
        RectF rect = new RectF(mIndicatorLeft + (mTabWidth - mTabContentWidth) / 2 - mOffset, mView.getHeight() - indicatorHeight, mIndicatorRight - (mTabWidth - mTabContentWidth) / 2 - mOffset, mView.getHeight());
        canvas.drawRoundRect(rect, 10, 10, mPaint);
    }

    /**
     * Looks the field up on the view's own class only, not its superclasses, and returns 0 on any
     * failure, including a missing or non-int field.
     */
    private int getIntValue(String fieldName) {
        try {
            Field mIndicatorLeftField = mView.getClass().getDeclaredField(fieldName);
            mIndicatorLeftField.setAccessible(true);
            return (int) mIndicatorLeftField.get(mView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // no-op
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // no-op
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void updateWidth(int tabWidth, int tabContentWidth) {
        updateWidth(tabWidth, tabContentWidth, 0);
    }

    public void updateWidth(int tabWidth, int tabContentWidth, int offset) {
        mTabWidth = tabWidth;
        mTabContentWidth = tabContentWidth;
        mOffset = offset;
        invalidateSelf();
    }
}
