/*
 * Copies the three views that ExpertInformationActivity marks with @BindView from a view tree into
 * its fields, and clears them again on unbind.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExpertInformationActivity_ViewBinding implements Unbinder {
  private ExpertInformationActivity target;

  @UiThread
  public ExpertInformationActivity_ViewBinding(ExpertInformationActivity target) {
    // Uses the window's decor view, so setContentView must already have run for the lookups to
    // find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertInformationActivity_ViewBinding(ExpertInformationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.expertInformationPullrv = Utils.findRequiredViewAsType(source, R.id.expert_information_pullrv, "field 'expertInformationPullrv'", PullLoadRecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertInformationActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.expertInformationPullrv = null;
    target.more = null;
  }
}
