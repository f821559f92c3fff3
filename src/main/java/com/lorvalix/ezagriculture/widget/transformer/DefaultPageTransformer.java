/*
 * Every hook is empty, so pages keep their current scale, pivot and alpha and simply slide with no
 * extra transformation.
 */
package com.lorvalix.ezagriculture.widget.transformer;

import android.view.View;

import com.lorvalix.ezagriculture.widget.BGAPageTransformer;

public class DefaultPageTransformer extends BGAPageTransformer {

    @Override
    public void handleLeftPage(View view, float ratio) {

    }

    @Override
    public void handleRightPage(View view, float ratio) {

    }

    @Override
    public void handleInvisiblePage(View view, float ratio) {

    }

}
