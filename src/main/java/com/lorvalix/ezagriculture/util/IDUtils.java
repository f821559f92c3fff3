package com.lorvalix.ezagriculture.util;

/**
 * 身份证工具类
 */
public class IDUtils {
    /**
     * 身份证验证帮助类
     *
     * @param id 身份证号
     * @return 是否是合法身份证号
     */
    public static boolean isIDNumber(String id) {
        // Accepts 18 characters (17 digits plus one letter or digit) or 15 characters (14 digits
        // plus one). A null id throws NullPointerException.
        String patternIDNumber = "^(([0-9]{17})|([0-9]{14}))[0-9A-Za-z]$";
        return id.matches(patternIDNumber);
    }
}
