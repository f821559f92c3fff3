/*
 * Chart marker that shows the highlighted entry's Y value as a whole-number count with a "人"
 * suffix, positioned centered above the point.
 */
package com.lorvalix.ezagriculture.widget.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorvalix.ezagriculture.R;

public class DetailsMarkerView extends MarkerView {

    private TextView mTvChart1;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.item_chart_des_marker_item_3);
        mTvChart1 = (TextView) findViewById(R.id.tv_chart_1);
    }

    /**
     * 每次更新图表时将调用此函数
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        try {
            // A zero value shows an empty label instead of "0人".
            if (e.getY() == 0) {
                mTvChart1.setText("");
            } else {
                // The int cast truncates, so 12.8 displays as "12人".
                String s = (int) e.getY() + "人";
                mTvChart1.setText(s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The base refresh runs again after the text is set, so the marker is measured and laid
        // out with the new label.
        super.refreshContent(e, highlight);
    }


    /**
     * 偏移量 例如希望将View绘制在指定点的正上方中间，需要向上向左偏移View的宽高的一半
     */
    @Override
    public MPPointF getOffset() {
        // Shifts by half the width and the full height: an 80x40 marker gets (-40, -40), putting
        // its bottom center on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
