package com.lorvalix.ezagriculture.discern.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 圆形头像裁剪，使用 Glide 的 {@link CircleCrop}
 */
public class CircleTransformation {

    private static final CircleCrop CIRCLE_CROP = new CircleCrop();

    public static Transformation<Bitmap> getFromAppContext() {
        return CIRCLE_CROP;
    }
}
