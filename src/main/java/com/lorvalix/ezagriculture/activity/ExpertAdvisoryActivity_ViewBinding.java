/*
 * Connects ExpertAdvisoryActivity's annotated view fields to the views with matching ids under a
 * root view, and later sets those fields back to null. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses the work and may run only once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ExpertAdvisoryActivity_ViewBinding implements Unbinder {
    private ExpertAdvisoryActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set, as onCreate
     * does before ButterKnife.bind.
     */
    @UiThread
    public ExpertAdvisoryActivity_ViewBinding(ExpertAdvisoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertAdvisoryActivity_ViewBinding(ExpertAdvisoryActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has a different type. A layout change therefore shows up here rather than as a later
        // null field.
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_btn_2, "field 'radioButton2'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_btn_3, "field 'radioButton3'", RadioButton.class);
        target.dividerView = Utils.findRequiredView(source, R.id.radio_div_view, "field 'dividerView'");
        target.radioAdvisory = Utils.findRequiredViewAsType(source, R.id.radio_advisory, "field 'radioAdvisory'", RadioGroup.class);
        target.advisoryViewPager = Utils.findRequiredViewAsType(source, R.id.advisory_view_pager, "field 'advisoryViewPager'", ViewPager.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertAdvisoryActivity target = this.target;
        // Clearing the target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.dividerView = null;
        target.radioAdvisory = null;
        target.advisoryViewPager = null;
        target.delete = null;
    }
}
