/*
 * Binds the two views of HomeBianMinServiceActivity by id into its package-visible fields, and
 * unbind sets them back to null.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class HomeBianMinServiceActivity_ViewBinding implements Unbinder {
    private HomeBianMinServiceActivity target;

    @UiThread
    public HomeBianMinServiceActivity_ViewBinding(HomeBianMinServiceActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeBianMinServiceActivity_ViewBinding(HomeBianMinServiceActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.homeConvenienceServerList = Utils.findRequiredViewAsType(source, R.id.home_convenience_server_list, "field 'homeConvenienceServerList'", RecyclerView.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBianMinServiceActivity target = this.target;
        // Because target is set to null before the fields are cleared, a second unbind call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.homeConvenienceServerList = null;
        target.no = null;
    }
}
