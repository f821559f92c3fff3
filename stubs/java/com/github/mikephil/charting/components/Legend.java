// Stand-in for MPAndroidChart 3.x (not served): the legend (one entry per data set).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private LegendForm form = LegendForm.SQUARE;

    /** The shape drawn before each label: a colour square, or none. */
    public enum LegendForm {
        NONE, SQUARE
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
