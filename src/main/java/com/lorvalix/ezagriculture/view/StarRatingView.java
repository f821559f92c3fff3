/*
 * Custom view that draws five stars in a row and fills them from the left according to a rating
 * between 0 and 5, where a fractional rating fills part of one star. setRating clamps and stores
 * the value, onMeasure asks for a default size, and onDraw rebuilds one star path to fit the real
 * size and paints it five times, grey first and then the filled colour clipped over it.
 */
package com.lorvalix.ezagriculture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读的五星评分：按评分（0-5，可带小数）把星星从左到右涂成金色，其余为灰色。
 */
public class StarRatingView extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = Color.rgb(0xFF, 0xB4, 0x00);
    private static final int COLOR_EMPTY = Color.rgb(0xE0, 0xE0, 0xE0);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path, rebuilt on every draw and reused for all five stars by translating the canvas.
     */
    private final Path star = new Path();
    private float rating;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRating(double rating) {
        // Example: 7 becomes 5 and -1 becomes 0; invalidate then redraws with the new value.
        this.rating = (float) Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // default: 14dp stars with a 2dp gap
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (14 * density);
        int gap = (int) (2 * density);
        // Example at density 3: stars of 42 px and gaps of 6 px give 5*42 + 4*6 = 234 px by 42 px
        // before padding; resolveSize then applies the parent's limits.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The gap is one seventh of the height, the same 2:14 ratio onMeasure uses, so the default
        // 234 by 42 px gives a gap of 6 and a star size of min(42, (234 - 24) / 5) = 42.
        float gap = contentHeight / 7;
        float size = Math.min(contentHeight, (contentWidth - gap * (STAR_COUNT - 1)) / STAR_COUNT);
        // A view too narrow or too short for any star draws nothing.
        if (size <= 0) {
            return;
        }
        buildStar(size);
        // Stars are centred vertically when the width, not the height, limits their size.
        float top = getPaddingTop() + (contentHeight - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(star, paint);
            // Example: rating 3.5 fills stars 0 to 2 fully, clips star 3 to its left half and
            // leaves star 4 grey.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip is in the star's translated coordinates and is undone by restore, so it
                // does not affect the next star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 边长为 size 的方框里的五角星
     */
    private void buildStar(float size) {
        star.reset();
        float cx = size / 2;
        // The centre sits 5% of size lower because the star's lowest points lie about 0.81 of the
        // radius below the centre; the shape then spans roughly 0.05 to 0.95 of the box.
        float cy = size / 2 + size * 0.05f;
        float outer = size / 2;
        float inner = outer * 0.4f;
        // Ten points 36 degrees apart, starting straight up and alternating outer and inner
        // radius, trace the five tips and five notches.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
