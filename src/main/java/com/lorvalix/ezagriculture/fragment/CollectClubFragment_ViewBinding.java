/*
 * Binds and unbinds CollectClubFragment's pull-load list field, and is returned by
 * ButterKnife.bind as that fragment's Unbinder.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class CollectClubFragment_ViewBinding implements Unbinder {
  private CollectClubFragment target;

  @UiThread
  public CollectClubFragment_ViewBinding(CollectClubFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view is not a
    // PullLoadRecyclerView.
    target.excellentClubFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.excellent_club_fragment_pullrv, "field 'excellentClubFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectClubFragment target = this.target;
    // Unbinding twice throws because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.excellentClubFragmentPullrv = null;
  }
}
