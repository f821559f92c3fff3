/*
 * Binds the cooperative filter fragment's views by id onto its fields and routes clicks on the
 * area bar to onViewClicked. The constructor runs on the UI thread after inflation. unbind nulls
 * the fields and detaches the listener, and a second call throws.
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

public class AddressSelectedFragment_ViewBinding implements Unbinder {
    private AddressSelectedFragment target;

    /**
     * Held so unbind can detach the area bar's listener.
     */
    private View view2131296416;

    @UiThread
    public AddressSelectedFragment_ViewBinding(final AddressSelectedFragment target, View source) {
        this.target = target;

        View view;
        // Throws if a required id is absent from the layout or of the wrong view type.
        target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
        target.town = Utils.findRequiredViewAsType(source, R.id.town, "field 'town'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.area_selected_container, "method 'onViewClicked'");
        view2131296416 = view;
        // Debounced, so rapid repeat taps open a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSelectedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw IllegalStateException.
        this.target = null;

        target.province = null;
        target.city = null;
        target.county = null;
        target.town = null;
        target.container = null;

        view2131296416.setOnClickListener(null);
        view2131296416 = null;
    }
}
