// Stand-in for MPAndroidChart 3.x (not served): a line chart view without the library's
// rendering engine. It keeps its data, axes, legend, description and settings and draws plainly:
// the left/right y axes with evenly spread labels and grid lines, the x axis with a label per
// granularity step, each data set as a polyline (with dots if asked), the legend, and then
// drawMarkers() for the highlighted values. A tap selects the nearest value (or clears the
// selection) and tells the OnChartValueSelectedListener. animateXY() redraws at once.
// For subclasses (the app's widget.MyLineChart): override drawMarkers(Canvas) and use
// getHighlighted(), getData().getEntryForHighlight(h), getMarkerPosition(h), getContentRect().
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    protected LineData mData;
    protected Highlight[] mIndicesToHighlight;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private OnChartValueSelectedListener selectionListener;
    private boolean scaleEnabled = true;
    private float[] offsets; // left, top, right, bottom in px; null = defaults
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX, downY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    /** Kept only: the stand-in has no pinch or drag zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Distances in px between the view's edges and the plotting area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Highlights the value (null clears) without calling the listener. */
    public void highlightValue(Highlight h) {
        mIndicesToHighlight = h == null || mData == null || mData.getEntryForHighlight(h) == null
                ? null : new Highlight[]{h};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0;
    }

    public float getYMax() {
        return mData == null ? 0f : mData.getYMax();
    }

    /**
     * The durations are ignored and the chart is simply redrawn, while MPAndroidChart animates the
     * lines in over those times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The plotting area in px. */
    public RectF getContentRect() {
        // Without setViewPortOffsets, this stub uses fixed margins, whereas MPAndroidChart works
        // its offsets out from the axis labels and the legend.
        float[] o = offsets != null ? offsets
                : new float[]{40 * density, 16 * density, 16 * density, 36 * density};
        return new RectF(o[0], o[1], getWidth() - o[2], getHeight() - o[3]);
    }

    /** The px position of a highlighted value, as {x, y}. */
    public float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY(), axisLeft)};
    }

    // ---- value <-> pixel ----

    private float xMin() {
        return xAxis.getAxisMinimum(mData == null ? 0 : mData.getXMin());
    }

    private float xMax() {
        float max = xAxis.getAxisMaximum(mData == null ? 1 : mData.getXMax());
        return max > xMin() ? max : xMin() + 1;
    }

    private float yMin(YAxis axis) {
        return axis.getAxisMinimum(mData == null ? 0 : mData.getYMin());
    }

    private float yMax(YAxis axis) {
        float max = axis.getAxisMaximum(mData == null ? 1 : mData.getYMax());
        return max > yMin(axis) ? max : yMin(axis) + 1;
    }

    private float px(float x) {
        RectF c = getContentRect();
        return c.left + (x - xMin()) / (xMax() - xMin()) * c.width();
    }

    private float py(float y, YAxis axis) {
        RectF c = getContentRect();
        return c.bottom - (y - yMin(axis)) / (yMax(axis) - yMin(axis)) * c.height();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        // No description text and no value labels are drawn here, unlike MPAndroidChart, which
        // draws the description label unless it is switched off.
        RectF c = getContentRect();
        drawYAxis(canvas, axisLeft, c.left, Paint.Align.RIGHT, -4 * density);
        drawYAxis(canvas, axisRight, c.right, Paint.Align.LEFT, 4 * density);
        drawXAxis(canvas, c);
        if (mData != null) {
            paint.setStyle(Paint.Style.STROKE);
            // Every data set is scaled against the left axis, whereas MPAndroidChart scales each
            // set against the axis that set depends on.
            for (ILineDataSet set : mData.getDataSets()) {
                Path path = new Path();
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (i == 0) {
                        path.moveTo(px(e.getX()), py(e.getY(), axisLeft));
                    } else {
                        path.lineTo(px(e.getX()), py(e.getY(), axisLeft));
                    }
                }
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth() * density);
                canvas.drawPath(path, paint);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        canvas.drawCircle(px(e.getX()), py(e.getY(), axisLeft), 4 * density, paint);
                    }
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            drawLegend(canvas);
        }
        if (valuesToHighlight()) {
            drawMarkers(canvas);
        }
    }

    /** Draws the markers of the highlighted values; the stand-in chart itself has none. */
    protected void drawMarkers(Canvas canvas) {
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelShift) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = getContentRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(density);
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            float v = yMin(axis) + (yMax(axis) - yMin(axis)) * i / (n - 1);
            float y = py(v, axis);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(Math.round(v * 100) / 100f), x + labelShift,
                        y + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? c.bottom : c.top;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(density);
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float first = (float) Math.ceil(xMin() / step) * step;
        for (int i = 0; i <= 100 && first + i * step <= xMax(); i++) {
            float v = first + i * step;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
                canvas.drawLine(px(v), c.top, px(v), c.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(v), px(v),
                        bottom ? y + paint.getTextSize() + 4 * density : y - 4 * density, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(c.left, y, c.right, y, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        float x = 4 * density;
        float y = getHeight() - 4 * density;
        for (ILineDataSet set : mData.getDataSets()) {
            if (legend.getForm() == Legend.LegendForm.SQUARE) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - 8 * density, x + 8 * density, y, paint);
                x += 12 * density;
            }
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12 * density;
        }
    }

    // ---- selection by tap ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled here, while MPAndroidChart also moves the highlight on drag and
        // zooms on pinch or double tap.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                performClick();
                selectAt(event.getX(), event.getY());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the value nearest to a tap inside the plotting area; a second tap on it clears. */
    private void selectAt(float x, float y) {
        Highlight nearest = null;
        if (mData != null && getContentRect().contains(x, y)) {
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = (float) Math.hypot(px(e.getX()) - x, py(e.getY(), axisLeft) - y);
                    if (d < best) {
                        best = d;
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
        }
        if (nearest == null || (valuesToHighlight() && nearest.equalTo(mIndicesToHighlight[0]))) {
            highlightValue(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightValue(nearest);
            if (selectionListener != null) {
                selectionListener.onValueSelected(mData.getEntryForHighlight(nearest), nearest);
            }
        }
    }
}
