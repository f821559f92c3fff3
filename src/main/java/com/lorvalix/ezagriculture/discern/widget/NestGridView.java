/*
 * A GridView that measures itself tall enough to show every row, so it can sit inside another
 * scrolling container without scrolling internally.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NestGridView extends GridView {


    public NestGridView(Context context) {
        super(context);
    }


    public NestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NestGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // The largest size a MeasureSpec can hold, because its top two bits store the mode; with
        // AT_MOST the grid grows to fit all of its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);


        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
