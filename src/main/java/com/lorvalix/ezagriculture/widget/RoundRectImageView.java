/*
 * Clips every draw of the view to a rounded rectangle. The path is rebuilt whenever the size
 * changes and applied in draw, which paints background as well as content, between a canvas save
 * and restore.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形的 ImageView（圆角半径 6dp），图片和背景都裁成圆角
 */
public class RoundRectImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds span the whole view, padding included.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        // Restoring to the saved count drops the clip, so later drawing on the same canvas is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
