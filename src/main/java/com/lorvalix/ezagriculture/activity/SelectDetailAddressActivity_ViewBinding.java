/*
 * Binds the three views used by SelectDetailAddressActivity; the single-argument constructor looks
 * them up under the activity's decor view. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls the same fields and clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorvalix.ezagriculture.R;

public class SelectDetailAddressActivity_ViewBinding implements Unbinder {
  private SelectDetailAddressActivity target;

  @UiThread
  public SelectDetailAddressActivity_ViewBinding(SelectDetailAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDetailAddressActivity_ViewBinding(SelectDetailAddressActivity target, View source) {
    this.target = target;

    target.selectDetailsAddressTv = Utils.findRequiredViewAsType(source, R.id.select_details_address_tv, "field 'selectDetailsAddressTv'", TextView.class);
    target.selectDetailsAddressMap = Utils.findRequiredViewAsType(source, R.id.select_details_address_map, "field 'selectDetailsAddressMap'", MapView.class);
    target.selectDetailsAddressTvYes = Utils.findRequiredViewAsType(source, R.id.select_details_address_tv_yes, "field 'selectDetailsAddressTvYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDetailAddressActivity target = this.target;
    // The stored target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectDetailsAddressTv = null;
    target.selectDetailsAddressMap = null;
    target.selectDetailsAddressTvYes = null;
  }
}
