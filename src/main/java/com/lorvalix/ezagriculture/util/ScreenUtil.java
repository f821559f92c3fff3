/*
 * Reads display sizes in pixels and converts dp values to pixels.
 */
package com.lorvalix.ezagriculture.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtil {

    /**
     * 屏幕区域（px），width()/height() 为屏幕宽高
     */
    public static Rect getScreen() {
        // System resources need no Context, so this reports the default display's metrics rather
        // than those of a particular Activity.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
