/*
 * Fills ExpertListActivity's expertListContainer from a view tree and sets it back to null on
 * unbind.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ExpertListActivity_ViewBinding implements Unbinder {
  private ExpertListActivity target;

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target) {
    // Searches the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view is not a FrameLayout.
    target.expertListContainer = Utils.findRequiredViewAsType(source, R.id.expert_list_container, "field 'expertListContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListActivity target = this.target;
    // Unbinding works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expertListContainer = null;
  }
}
