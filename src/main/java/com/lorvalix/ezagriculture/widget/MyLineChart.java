/*
 * Draws up to three optional marker layers for each highlighted entry, all anchored at the
 * highlight's screen position. They are drawn in the order line, circle, bubble, so later layers
 * paint over earlier ones. The circle's half height lifts the bubble's anchor to the circle's top
 * edge; with no circle set, the bubble anchors at the point itself.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lorvalix.ezagriculture.widget.marker.DetailsMarkerView;
import com.lorvalix.ezagriculture.widget.marker.PositionMarker;
import com.lorvalix.ezagriculture.widget.marker.RoundMarker;

/**
 * 折线图：选中一个点时画三层标记——从点向下的定位线（PositionMarker）、点上的圆圈（RoundMarker）
 * 和圆圈上方显示数值的气泡（DetailsMarkerView）。
 */
public class MyLineChart extends LineChart {
    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.detailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.positionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.roundMarker = roundMarker;
    }

    /**
     * 三个标记都还没设置
     */
    public boolean isMarkerAllNull() {
        return detailsMarkerView == null && positionMarker == null && roundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // getData() is checked up front because the loop queries it for every highlight.
        if (isMarkerAllNull() || !valuesToHighlight() || getData() == null) {
            return;
        }
        RectF content = getContentRect();
        for (Highlight highlight : getHighlighted()) {
            Entry entry = getData().getEntryForHighlight(highlight);
            // A highlight with no matching entry in the current data draws nothing.
            if (entry == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            float x = pos[0];
            float y = pos[1];
            // only values inside the plotting area get markers
            if (x < content.left - 1 || x > content.right + 1 || y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            if (positionMarker != null) {
                positionMarker.refreshContent(entry, highlight);
                // Centred on x, with its top at the point's y.
                positionMarker.draw(canvas, x - positionMarker.getWidth() / 2f, y);
            }
            float roundHalf = 0;
            if (roundMarker != null) {
                roundMarker.refreshContent(entry, highlight);
                roundHalf = roundMarker.getHeight() / 2f;
                // Shifted by half its size so its centre falls on the point; for example, a 20×20
                // circle at (100, 50) is drawn from (90, 40).
                roundMarker.draw(canvas, x - roundMarker.getWidth() / 2f, y - roundHalf);
            }
            if (detailsMarkerView != null) {
                detailsMarkerView.refreshContent(entry, highlight);
                // x is passed as is, not shifted by half the width like the other two layers.
                detailsMarkerView.draw(canvas, x, y - roundHalf);
            }
        }
    }
}
