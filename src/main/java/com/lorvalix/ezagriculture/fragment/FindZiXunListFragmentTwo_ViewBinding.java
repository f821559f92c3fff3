/*
 * Binds the FindZiXunListFragmentTwo list view for ButterKnife: the constructor looks up the
 * required PullLoadRecyclerView by id in the inflated view and stores it in the fragment's field,
 * and unbind clears that field.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class FindZiXunListFragmentTwo_ViewBinding implements Unbinder {
  private FindZiXunListFragmentTwo target;

  @UiThread
  public FindZiXunListFragmentTwo_ViewBinding(FindZiXunListFragmentTwo target, View source) {
    this.target = target;

    target.pullLoadRecyclerView = Utils.findRequiredViewAsType(source, R.id.findInfo_multipList_fragment_two_pullrv, "field 'pullLoadRecyclerView'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindZiXunListFragmentTwo target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadRecyclerView = null;
  }
}
