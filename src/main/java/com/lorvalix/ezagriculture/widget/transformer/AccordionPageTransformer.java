/*
 * Folds pages horizontally, accordion style. The left page scales its width around its right edge
 * and the right page around its left edge, so both stay joined at their shared border.
 */
package com.lorvalix.ezagriculture.widget.transformer;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.lorvalix.ezagriculture.widget.BGAPageTransformer;

/**
 * 折叠（手风琴）式页面切换动画
 */
public class AccordionPageTransformer extends BGAPageTransformer {
    /**
     * Off-screen pages are left unchanged.
     */
    @Override
    public void handleInvisiblePage(View view, float ratio) {
    }

    @Override
    public void handleLeftPage(View view, float ratio) {
        ViewCompat.setPivotX(view, view.getWidth());
        // Scale is ratio + 1: ratio 0 keeps full width, while ratio -0.5 halves it, pinned to the
        // right edge.
        ViewCompat.setScaleX(view, ratio + 1f);
    }

    @Override
    public void handleRightPage(View view, float ratio) {
        ViewCompat.setPivotX(view, 0);
        // Scale is 1 - ratio: ratio 0.25 gives 0.75, pinned to the left edge; alpha is reset to
        // fully opaque.
        ViewCompat.setScaleX(view, 1 - ratio);
        ViewCompat.setAlpha(view, 1);
    }
}
