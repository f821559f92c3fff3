/*
 * Connects ClubDetailBottomOneFragment to its inflated layout by finding the pull-load recycler
 * view and storing it in the fragment. unbind clears that field and throws if the bindings were
 * already cleared.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ClubDetailBottomOneFragment_ViewBinding implements Unbinder {
  private ClubDetailBottomOneFragment target;

  @UiThread
  public ClubDetailBottomOneFragment_ViewBinding(ClubDetailBottomOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, so a mismatched layout fails at bind time.
    target.fragmentClubDetailBottomOnePullrv = Utils.findRequiredViewAsType(source, R.id.fragment_club_detail_bottom_one_pullrv, "field 'fragmentClubDetailBottomOnePullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailBottomOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentClubDetailBottomOnePullrv = null;
  }
}
