/*
 * Chart marker with no logic of its own; it only inflates item_chart_post.
 */
package com.lorvalix.ezagriculture.widget.marker;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.lorvalix.ezagriculture.R;

public class PositionMarker extends MarkerView {

    public PositionMarker(Context context) {
        super(context, R.layout.item_chart_post);
    }
}
