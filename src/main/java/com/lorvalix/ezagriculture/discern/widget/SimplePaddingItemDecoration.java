/*
 * Reserves a fixed gap below every RecyclerView item and, when a colour is given, fills the gaps
 * between attached children with that colour. getItemOffsets supplies the space and onDraw paints
 * it beneath the items. With the one-argument constructor dividerPaint stays null, so only the
 * space is added.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 简单的分割线, 不包括LinearLayoutManager的HORIZONTAL方向.
 */
public class SimplePaddingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线的高度
     */
    private int dividerHeight;
    /**
     * Null unless the colour constructor was used; onDraw tests it to decide whether to paint.
     */
    private Paint dividerPaint;

    /**
     * 在Item的下面添加多少px的分割线
     */
    public SimplePaddingItemDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public SimplePaddingItemDecoration(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applies to the last item as well, so the list ends with a blank gap of the same height.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerPaint != null) {
            int childSize = parent.getChildCount();
            int left = parent.getPaddingLeft();
            // The divider spans the parent's width inside its left and right padding.
            int right = parent.getWidth() - parent.getPaddingRight();

            // 最后一个子项下方不绘制分割线
            for (int i = 0; i < childSize - 1; i++) {
                View child = parent.getChildAt(i);
                // Example: a child whose bottom is at 200 with dividerHeight 2 gets a rect from
                // 200 to 202, which is exactly the gap reserved by getItemOffsets.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
            }

        } else {
            super.onDraw(c, parent, state);
        }
    }
}
