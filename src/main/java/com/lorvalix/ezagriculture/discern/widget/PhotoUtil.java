/*
 * Static helpers that describe where an ImageView's content sits: its position on screen, the
 * bounds of the drawn image inside the view, and the view's own rectangle. A PhotoImageView
 * supplies this itself; other ImageViews are measured here.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorvalix.ezagriculture.discern.network.bean.ImageViewInfo;

public class PhotoUtil {

    /**
     * 获取imageView中内容的相关信息
     *
     * @param imageView 控件
     * @return 位置信息
     */
    public static ImageViewInfo getImageViewInfo(ImageView imageView) {
        if (imageView instanceof PhotoImageView) {
            return ((PhotoImageView) imageView).getImageViewInfo();
        } else {
            PointF pointF = getViewLocationOnScreen(imageView);
            Drawable drawable = imageView.getDrawable();
            RectF clipBounds = new RectF();
            // Drawables that are not bitmaps, or that have no size, leave clipBounds empty at
            // (0,0,0,0).
            if (drawable != null && drawable instanceof BitmapDrawable && hasSize(drawable)) {
                Matrix imageMatrix = imageView.getImageMatrix();
                clipBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Maps the bitmap's intrinsic rectangle through the image matrix. For example, a
                // 100x50 bitmap scaled by 2 and shifted 10 pixels right becomes (10,0,210,100).
                imageMatrix.mapRect(clipBounds);
            }

            // In view-local coordinates, starting at 0,0.
            RectF rawBounds = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            return new ImageViewInfo(pointF, clipBounds, rawBounds, imageView.getScaleType());
        }
    }

    /**
     * Any one of the three size sources counts: intrinsic size, minimum size or current bounds,
     * each needing width and height above zero.
     */
    public static boolean hasSize(Drawable d) {
        return d != null &&
                ((d.getIntrinsicHeight() > 0 && d.getIntrinsicWidth() > 0) ||
                        (d.getMinimumWidth() > 0 && d.getMinimumHeight() > 0) ||
                        ((d.getBounds().width() > 0 && d.getBounds().height() > 0)));
    }

    /**
     * 获取控件在屏幕中的位置
     *
     * @param view 控件
     * @return 位置信息
     */
    @NonNull
    public static PointF getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        // The returned values are absolute screen coordinates, not coordinates relative to the
        // window or the parent view.
        view.getLocationOnScreen(location);
        return new PointF(location[0], location[1]);
    }
}
