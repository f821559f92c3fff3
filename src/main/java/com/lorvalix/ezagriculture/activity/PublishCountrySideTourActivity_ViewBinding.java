/*
 * Binds each annotated field of PublishCountrySideTourActivity to its view in the layout, and
 * later releases the views again. The one-argument constructor looks the views up under the
 * activity window's decor view and hands off to the two-argument one, which assigns every field.
 * unbind clears them all. The lookups need the layout to be set first, which is why the activity
 * calls ButterKnife.bind after setContentView.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PublishCountrySideTourActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null marks the binding as cleared.
   */
  private PublishCountrySideTourActivity target;

  @UiThread
  public PublishCountrySideTourActivity_ViewBinding(PublishCountrySideTourActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCountrySideTourActivity_ViewBinding(PublishCountrySideTourActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type. A layout change then shows up at bind time rather than as a null later on.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
    target.inputDetailAddress = Utils.findRequiredViewAsType(source, R.id.input_detail_address, "field 'inputDetailAddress'", TextView.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", EditText.class);
    target.inputConnectionPerson = Utils.findRequiredViewAsType(source, R.id.input_connection_person, "field 'inputConnectionPerson'", EditText.class);
    target.inputConnectionPhone = Utils.findRequiredViewAsType(source, R.id.input_connection_phone, "field 'inputConnectionPhone'", EditText.class);
    target.inputMerchantIntro = Utils.findRequiredViewAsType(source, R.id.input_merchant_intro, "field 'inputMerchantIntro'", EditText.class);
    target.titlePre = Utils.findRequiredViewAsType(source, R.id.title_pre, "field 'titlePre'", TextView.class);
    target.locationArea = Utils.findRequiredViewAsType(source, R.id.location_area, "field 'locationArea'", TextView.class);
    target.selectLocation = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'selectLocation'", TextView.class);
    target.selectLocationIcon = Utils.findRequiredViewAsType(source, R.id.select_location_icon, "field 'selectLocationIcon'", ImageView.class);
    target.selectLocationContatiner = Utils.findRequiredViewAsType(source, R.id.select_location_contatiner, "field 'selectLocationContatiner'", LinearLayout.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.connectionPerson = Utils.findRequiredViewAsType(source, R.id.connection_person, "field 'connectionPerson'", TextView.class);
    target.connectionPhone = Utils.findRequiredViewAsType(source, R.id.connection_phone, "field 'connectionPhone'", TextView.class);
    target.merchantIntro = Utils.findRequiredViewAsType(source, R.id.merchant_intro, "field 'merchantIntro'", TextView.class);
    target.publishSupplyRcy = Utils.findRequiredViewAsType(source, R.id.publish_supply_rcy, "field 'publishSupplyRcy'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.enterCooperativeActivityScrollView = Utils.findRequiredViewAsType(source, R.id.enter_cooperative_activity_scroll_view, "field 'enterCooperativeActivityScrollView'", NestedScrollView.class);
    target.inputType = Utils.findRequiredViewAsType(source, R.id.input_type, "field 'inputType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCountrySideTourActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and then each view field is nulled, so the activity no longer
    // holds its views.
    this.target = null;

    target.inputTitle = null;
    target.inputDetailAddress = null;
    target.inputPrice = null;
    target.inputConnectionPerson = null;
    target.inputConnectionPhone = null;
    target.inputMerchantIntro = null;
    target.titlePre = null;
    target.locationArea = null;
    target.selectLocation = null;
    target.selectLocationIcon = null;
    target.selectLocationContatiner = null;
    target.detailAddress = null;
    target.price = null;
    target.connectionPerson = null;
    target.connectionPhone = null;
    target.merchantIntro = null;
    target.publishSupplyRcy = null;
    target.btnSubmit = null;
    target.enterCooperativeActivityScrollView = null;
    target.inputType = null;
  }
}
