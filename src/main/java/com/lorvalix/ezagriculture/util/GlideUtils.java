/*
 * Builds a fresh Glide RequestOptions per call: a circle-cropped avatar, an image fitted inside
 * its view over a gray placeholder color, or a cover that center-crops to fill its view.
 */
package com.lorvalix.ezagriculture.util;

import com.bumptech.glide.request.RequestOptions;
import com.lorvalix.ezagriculture.R;

public class GlideUtils {
    public static RequestOptions getAvatarReqOptions() {
        return new RequestOptions().circleCrop().placeholder(R.drawable.mine_default_image);
    }

    public static RequestOptions getImageReqOptions() {
        return new RequestOptions().centerInside().placeholder(R.color.background_heavy_gray);
    }

    public static RequestOptions getImageCoverReqOptions() {
        return new RequestOptions().centerCrop().placeholder(R.drawable.default_image);
    }
}
