package com.lorvalix.ezagriculture.discern.util;

import android.os.Build;

/**
 * 系统状态栏相关
 */
public class SystemBarUtils {

    /**
     * 是否为 4.4 及以上系统（支持透明状态栏）
     */
    public static boolean isMoreKITKAT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
