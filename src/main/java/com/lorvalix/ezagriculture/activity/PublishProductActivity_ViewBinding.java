/*
 * Finds the publish-product screen's views by id under a root view and stores them in the
 * activity's fields, then routes clicks on the title bar's right-hand view to the activity's
 * onViewClicked; unbind() releases the fields and the listener. The one-argument constructor
 * searches the window's decor view, so the activity's content view must be set before binding or
 * the required lookups fail.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

/**
 * Butter Knife binding for PublishProductActivity: fills its view fields and wires the title
 * bar's publish button, and clears them again in unbind().
 */
public class PublishProductActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind() and used there to detect a second call.
   */
  private PublishProductActivity target;

  /**
   * Kept so unbind() can detach the click listener from the same view it was attached to.
   */
  private View view7f0900e3;

  @UiThread
  public PublishProductActivity_ViewBinding(PublishProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProductActivity_ViewBinding(final PublishProductActivity target, View source) {
    this.target = target;

    View view;
    target.inputProductName = Utils.findRequiredViewAsType(source, R.id.input_product_name, "field 'inputProductName'", EditText.class);
    target.inputProductType = Utils.findRequiredViewAsType(source, R.id.input_product_type, "field 'inputProductType'", Spinner.class);
    target.inputMerchantConnectionPerson = Utils.findRequiredViewAsType(source, R.id.input_merchant_connection_person, "field 'inputMerchantConnectionPerson'", EditText.class);
    target.inputMerchantConnectionPhone = Utils.findRequiredViewAsType(source, R.id.input_merchant_connection_phone, "field 'inputMerchantConnectionPhone'", EditText.class);
    target.inputDetailAddress = Utils.findRequiredViewAsType(source, R.id.input_detail_address, "field 'inputDetailAddress'", TextView.class);
    target.inputProductIntro = Utils.findRequiredViewAsType(source, R.id.input_product_intro, "field 'inputProductIntro'", EditText.class);
    target.uploadImageRcy = Utils.findRequiredViewAsType(source, R.id.upload_image_rcy, "field 'uploadImageRcy'", RecyclerView.class);
    target.publishProductScrollView = Utils.findRequiredViewAsType(source, R.id.publish_product_scroll_view, "field 'publishProductScrollView'", NestedScrollView.class);
    // Fails at bind time if the id is absent, and the description string names onViewClicked in
    // that error.
    view = Utils.findRequiredView(source, R.id.text_rigth_operate, "method 'onViewClicked'");
    view7f0900e3 = view;
    // The debouncing listener swallows a tap that arrives before the previous one has been
    // handled, so rapid taps do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputProductName = null;
    target.inputProductType = null;
    target.inputMerchantConnectionPerson = null;
    target.inputMerchantConnectionPhone = null;
    target.inputDetailAddress = null;
    target.inputProductIntro = null;
    target.uploadImageRcy = null;
    target.publishProductScrollView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
