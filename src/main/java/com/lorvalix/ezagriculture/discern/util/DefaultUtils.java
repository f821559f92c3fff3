package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DefaultUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 像素转 dp（四舍五入）
     */
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }
}
