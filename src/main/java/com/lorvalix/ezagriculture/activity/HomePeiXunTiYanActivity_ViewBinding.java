/*
 * Finds the three views the activity uses in its layout and assigns them to the activity's fields;
 * unbind clears those fields again.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class HomePeiXunTiYanActivity_ViewBinding implements Unbinder {
  private HomePeiXunTiYanActivity target;

  @UiThread
  public HomePeiXunTiYanActivity_ViewBinding(HomePeiXunTiYanActivity target) {
    // Without a given root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiXunTiYanActivity_ViewBinding(HomePeiXunTiYanActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, and the message names the
    // field.
    target.classType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'classType'", TextView.class);
    target.timeOrHotSpinner = Utils.findRequiredViewAsType(source, R.id.time_or_hot_spinner, "field 'timeOrHotSpinner'", Spinner.class);
    target.homePeiXunTiYanActivityPullrv = Utils.findRequiredViewAsType(source, R.id.home_pei_xun_ti_yan_activity_pullrv, "field 'homePeiXunTiYanActivityPullrv'", PullLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiXunTiYanActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classType = null;
    target.timeOrHotSpinner = null;
    target.homePeiXunTiYanActivityPullrv = null;
  }
}
