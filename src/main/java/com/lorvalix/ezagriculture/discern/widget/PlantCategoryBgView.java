/*
 * Draws a white, anti-aliased filled circle of fixed radius, centred horizontally and touching the
 * top edge of the view. The constructor reads the radius from a dimension resource, onMeasure
 * rebuilds the circle's bounding box from the measured width, and onDraw fills that box. The
 * view's height plays no part, so a view shorter than twice the radius cuts off the lower part of
 * the circle.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorvalix.ezagriculture.R;

public class PlantCategoryBgView extends View {
    private final static String TAG = "PlantCategoryBgView";
    /**
     * Bounding box of the circle, rewritten on every measure pass and read by onDraw.
     */
    RectF oval = new RectF();
    private int radius;
    private Paint paint;

    public PlantCategoryBgView(Context context) {
        this(context, null);
    }

    public PlantCategoryBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantCategoryBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = getResources().getDimensionPixelSize(R.dimen.plant_category_bg_radius);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: " + getMeasuredWidth() + " " + radius);
        // Example: width 300 and radius 40 give centerX 150, so the box spans 110 to 190 across
        // and 0 to 80 down.
        int centerX = getMeasuredWidth() / 2;
        oval.left = centerX - radius;
        oval.right = oval.left + (radius * 2);
        oval.top = 0;
        oval.bottom = radius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: " + oval);
        // A sweep of 360 degrees with useCenter true fills the whole oval, which is a circle
        // because the box is square.
        canvas.drawArc(oval, 0, 360, true, paint);
    }
}
