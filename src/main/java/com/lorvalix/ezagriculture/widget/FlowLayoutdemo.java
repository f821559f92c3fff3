/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * pass the right padding, optionally stopping after a maximum number of rows. onMeasure and
 * onLayout run the same row-breaking walk, one to find the height and one to position children.
 * Both first call findMaxChildMaxHeight, so every row takes the height of the tallest child.
 * Children past the row limit are measured but never laid out.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalix.ezagriculture.R;

public class FlowLayoutdemo extends ViewGroup {

    // 水平间距
    private int mHSpace = 100;
    // 垂直间距
    private int mVSpace = 100;
    // 最大行数
    private int mMaxLines = 0;
    // 子Item中最高的View的高度
    private int mChildMaxHeight;

    public FlowLayoutdemo(Context context) {
        this(context, null);
    }

    public FlowLayoutdemo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutdemo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Style indices 0 and 2 give the horizontal and vertical spacing in pixels, and index 1
        // gives the row limit, defaulting to 10, 10 and 0. These replace the field initialisers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XFlowLayout);
        mHSpace = typedArray.getDimensionPixelSize(0, 10);
        mVSpace = typedArray.getDimensionPixelSize(2, 10);
        mMaxLines = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 测量子View的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children must be measured before this scan, because it reads their measured heights.
        findMaxChildMaxHeight();
        int lineX = getPaddingLeft();
        int lineY = getPaddingTop();
        int lineNum = 1;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A child that starts a row never wraps, so a child wider than the row sits alone on
            // it. Example: width 300, no padding, spacing 10, children 100 wide. lineX goes 0,
            // 110, 220, and 220 + 100 > 300 wraps the third child.
            if (lineX != getPaddingLeft() && lineX + child.getMeasuredWidth() > widthSize - getPaddingRight()) {
                // A limit of 0 means unlimited. Otherwise the walk stops at the row that would
                // exceed the limit, so lineY covers only the allowed rows.
                if (mMaxLines != 0 && mMaxLines <= lineNum) {
                    break;
                }
                lineNum++;
                lineX = getPaddingLeft();
                lineY += mVSpace + mChildMaxHeight;
            }
            lineX += mHSpace + child.getMeasuredWidth();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Wrap-content height is clamped to the parent's size when one is given, e.g. a 2-row
            // result with 50 px children, 10 px spacing and no padding is 110 px.
            if (heightMode == MeasureSpec.UNSPECIFIED || lineY + mChildMaxHeight + getPaddingBottom() <= heightSize) {
                setMeasuredDimension(widthSize, lineY + mChildMaxHeight + getPaddingBottom());
            } else {
                setMeasuredDimension(widthSize, heightSize);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findMaxChildMaxHeight();
        int lineX = getPaddingLeft();
        int lineY = getPaddingTop();
        int lineNum = 1;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Uses the final width instead of the measure spec. This matches onMeasure, which sets
            // the measured width to the spec size.
            if (lineX != getPaddingLeft() && lineX + child.getMeasuredWidth() > getWidth() - getPaddingRight()) {
                if (mMaxLines != 0 && mMaxLines <= lineNum) {
                    return;
                }
                lineNum++;
                lineX = getPaddingLeft();
                lineY += mVSpace + mChildMaxHeight;
            }
            // Every child gets the tallest child's height, whatever its own measured height.
            child.layout(lineX, lineY, lineX + child.getMeasuredWidth(), lineY + mChildMaxHeight);
            lineX += mHSpace + child.getMeasuredWidth();
        }
    }

    /**
     * 找到所有子View中最大的View的高度
     */
    private void findMaxChildMaxHeight() {
        mChildMaxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getMeasuredHeight() > mChildMaxHeight) {
                mChildMaxHeight = child.getMeasuredHeight();
            }
        }
    }
}
