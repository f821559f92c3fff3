/*
 * Connects the supply list fragment's pull-to-load recycler view to its field on construction and
 * sets the field back to null on unbind.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class NewSupplyListFragment_ViewBinding implements Unbinder {
    private NewSupplyListFragment target;

    @UiThread
    public NewSupplyListFragment_ViewBinding(NewSupplyListFragment target, View source) {
        this.target = target;

        target.newSupplyListFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.new_supply_list_fragment_pullrv, "field 'newSupplyListFragmentPullrv'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSupplyListFragment target = this.target;
        // Unbinding twice fails, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets the view field to null so the fragment no longer refers to the destroyed view
        // hierarchy.
        target.newSupplyListFragmentPullrv = null;
    }
}
