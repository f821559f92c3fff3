/*
 * Banner image loader that hands each path to Glide with the shared cover request options, and
 * shows no_image only for an empty string path.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 功能：
 * Banner图片的加载图片适配器类
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * 必须要重写displayImage方法
     * @param context Context context
     * @param path 图片路径
     * @param imageView imageView实例
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path is not a String, so it takes the second branch and goes to Glide unchecked,
        // like any other non-string path.
        if (path instanceof String){
            if (!TextUtils.isEmpty((String)path)){
                Glide.with(context).load(path).apply(GlideUtils.getImageCoverReqOptions()).into(imageView);
            }else {
                imageView.setImageResource(R.drawable.no_image);
            }
        }else {
            Glide.with(context).load(path).apply(GlideUtils.getImageCoverReqOptions()).into(imageView);
        }
    }
}
