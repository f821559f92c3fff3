package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 等分网格：宽高按子控件用到的最大列号、行号等分成格子，每个子控件放在 LayoutParams 指定的格子里，
 * 并按 layoutGravity 在格子内对齐（0~8 对应九宫格：0 左上，1 上，2 右上，3 左，4 居中，5 右，6 左下，7 下，8 右下）。
 */
public class AverageGridLayout extends ViewGroup {

    public AverageGridLayout(Context context) {
        super(context);
    }

    public AverageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = cellWidth(width);
        int cellHeight = cellHeight(height);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    : childSpec(lp.height, cellHeight);
            child.measure(childSpec(lp.width, cellWidth), heightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = maxChildHeight * rowCount() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = cellWidth(r - l);
        int cellHeight = cellHeight(b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int gravity = Math.max(0, Math.min(8, lp.layoutGravity));
            int left = getPaddingLeft() + lp.columnNumber * cellWidth + (cellWidth - w) * (gravity % 3) / 2;
            int top = getPaddingTop() + lp.rowNumber * cellHeight + (cellHeight - h) * (gravity / 3) / 2;
            child.layout(left, top, left + w, top + h);
        }
    }

    private int columnCount() {
        int count = 1;
        for (int i = 0; i < getChildCount(); i++) {
            count = Math.max(count, ((LayoutParams) getChildAt(i).getLayoutParams()).columnNumber + 1);
        }
        return count;
    }

    private int rowCount() {
        int count = 1;
        for (int i = 0; i < getChildCount(); i++) {
            count = Math.max(count, ((LayoutParams) getChildAt(i).getLayoutParams()).rowNumber + 1);
        }
        return count;
    }

    private int cellWidth(int width) {
        return Math.max(0, width - getPaddingLeft() - getPaddingRight()) / columnCount();
    }

    private int cellHeight(int height) {
        return Math.max(0, height - getPaddingTop() - getPaddingBottom()) / rowCount();
    }

    private static int childSpec(int size, int cell) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(size, cell), MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(cell, MeasureSpec.AT_MOST);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int columnNumber;
        public int rowNumber;
        /**
         * 格子内对齐方式，见类说明；默认 4（居中）
         */
        public int layoutGravity = 4;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
