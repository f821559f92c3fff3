// Stand-in for MPAndroidChart 3.x (not served): a view drawn over a chart at a selected value.
// It inflates its layout into itself, lays itself out again in refreshContent (after a subclass
// has updated its content), and draw(canvas, x, y) draws it with its top left at the point
// plus getOffset().
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private LineChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    /** Where to draw relative to the value's point; (0, 0) puts the top left on it. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Called before each draw; subclasses update their views, then call super to re-measure. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        // Unlike MPAndroidChart, the offset is never adjusted to keep the marker inside the
        // chart's bounds.
        MPPointF offset = getOffset();
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
