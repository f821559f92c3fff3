/*
 * Links ExcellentClubFragment's pull-load recycler view field to its view by id, and clears that
 * link on unbind.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExcellentClubFragment_ViewBinding implements Unbinder {
  private ExcellentClubFragment target;

  @UiThread
  public ExcellentClubFragment_ViewBinding(ExcellentClubFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the string names the field in that
    // error.
    target.excellentClubFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.excellent_club_fragment_pullrv, "field 'excellentClubFragmentPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentClubFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind is caught by the check above.
    this.target = null;

    target.excellentClubFragmentPullrv = null;
  }
}
