/*
 * Binds WebActivity's StateWebView field from the web_contentView id, failing if that view is
 * missing or of another type. The one-argument constructor searches the window's decor view.
 * unbind clears the field and throws if it is called a second time, since target is then already
 * null.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.widget.StateWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mStateWebView = Utils.findRequiredViewAsType(source, R.id.web_contentView, "field 'mStateWebView'", StateWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateWebView = null;
  }
}
