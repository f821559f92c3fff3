// Stand-in for youth banner 1.x (not served): pages shrink and fade as they slide off centre.
// Subclasses replace the effect by overriding onTransform.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    /** position: 0 for the centred page, -1 and 1 for the pages just off either side. */
    protected void onTransform(View view, float position) {
        // Unlike the library, this sets no translationX on shrinking pages.
        float scale = Math.max(MIN_SCALE, 1 - Math.min(1, Math.abs(position)) * (1 - MIN_SCALE));
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
