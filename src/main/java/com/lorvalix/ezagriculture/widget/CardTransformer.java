/*
 * Page transformer that enlarges a ViewPager page as it nears the center, up to 1.2x when
 * centered, and shifts pages on either side a couple of pixels toward the center.
 */
package com.lorvalix.ezagriculture.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    // 放大比例
    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1){
            // Scale grows linearly toward the center. Position 0 gives 1.2, and position 0.5 gives
            // 1.1 with a translation of -2.2 px.
            float transformRatio = 1 + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            // 横向缩放
            page.setScaleX(transformRatio);
            // 横向偏移量
            if (position > 0) {
                page.setTranslationX(-transformRatio * 2);
            } else if (position < 0) {
                page.setTranslationX(transformRatio * 2);
            }
            // 纵向缩放
            page.setScaleY(transformRatio);
        }else {
            // 恢复原始大小
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
