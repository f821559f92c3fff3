/*
 * Connects FindInfoMultipListFragmentTwo's pullLoadRecyclerView field to its view. The constructor
 * looks up the required view by id in the source view and assigns it with a type check. unbind
 * clears that field and the stored target.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class FindInfoMultipListFragmentTwo_ViewBinding implements Unbinder {
    private FindInfoMultipListFragmentTwo target;

    @UiThread
    public FindInfoMultipListFragmentTwo_ViewBinding(FindInfoMultipListFragmentTwo target, View source) {
        this.target = target;

        target.pullLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.findInfo_multipList_fragment_two_pullrv, "field 'pullLoadRecyclerView'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindInfoMultipListFragmentTwo target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLoadRecyclerView = null;
    }
}
