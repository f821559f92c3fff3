/*
 * Binds the fragment's pull-to-load recycler view to its field when the binding is built, and sets
 * that field back to null on unbind. The binding holds the fragment only between those two calls.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class NewBuyingListFragment_ViewBinding implements Unbinder {
  private NewBuyingListFragment target;

  @UiThread
  public NewBuyingListFragment_ViewBinding(NewBuyingListFragment target, View source) {
    this.target = target;

    target.newBuyingListFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.new_buying_list_fragment_pullrv, "field 'newBuyingListFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyingListFragment target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newBuyingListFragmentPullrv = null;
  }
}
