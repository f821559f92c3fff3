// Stand-in for MPAndroidChart 3.x (not served): what LineChart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();
}
