/*
 * Animates a scan-line image that slides down the view and back up, repeating while the view is
 * attached and visible. An ObjectAnimator drives the scanProgress property through
 * setScanProgress, each change invalidates the view, and onDraw shifts the image down by that
 * fraction of the measured height. onMeasure scales the image to the full width while keeping its
 * aspect ratio. The attach, detach and visibility callbacks start and cancel the animation.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvalix.ezagriculture.R;

public class ScanProgressView extends View {
    private ObjectAnimator scanProgressAnimator;
    /**
     * 当前动画进度，（中间正中央）为0.5，（最顶端）为0.0，（最底端）为1.0
     */
    private float scanProgress;

    private Drawable progressDrawable;
    private Bitmap progressBitmap;

    public ScanProgressView(Context context) {
        this(context, null);
    }

    public ScanProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The property name must match setScanProgress, which the animator finds by name; the
        // value runs from 0 to 0.9, so the line's top stops at 90% of the height rather than at
        // the bottom edge.
        scanProgressAnimator = ObjectAnimator.ofFloat(this, "scanProgress", 0, 0.9f);
        scanProgressAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanProgressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 600 ms per pass; with REVERSE each cycle goes down and then back up, 1200 ms in total.
        scanProgressAnimator.setDuration(600);
        progressDrawable = getResources().getDrawable(R.mipmap.img_camera_line);
        // The cast requires the resource to be a BitmapDrawable; the bitmap is used only for its
        // width and height.
        progressBitmap = ((BitmapDrawable) progressDrawable).getBitmap();
    }

    public void setScanProgress(float progress) {
        scanProgress = progress;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only when already visible; otherwise onVisibilityChanged starts it once the view
        // becomes VISIBLE.
        if (getVisibility() == VISIBLE) {
            start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        scanProgressAnimator.start();
    }

    private void stop() {
        scanProgressAnimator.cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Example: a 720 x 40 bitmap in a 360 px wide view gives h = 360 / 720 * 40 = 20, so the
        // line is drawn 360 x 20.
        int h = (int) ((double) w / progressBitmap.getWidth() * progressBitmap.getHeight());
        progressDrawable.setBounds(0, 0, getMeasuredWidth(), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 500 and progress 0.5 shift the line down 250 px.
        final float p = getMeasuredHeight() * scanProgress;
        // Save and restore keep the translation from affecting anything drawn on the canvas after
        // this view.
        int saveCount = canvas.save();
        canvas.translate(0, p);
        progressDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);

    }
}
