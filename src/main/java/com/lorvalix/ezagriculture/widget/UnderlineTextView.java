/*
 * TextView that draws a solid bar of a configurable color and height along its bottom edge, over
 * the drawn text. The padding override adds the bar height to the bottom padding so the text stays
 * clear of the bar.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.lorvalix.ezagriculture.R;

/**
 * 带下划线的文字
 */
public class UnderlineTextView extends TextView {
    private int underlineHeight;
    private int underLineColor;

    private final Paint paint = new Paint();

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    /**
     * Runs the three-argument constructor first, then reads style index 0 as the bar color
     * (default: current text color) and index 1 as the height (default 2dp converted to pixels).
     */
    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        underLineColor = t.getColor(0, getTextColors().getDefaultColor());
        underlineHeight = (int) t.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        underlineHeight = 0;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Uses the bar height current at the time of the call, so padding set before the height is
        // read gets no extra space.
        super.setPadding(left, top, right, bottom + underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(underLineColor);
        // Covers the last underlineHeight pixel rows; a 100px-tall view with a 6px bar fills rows
        // 94 to 100.
        canvas.drawRect(0, this.getHeight() - underlineHeight, this.getWidth(), this.getHeight(), paint);
    }
}
