/*
 * Eager singleton whose getGson returns the shared GsonUtils.gson instead of building its own, so
 * this module uses the app-wide Gson setup.
 */
package com.lorvalix.ezagriculture.discern.network;

import com.google.gson.Gson;
import com.lorvalix.ezagriculture.util.GsonUtils;

/**
 * 识别模块共用的 Gson，即 {@link GsonUtils#gson}
 */
public class GsonHolder {

    private static final GsonHolder INSTANCE = new GsonHolder();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return GsonUtils.gson;
    }
}
