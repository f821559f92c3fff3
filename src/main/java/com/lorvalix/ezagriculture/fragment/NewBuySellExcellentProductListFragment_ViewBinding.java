/*
 * Butter Knife binding that looks up the pull-to-load list view in the inflated layout, stores it
 * in the fragment's field, and nulls that field on unbind.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class NewBuySellExcellentProductListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the binding as already released.
   */
  private NewBuySellExcellentProductListFragment target;

  @UiThread
  public NewBuySellExcellentProductListFragment_ViewBinding(
      NewBuySellExcellentProductListFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the view id is absent or the view is not a
    // PullLoadRecyclerView.
    target.newBuySellExcellentProductListFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.new_buy_sell_excellent_product_list_fragment_pullrv, "field 'newBuySellExcellentProductListFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuySellExcellentProductListFragment target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference keeps the fragment from holding the old view after unbinding.
    target.newBuySellExcellentProductListFragmentPullrv = null;
  }
}
