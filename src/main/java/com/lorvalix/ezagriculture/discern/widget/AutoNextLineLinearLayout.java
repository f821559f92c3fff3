/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding edge. onMeasure runs this pass to find the widest row and the summed row heights.
 * onLayout repeats it against the final width to place each child, top-aligned in its row, so the
 * base class's orientation and gravity play no part.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoNextLineLinearLayout extends LinearLayout {

    public AutoNextLineLinearLayout(Context context) {
        super(context);
    }

    public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // Children get the parent's full specs, so neither their margins nor this view's padding
        // reduce the space they are offered.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int cCount = getChildCount();
        for(int i = 0; i < cCount; i++){
            View child = getChildAt(i);
            //子View所占宽度
            int childMarginWidth = 0;
            //子View所占高度
            int childMarginHeight = 0;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            childMarginWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childMarginHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example: with sizeWidth 300, padding 10 on each side and children 100 wide with
            // margins, two children give lineWidth 200. A third child needs 200 + 100 + 20 = 320 >
            // 300, so it starts a new row.
            if(lineWidth + childMarginWidth + getPaddingLeft() + getPaddingRight() > sizeWidth){
                // 如果加入当前的View，那么行宽超出父宽，则取出当前行的最大值
                width = Math.max(lineWidth, width);
                lineWidth = childMarginWidth;
                // 另起一行，将行高跟总高叠加
                height += lineHeight;
                lineHeight = childMarginHeight;
            }else{
                // 一行可以容纳
                lineWidth += childMarginWidth;
                lineHeight = Math.max(lineHeight, childMarginHeight);
            }
            // 如果是最后一个
            if(i == cCount - 1){
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // Only an EXACTLY spec keeps the given size; the other modes take content plus padding,
        // not clamped to an AT_MOST limit. With no children the result is just the padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth :
                        (width + getPaddingLeft() + getPaddingRight()),
                (modeHeight == MeasureSpec.EXACTLY ? sizeHeight :
                        (height + getPaddingBottom() + getPaddingTop())));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        // 开始布局，开始的坐标值
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 当前行高
        int lineHeight = 0;
        for(int i = 0; i < cCount; i++){
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap test as in onMeasure but against the actual width r - l, so the rows agree
            // with the measured ones only when that width equals sizeWidth.
            if(left + childWidth + getPaddingRight() > r - l){
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }else{
                lineHeight = Math.max(lineHeight, childHeight);
            }

            int topChild = lp.topMargin + top;

            child.layout(left + lp.leftMargin, topChild, left + childWidth - lp.rightMargin,
                    topChild + child.getMeasuredHeight());
            left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }
}
