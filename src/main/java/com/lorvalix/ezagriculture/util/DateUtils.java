/*
 * Formats Date values or epoch-millisecond longs into fixed text patterns, each through its own
 * shared SimpleDateFormat using the default locale and time zone.
 */
package com.lorvalix.ezagriculture.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Dot-separated four-digit year, month and day; the other patterns use hyphens.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static String formatDateYYYYMMDD(Date date) {
        return simpleDateFormat.format(date);
    }

    public static String formatDateYYYY_MM_DD(Date date) {
        return simpleDateFormat2.format(date);
    }
    /**
     * Long overloads treat the value as milliseconds since the epoch, as new Date(long) does.
     */
    public static String formatDateYYYY_MM_DD(long time) {
        return formatDateYYYY_MM_DD(new Date(time));
    }


    public static String formatDateMM_DD(Date date) {
        return simpleDateFormat3.format(date);
    }
    public static String formatDateYYYYMMDD(long time){
        return formatDateYYYYMMDD(new Date(time));
    }

    public static String formatDateMMDDHHMM(long time) { return simpleDateFormat4.format(new Date(time)); }

    /**
     * The pattern writes a four-digit year, a hyphenated date and 24-hour time with seconds.
     */
    public static String formatDateYYMMDDHHMMSS(long time) { return simpleDateFormat5.format(new Date(time)); }
}
