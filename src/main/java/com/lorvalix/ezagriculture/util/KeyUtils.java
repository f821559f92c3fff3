/*
 * Keeps the request token in memory and in the userinfo SharedPreferences file, plus a fixed key
 * string.
 */
package com.lorvalix.ezagriculture.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 获取token和key
 */
public class KeyUtils {
    public static final String SP_FILE_USER = "userinfo";
    public static final String SP_KEY_SYSTOKEN = "sysToken";

    /**
     * Loaded once when the class initializes; later changes reach it only through saveSystoken.
     */
    public static String sysToken = SPUtils.getInstance(SP_FILE_USER).getString(SP_KEY_SYSTOKEN);
    public static String key = "-1";

    public static String getSysToken() {
        return sysToken;
    }

    public static String getKey() {
        return key;
    }

    /**
     * Null or empty tokens are ignored, so this cannot clear the stored token.
     */
    public static void saveSystoken(String token) {
        if (!TextUtils.isEmpty(token)) {
            sysToken = token;
            SPUtils.getInstance(SP_FILE_USER).put(SP_KEY_SYSTOKEN, token);
        }
    }
}
