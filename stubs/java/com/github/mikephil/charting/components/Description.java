// Stand-in for MPAndroidChart 3.x (not served): the chart's description. The app only switches
// it off; the stand-in chart draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
