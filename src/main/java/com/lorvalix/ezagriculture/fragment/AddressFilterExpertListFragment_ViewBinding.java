/*
 * Wires the expert filter fragment to its inflated layout. Each bound field is looked up by id and
 * assigned directly on the fragment, and the two selector bars get click listeners that call
 * onViewClicked and showTechCategorySelectDialog. The constructor must run on the UI thread after
 * inflation. unbind reverses it by nulling the fields and detaching the listeners, and it may
 * succeed only once.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class AddressFilterExpertListFragment_ViewBinding implements Unbinder {
    private AddressFilterExpertListFragment target;

    /**
     * Kept so unbind can remove the listeners from the two clickable bars.
     */
    private View view2131296416;
    private View view2131297605;

    @UiThread
    public AddressFilterExpertListFragment_ViewBinding(final AddressFilterExpertListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, so a layout change breaks binding at once.
        target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
        target.town = Utils.findRequiredViewAsType(source, R.id.town, "field 'town'", TextView.class);
        target.firstDomain = Utils.findRequiredViewAsType(source, R.id.first_domain, "field 'firstDomain'", TextView.class);
        target.secondDomain = Utils.findRequiredViewAsType(source, R.id.second_domain, "field 'secondDomain'", TextView.class);
        target.thirdDomain = Utils.findRequiredViewAsType(source, R.id.third_domain, "field 'thirdDomain'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.area_selected_container, "method 'onViewClicked'");
        view2131296416 = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a
        // double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tech_category_selected_container, "method 'showTechCategorySelectDialog'");
        view2131297605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTechCategorySelectDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first so a second unbind hits the null check and throws
        // IllegalStateException.
        AddressFilterExpertListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are released.
        target.province = null;
        target.city = null;
        target.county = null;
        target.town = null;
        target.firstDomain = null;
        target.secondDomain = null;
        target.thirdDomain = null;
        target.container = null;

        // Detaching the listeners drops their references to the fragment.
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131297605.setOnClickListener(null);
        view2131297605 = null;
    }
}
