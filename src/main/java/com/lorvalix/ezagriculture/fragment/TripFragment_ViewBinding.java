/*
 * Butter Knife binding for TripFragment: the constructor finds trip_fragment_pullrv in the given
 * root view and assigns it, failing if the view is missing or of the wrong type. unbind clears the
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    target.tripFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.trip_fragment_pullrv, "field 'tripFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripFragmentPullrv = null;
  }
}
