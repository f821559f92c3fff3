// Stand-in for MPAndroidChart 3.x (not served): the data sets of a LineChart. The stand-in chart
// draws no value labels, so setDrawValues only records the choice.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    private boolean drawValues = true;

    public LineData(ILineDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        ILineDataSet set = getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // This needs an exact x and y match; MPAndroidChart looks the entry up by x.
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Removes all data sets. */
    public void clearValues() {
        dataSets.clear();
    }

    public float getYMin() {
        return bound(false, true);
    }

    public float getYMax() {
        return bound(true, true);
    }

    public float getXMin() {
        return bound(false, false);
    }

    public float getXMax() {
        return bound(true, false);
    }

    /** Max or min of y or x over all entries; 0 without entries. */
    private float bound(boolean max, boolean y) {
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        boolean any = false;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = y ? set.getEntryForIndex(i).getY() : set.getEntryForIndex(i).getX();
                result = max ? Math.max(result, v) : Math.min(result, v);
                any = true;
            }
        }
        // MPAndroidChart keeps ±Float.MAX_VALUE instead when there are no entries.
        return any ? result : 0f;
    }
}
