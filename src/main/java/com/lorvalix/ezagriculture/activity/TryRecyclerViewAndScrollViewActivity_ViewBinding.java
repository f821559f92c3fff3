/*
 * Binds the RecyclerView field of TryRecyclerViewAndScrollViewActivity from a required layout id
 * and clears it on unbind.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class TryRecyclerViewAndScrollViewActivity_ViewBinding implements Unbinder {
  private TryRecyclerViewAndScrollViewActivity target;

  @UiThread
  public TryRecyclerViewAndScrollViewActivity_ViewBinding(TryRecyclerViewAndScrollViewActivity target) {
    // Uses the window's decor view as the lookup root, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryRecyclerViewAndScrollViewActivity_ViewBinding(TryRecyclerViewAndScrollViewActivity target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a RecyclerView.
    target.tryRecyclerviewAndScrollviewRcy = Utils.findRequiredViewAsType(source, R.id.try_recyclerview_and_scrollview_rcy, "field 'tryRecyclerviewAndScrollviewRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryRecyclerViewAndScrollViewActivity target = this.target;
    // Makes unbind single-use; a second call throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryRecyclerviewAndScrollviewRcy = null;
  }
}
