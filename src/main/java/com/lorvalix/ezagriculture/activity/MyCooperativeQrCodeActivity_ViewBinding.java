/*
 * Binds MyCooperativeQrCodeActivity's single ImageView by id, from the decor view or a given root
 * view, and nulls it again in unbind, which throws IllegalStateException if the binding was
 * already cleared.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class MyCooperativeQrCodeActivity_ViewBinding implements Unbinder {
  private MyCooperativeQrCodeActivity target;

  @UiThread
  public MyCooperativeQrCodeActivity_ViewBinding(MyCooperativeQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCooperativeQrCodeActivity_ViewBinding(MyCooperativeQrCodeActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not an ImageView.
    target.myCooperativeQrcodeActivityImage = Utils.findRequiredViewAsType(source, R.id.my_cooperative_qrcode_activity_image, "field 'myCooperativeQrcodeActivityImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCooperativeQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCooperativeQrcodeActivityImage = null;
  }
}
