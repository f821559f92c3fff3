/*
 * Sets a color's alpha from a 0–1 ratio.
 */
package com.lorvalix.ezagriculture.util;

import androidx.annotation.ColorInt;

public class ColorUtils {
    public static int getRatioColor(@ColorInt int color, float ratio) {
        int alpha;
        if(ratio < 0) {
            alpha = 0;
        }else if(ratio > 1){
            alpha = color;
        }else {
            alpha = ((int)(255 * ratio)) << 24;
            // & binds before ^, and the masked RGB and shifted alpha share no bits, so ratio 0.5
            // turns 0xFF336699 into 0x7F336699.
            alpha = color & 0xFFFFFF ^ alpha;
        }
        return alpha;
    }
}
