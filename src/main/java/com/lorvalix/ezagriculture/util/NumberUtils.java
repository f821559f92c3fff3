/*
 * Accepts a string only if it is exactly 11 digits starting with 1. Null and empty input return
 * false before the regex runs; "12345678901" passes while "+112345678901" fails.
 */
package com.lorvalix.ezagriculture.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    public static boolean isPhone(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[1][0-9]{10}$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }


}
