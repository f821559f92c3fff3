/*
 * Fills the fragment's list field with the required view of that id from the inflated layout, and
 * clears the field again on unbind.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class MinSuFragment_ViewBinding implements Unbinder {
  private MinSuFragment target;

  @UiThread
  public MinSuFragment_ViewBinding(MinSuFragment target, View source) {
    this.target = target;

    target.MinSuFragmentPullrv = Utils.findRequiredViewAsType(source, R.id._min_su_fragment_pullrv, "field 'MinSuFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinSuFragment target = this.target;
    // A second unbind call throws, because the target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MinSuFragmentPullrv = null;
  }
}
