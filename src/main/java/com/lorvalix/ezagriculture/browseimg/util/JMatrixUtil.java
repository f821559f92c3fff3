/*
 * Works out the on-screen rectangle where an ImageView's drawable actually appears, clipped to the
 * view's own box.
 */
package com.lorvalix.ezagriculture.browseimg.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView 里图片实际显示区域的计算
 */
public class JMatrixUtil {

    /**
     * 图片在屏幕上的显示区域（按 ImageView 的图片矩阵换算，并裁到 ImageView 之内）；
     * 还没有图片时返回 ImageView 自身的区域
     */
    public static Rect getDrawableBoundsInView(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        Rect viewRect = new Rect(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        Drawable drawable = imageView.getDrawable();
        // With no drawable, or one with no intrinsic size such as a plain color drawable, there is
        // nothing to map, so the view's own box is returned.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return viewRect;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix maps drawable pixels into the view's content area. For example, a
        // 200x100 image fit-centered in a 400x400 view is scaled by 2 and centered, giving
        // 0,100,400,300.
        imageView.getImageMatrix().mapRect(bounds);
        // The matrix is relative to the area inside the padding, so the padding is added along
        // with the view's screen position.
        bounds.offset(location[0] + imageView.getPaddingLeft(), location[1] + imageView.getPaddingTop());
        Rect result = new Rect(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
        // centerCrop draws past the view's edges; only the visible part counts
        if (!result.intersect(viewRect)) {
            return viewRect;
        }
        return result;
    }
}
