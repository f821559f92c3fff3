/*
 * Finds the part-classify recycler view by id and assigns it to the fragment's field, then sets it
 * to null again on unbind.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PartClassifyFragment_ViewBinding implements Unbinder {
  private PartClassifyFragment target;

  @UiThread
  public PartClassifyFragment_ViewBinding(PartClassifyFragment target, View source) {
    this.target = target;

    target.rvPartClassify = Utils.findRequiredViewAsType(source, R.id.rv_part_classify, "field 'rvPartClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartClassifyFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartClassify = null;
  }
}
