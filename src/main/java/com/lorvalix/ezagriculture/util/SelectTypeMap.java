/*
 * Translates a list type string into the path segment used by the delete-post endpoint. The lookup
 * goes through a private map that the static block fills once and getDeletePath only reads
 * afterwards. The keys repeat the LIST_TYPE_ constant values literally, so changing a constant
 * means changing its key here too.
 */
package com.lorvalix.ezagriculture.util;

import java.util.HashMap;
import java.util.Map;

public class SelectTypeMap {
    public static final String LIST_TYPE_MESSAGE = "message";
    public static final String LIST_TYPE_BUYING = "buying";
    public static final String LIST_TYPE_SUPPLY = "supply";
    public static final String LIST_TYPE_HOME_STAY = "home_stay";
    public static final String LIST_TYPE_FOOD = "foods";
    public static final String LIST_TYPE_PLAYGROUND = "playgrounds";
    public static final String LIST_TYPE_EXCELLENT_PRODUCT = "products";
    public static final String LIST_TYPE_COMMENT = "comments";
    public static final String LIST_TYPE_QUESTION = "questions";
    public static final String LIST_TYPE_ATTENTION = "follows";

    private static final Map<String, String> typeMap = new HashMap<>();

    //删除帖子接口的path
    static {
        // Some types keep their name and some do not: "buying" maps to "purchases", "supply" to
        // "goods" and "home_stay" to "homestays", while "foods" maps to itself.
        typeMap.put("message", "messages");
        typeMap.put("buying", "purchases");
        typeMap.put("supply", "goods");
        typeMap.put("home_stay", "homestays");
        typeMap.put("foods", "foods");
        typeMap.put("playgrounds", "playgrounds");
        typeMap.put("products", "products");
        typeMap.put("comments", "comments");
        typeMap.put("questions", "questions");
        typeMap.put("follows", "follows");
    }


    public static String getDeletePath(String selectType){
         // Returns null for a type that is not in the map. The value is returned exactly as
         // stored.
         return typeMap.get(selectType);
    }


}
