/*
 * Binds the GoodFoodFragment list view for ButterKnife: the constructor finds the required
 * PullLoadRecyclerView by id and stores it in the fragment's field, and unbind sets that field
 * back to null.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class GoodFoodFragment_ViewBinding implements Unbinder {
  private GoodFoodFragment target;

  @UiThread
  public GoodFoodFragment_ViewBinding(GoodFoodFragment target, View source) {
    this.target = target;

    target.goodFoodFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.good_food_fragment_pullrv, "field 'goodFoodFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodFoodFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodFoodFragmentPullrv = null;
  }
}
