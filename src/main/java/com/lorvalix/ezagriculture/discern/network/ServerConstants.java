/*
 * Static server settings: a mutable host, the base and share URLs built from it, and the headers
 * added to business requests. Version name and code must be set before headers are built,
 * otherwise the map holds null and "0" for them.
 */
package com.lorvalix.ezagriculture.discern.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ServerConstants {

    public static final String API_VERSION_KEY = "api_version";
    public static final String APP_VERSION_NAME = "app_version_name";
    public static final String APP_VERSION_CODE = "app_version_code";
    public static final String API_VERSION = "17";
    public static final String CLIENT_TYPE = "client_type";
    private static final String HEADER_TOKEN = "token";
    public static String HOST = "http://server.example";
    private static String sVersionName;
    private static int sVersionCode;

    public static void setVersionName(String versionName) {
        sVersionName = versionName;
    }

    public static void setVersionCode(int versionCode) {
        sVersionCode = versionCode;
    }

    /**
     * The token header is added only when the token is non-empty; the other five entries are
     * always present.
     */
    public static Map<String, String> getBusinessHeaders(String token) {
        Map<String, String> businessHeader = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            businessHeader.put(HEADER_TOKEN, token);
        }
        businessHeader.put("Content-Type", "application/json");
        businessHeader.put(API_VERSION_KEY, API_VERSION);
        businessHeader.put(APP_VERSION_CODE, String.valueOf(sVersionCode));
        businessHeader.put(APP_VERSION_NAME, sVersionName);
        businessHeader.put(CLIENT_TYPE, RequestConstants.TYPE_ANDROID);
        return businessHeader;
    }

    public static String mergerUrl(String... parts) {
        StringBuilder url = new StringBuilder();
        for (String part : parts) {
            url = url.append(part);
        }
        return url.toString();
    }

    /**
     * Changes the result of later getBaseUrl and getShareUrl calls, which read HOST each time.
     */
    public static void setHOST(String host) {
        ServerConstants.HOST = host;
    }

    public static String HOST() {
        return ServerConstants.HOST;
    }

    public static String getBaseUrl() {
        return mergerUrl(HOST, "/rest");
    }

    public static String getShareUrl() {
        return mergerUrl(HOST, "/m");
    }
}
