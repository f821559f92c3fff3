/*
 * Loads an image by URL through NbzGlide and reports the outcome to a listener: the drawable on
 * success, or a new exception on failure. The two overloads differ only in whether the target asks
 * for a fixed size. Passing -1 for either dimension means no size is given to the target.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide工具类
 */
public class GlideUtils {

    /**
     * 根据Url加载图像并回调加载结果
     *
     * @param context  上下文
     * @param imageUrl 图像地址
     */
    public static void existInCacheListener(Context context, String imageUrl, int outWidth, int outHeight, OnExistCacheListener listener) {
        SimpleTarget<Drawable> target;
        // If either dimension is -1, the target with no explicit size is used. Otherwise Glide is
        // asked for exactly outWidth by outHeight, e.g. 200 by 300.
        if (outWidth == -1 || outHeight == -1) {
            target = new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (listener != null) {
                        // The failure carries a new empty Exception, because the target callback
                        // receives only an error drawable and no cause.
                        listener.onExistCacheLoadFail(new Exception());
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (listener != null) {
                        listener.onExistCache(resource);
                    }
                }
            };
        } else {
            target = new SimpleTarget<Drawable>(outWidth, outHeight) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (listener != null) {
                        listener.onExistCacheLoadFail(new Exception());
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (listener != null) {
                        listener.onExistCache(resource);
                    }
                }
            };
        }
        NbzGlide.with(context)
                .loadFromCache(imageUrl, new RequestListener<Drawable>() {
                    // Returning false from both callbacks lets Glide go on to notify the target,
                    // and the target is what reaches the caller's listener.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(target);
    }

    /**
     * Convenience form that passes -1 for both sizes, so no size is set on the target.
     */
    public static void existInCacheListener(Context context, String imageUrl, OnExistCacheListener listener) {
        existInCacheListener(context, imageUrl, -1, -1, listener);
    }

    /**
     * These callbacks are invoked from Glide target callbacks, which Glide delivers on the main
     * thread.
     */
    public interface OnExistCacheListener {
        void onExistCache(Drawable resource);

        void onNoExistCache();

        void onExistCacheLoadFail(Exception exception);
    }
}
