// Stand-in for MPAndroidChart 3.x (not served): a y axis (the chart has a left and a right one).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
