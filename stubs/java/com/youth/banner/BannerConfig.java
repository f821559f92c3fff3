// Stand-in for youth banner 1.x (not served): banner styles and indicator positions.
package com.youth.banner;

public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A "current/total" page number. */
    public static final int NUM_INDICATOR = 2;

    /** Indicator positions along the bottom edge. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
