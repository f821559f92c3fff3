/*
 * Binds ExpertRenZhengActivity's title back arrow, title text and content container from a view
 * tree, and nulls them on unbind.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ExpertRenZhengActivity_ViewBinding implements Unbinder {
  private ExpertRenZhengActivity target;

  @UiThread
  public ExpertRenZhengActivity_ViewBinding(ExpertRenZhengActivity target) {
    // Looks in the window's decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertRenZhengActivity_ViewBinding(ExpertRenZhengActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view has another type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertRenZhengActivity target = this.target;
    // Unbind is one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.contentContainer = null;
  }
}
