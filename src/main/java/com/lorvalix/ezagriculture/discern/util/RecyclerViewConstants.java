package com.lorvalix.ezagriculture.discern.util;

/**
 * RecyclerView配置关键字
 */

public class RecyclerViewConstants {
    //违规item装饰
    public static final String TAG_INVALID_DECORATION = "RecyclerViewConstants" +
            ".TAG_INVALID_DECORATION";
}
