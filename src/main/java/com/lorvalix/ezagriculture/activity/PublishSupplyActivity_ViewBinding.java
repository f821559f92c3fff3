/*
 * Looks up the views of PublishSupplyActivity's publish-supply layout by resource id and stores
 * each one in the matching field of the activity, then clears those fields again on unbind. The
 * one-argument constructor uses the window's decor view as the search root, and the two-argument
 * constructor does the actual lookups. unbind may run at most once, and after it every view field
 * listed here is null.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PublishSupplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as cleared, so a second unbind throws.
   */
  private PublishSupplyActivity target;

  @UiThread
  public PublishSupplyActivity_ViewBinding(PublishSupplyActivity target) {
    // Searches the whole window, so setContentView must already have run, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplyActivity_ViewBinding(PublishSupplyActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the found view
    // is not of the stated class. The quoted string names the field in that message, and one
    // missing view aborts the whole binding.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.inputProductName = Utils.findRequiredViewAsType(source, R.id.input_product_name, "field 'inputProductName'", EditText.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.selectProductType = Utils.findRequiredViewAsType(source, R.id.select_product_type, "field 'selectProductType'", TextView.class);
    target.selectProductTypeIcon = Utils.findRequiredViewAsType(source, R.id.select_product_type_icon, "field 'selectProductTypeIcon'", ImageView.class);
    // The field name and the id differ here (select_publish_supply_type_contatiner), so renaming
    // either side must keep this pairing.
    target.selectProductTypeContatiner = Utils.findRequiredViewAsType(source, R.id.select_publish_supply_type_contatiner, "field 'selectProductTypeContatiner'", LinearLayout.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'productDescription'", TextView.class);
    target.inputProductDescription = Utils.findRequiredViewAsType(source, R.id.input_product_description, "field 'inputProductDescription'", EditText.class);
    target.productAddImage = Utils.findRequiredViewAsType(source, R.id.product_add_image, "field 'productAddImage'", TextView.class);
    target.publishSupplyRcy = Utils.findRequiredViewAsType(source, R.id.publish_supply_rcy, "field 'publishSupplyRcy'", RecyclerView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.selectLocation = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'selectLocation'", TextView.class);
    target.selectLocationIcon = Utils.findRequiredViewAsType(source, R.id.select_location_icon, "field 'selectLocationIcon'", ImageView.class);
    target.selectLocationContatiner = Utils.findRequiredViewAsType(source, R.id.select_location_contatiner, "field 'selectLocationContatiner'", LinearLayout.class);
    // Looked up as a TextView, so the activity's field must accept a TextView even though its name
    // starts with input.
    target.inputAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_address_detail, "field 'inputAddressDetail'", TextView.class);

    target.inputProductPrice = Utils.findRequiredViewAsType(source, R.id.input_product_price, "field 'inputProductPrice'", EditText.class);
    target.inputProductNum = Utils.findRequiredViewAsType(source, R.id.input_product_num, "field 'inputProductNum'", EditText.class);
    target.inputProductBody = Utils.findRequiredViewAsType(source, R.id.input_product_body, "field 'inputProductBody'", EditText.class);
    target.inputProductTel = Utils.findRequiredViewAsType(source, R.id.input_product_tel, "field 'inputProductTel'", EditText.class);
    // The layout must hold an androidx NestedScrollView under this id; any other scroll container
    // fails the type check.
    target.publishSupplyScrollView = Utils.findRequiredViewAsType(source, R.id.publish_supply_scroll_view, "field 'publishSupplyScrollView'", NestedScrollView.class);

    target.inputProductProductAddress = Utils.findRequiredViewAsType(source, R.id.input_product_product_address, "field 'inputProductProductAddress'", EditText.class);
    target.inputProductOnline = Utils.findRequiredViewAsType(source, R.id.input_product_online, "field 'inputProductOnline'", EditText.class);

    target.lyLayout = Utils.findRequiredViewAsType(source, R.id.ly_layout, "field 'lyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the member, so the null fields below are
    // reached through the local.
    PublishSupplyActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, and any code that reads
    // these fields later gets null.
    target.productName = null;
    target.inputProductName = null;
    target.productType = null;
    target.selectProductType = null;
    target.selectProductTypeIcon = null;
    target.selectProductTypeContatiner = null;
    target.productDescription = null;
    target.inputProductDescription = null;
    target.productAddImage = null;
    target.publishSupplyRcy = null;
    target.location = null;
    target.selectLocation = null;
    target.selectLocationIcon = null;
    target.selectLocationContatiner = null;
    target.inputAddressDetail = null;
    target.inputProductPrice = null;
    target.inputProductNum = null;
    target.inputProductBody = null;
    target.inputProductTel = null;
    target.publishSupplyScrollView = null;
    target.inputProductProductAddress = null;
    target.inputProductOnline = null;

    target.lyLayout = null;
  }
}
