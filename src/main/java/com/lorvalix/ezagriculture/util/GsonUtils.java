/*
 * Serializes objects through one shared default Gson, which omits null fields.
 */
package com.lorvalix.ezagriculture.util;

import com.google.gson.Gson;

public class GsonUtils {
    public static Gson gson = new Gson();

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }
}
