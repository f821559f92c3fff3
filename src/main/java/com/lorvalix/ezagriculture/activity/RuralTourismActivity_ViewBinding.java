/*
 * Assigns RuralTourismActivity's seven annotated view fields from its layout and clears them on
 * unbind. It attaches no listeners, because the activity wires its own clicks in code, so unbind
 * only nulls fields. The single-argument constructor looks views up under the window's decor view,
 * so the layout must already be set when ButterKnife.bind runs. In that activity, bind is called
 * after setContentView and before initView.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class RuralTourismActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the bindings as cleared.
     */
    private RuralTourismActivity target;

    @UiThread
    public RuralTourismActivity_ViewBinding(RuralTourismActivity target) {
        // The decor view is the lookup root, so views from the content layout are reachable only
        // once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RuralTourismActivity_ViewBinding(RuralTourismActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws at bind time,
        // with the field named in the message.
        target.countryTripRadioOne = Utils.findRequiredViewAsType(source, R.id.country_trip_radio_one, "field 'countryTripRadioOne'", RadioButton.class);
        target.countryTripRaidoTwo = Utils.findRequiredViewAsType(source, R.id.country_trip_raido_two, "field 'countryTripRaidoTwo'", RadioButton.class);
        target.countryTripRadioThree = Utils.findRequiredViewAsType(source, R.id.country_trip_radio_three, "field 'countryTripRadioThree'", RadioButton.class);
        target.countryTripRadioGroup = Utils.findRequiredViewAsType(source, R.id.country_trip_radio_group, "field 'countryTripRadioGroup'", RadioGroup.class);
        target.countryTripSelectAddressTv = Utils.findRequiredViewAsType(source, R.id.country_trip_select_address_tv, "field 'countryTripSelectAddressTv'", TextView.class);
        target.countryTripSelectAddressLy = Utils.findRequiredViewAsType(source, R.id.country_trip_select_address_ly, "field 'countryTripSelectAddressLy'", LinearLayout.class);
        target.countryTripViewPager = Utils.findRequiredViewAsType(source, R.id.country_trip_view_pager, "field 'countryTripViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RuralTourismActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity's view fields are null, so any later use of them throws a
        // NullPointerException.
        target.countryTripRadioOne = null;
        target.countryTripRaidoTwo = null;
        target.countryTripRadioThree = null;
        target.countryTripRadioGroup = null;
        target.countryTripSelectAddressTv = null;
        target.countryTripSelectAddressLy = null;
        target.countryTripViewPager = null;
    }
}
