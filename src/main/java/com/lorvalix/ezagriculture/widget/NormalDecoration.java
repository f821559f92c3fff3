/*
 * Draws a solid band of fixed height and color below each visible RecyclerView child, inside the
 * parent's horizontal padding. The same height is reserved below each item through getItemOffsets,
 * so the band fills that gap.
 */
package com.lorvalix.ezagriculture.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerView分隔线
 */
public class NormalDecoration extends RecyclerView.ItemDecoration {
    private int mHeight; //间隔高度
    private Paint mPaint;
    public NormalDecoration(int diviceColor, int divideHeight) {
        mHeight = divideHeight;
        mPaint = new Paint();
        mPaint.setColor(diviceColor);
        mPaint.setAntiAlias(true);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        Rect mBounds = new Rect();
        mBounds.left = parent.getPaddingLeft();
        mBounds.right = parent.getWidth() - parent.getPaddingRight();
        for(int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The band starts at the child's bottom edge, which is where the reserved offset
            // begins; a bottom of 200 with height 2 gives a band from 200 to 202.
            mBounds.top = view.getBottom();
            mBounds.bottom = mBounds.top + mHeight;
            c.drawRect(mBounds, mPaint);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adding keeps any offset set by the superclass rather than replacing it.
        outRect.bottom += mHeight;
    }
}
