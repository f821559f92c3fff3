/*
 * Glide bitmap transformation that blurs an image at a quarter of its size. transform scales the
 * source down by DOWN_SAMPLE and copies its pixels into two reused int buffers. It then runs three
 * rounds of a horizontal box blur followed by a vertical one between those buffers, and writes the
 * result into a bitmap taken from Glide's pool, so the output stays at the reduced size. The
 * buffers are shared across calls, so transform and destroy are both synchronized. equals,
 * hashCode and updateDiskCacheKey depend only on the radius.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 模糊变换：先缩小到 1/4 再做三遍水平+垂直的方框模糊（近似高斯模糊）。
 * 用完调用 {@link #destroy()} 释放复用的像素缓冲。
 */
class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.lorvalix.ezagriculture.discern.discernment.BlurTransformation";
    private static final int DOWN_SAMPLE = 4;

    private final int mRadius;
    private int[] mPixels;
    private int[] mBuffer;

    /**
     * The context is not used. The radius is raised to at least 1.
     */
    BlurTransformation(Context context, int radius) {
        mRadius = Math.max(1, radius);
    }

    /**
     * 释放像素缓冲
     */
    synchronized void destroy() {
        mPixels = null;
        mBuffer = null;
    }

    @Override
    protected synchronized Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by 4 with a floor of 1. For example, a 1000x750 source gives
        // 250x187, and a tiny image still gives at least a 1x1 bitmap.
        int width = Math.max(1, toTransform.getWidth() / DOWN_SAMPLE);
        int height = Math.max(1, toTransform.getHeight() / DOWN_SAMPLE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int size = width * height;
        // The buffers only ever grow. A smaller image reuses the larger arrays and reads only the
        // first width*height entries.
        if (mPixels == null || mPixels.length < size) {
            mPixels = new int[size];
            mBuffer = new int[size];
        }
        small.getPixels(mPixels, 0, width, 0, 0, width, height);
        // The radius is scaled to the smaller image: for example, 25 becomes 6, and any radius
        // below 8 becomes 1.
        int radius = Math.max(1, mRadius / DOWN_SAMPLE);
        // Each round writes the horizontal output into mBuffer and the vertical output back into
        // mPixels, so after the loop the finished pixels are in mPixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(mPixels, mBuffer, width, height, radius, true);
            boxBlur(mBuffer, mPixels, width, height, radius, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(mPixels, 0, width, 0, 0, width, height);
        // createScaledBitmap may return the source itself when the size is unchanged. Recycling it
        // in that case would destroy Glide's input bitmap.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * 一维方框模糊（滑动窗口求平均），horizontal 为 false 时沿列方向
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // In a horizontal pass each line is a row of length width; in a vertical pass each line is
        // a column of length height. index maps (line, i) back to the row-major array in both
        // cases.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // The running sums start with the window centred on position 0. Positions before the
            // start are clamped to the first pixel, so with radius 2 the window is p0, p0, p0, p1,
            // p2.
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, clampIndex(i, length), width, horizontal)];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is divided by the window size and packed back into ARGB. Alpha
                // is read with >>> so it stays unsigned.
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // The window slides one step by dropping the sample at i-radius and adding the one
                // at i+radius+1. Samples past the end are clamped to the last pixel, so each
                // output pixel costs the same work whatever the radius.
                int outC = in[index(line, clampIndex(i - radius, length), width, horizontal)];
                int inC = in[index(line, clampIndex(i + radius + 1, length), width, horizontal)];
                a += (inC >>> 24) - (outC >>> 24);
                r += ((inC >> 16) & 0xff) - ((outC >> 16) & 0xff);
                g += ((inC >> 8) & 0xff) - ((outC >> 8) & 0xff);
                b += (inC & 0xff) - (outC & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    private static int clampIndex(int i, int length) {
        return i < 0 ? 0 : Math.min(i, length - 1);
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the buffers and compares only the radius, which keeps it consistent
        // with hashCode and the disk cache key.
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID text followed by the radius, so a change to either gives a different
        // cache entry.
        messageDigest.update((ID + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
