/*
 * Connects each view field of an EnterCooperativeActivity to its view in the layout, and later
 * clears those fields. The constructor looks up every view by resource id under a root view and
 * assigns it with the expected class. By default that root is the activity window's decor view, so
 * the content view must already be set before this object is built. unbind() drops the stored
 * target first and then nulls the same fields, so a second call is refused.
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

public class EnterCooperativeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(); a null value marks the bindings as
   * already cleared.
   */
  private EnterCooperativeActivity target;

  @UiThread
  public EnterCooperativeActivity_ViewBinding(EnterCooperativeActivity target) {
    // Searching from the decor view finds ids anywhere in the window; if setContentView has not
    // run yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterCooperativeActivity_ViewBinding(EnterCooperativeActivity target, View source) {
    // The target is stored first so that unbind() can reach it later. Each lookup below is typed
    // by its class argument, and a missing id or a view of another class stops construction with
    // an exception; the description string names the field in that error.
    this.target = target;

    target.cooperativeNamePre = Utils.findRequiredViewAsType(source, R.id.cooperative_name_pre, "field 'cooperativeNamePre'", TextView.class);
    target.inputCooperativeName = Utils.findRequiredViewAsType(source, R.id.input_cooperative_name, "field 'inputCooperativeName'", EditText.class);
    target.cooperativeTypePre = Utils.findRequiredViewAsType(source, R.id.cooperative_type_pre, "field 'cooperativeTypePre'", TextView.class);
    target.inputCooperativeType = Utils.findRequiredViewAsType(source, R.id.input_cooperative_type, "field 'inputCooperativeType'", Spinner.class);
    target.inputCooperativeTypeIcon = Utils.findRequiredViewAsType(source, R.id.input_cooperative_type_icon, "field 'inputCooperativeTypeIcon'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.selectLocation = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'selectLocation'", TextView.class);
    target.selectLocationIcon = Utils.findRequiredViewAsType(source, R.id.select_location_icon, "field 'selectLocationIcon'", ImageView.class);
    target.selectLocationContatiner = Utils.findRequiredViewAsType(source, R.id.select_location_contatiner, "field 'selectLocationContatiner'", LinearLayout.class);
    target.inputAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_address_detail, "field 'inputAddressDetail'", TextView.class);
    target.zhuYingYeWu = Utils.findRequiredViewAsType(source, R.id.zhu_ying_ye_wu, "field 'zhuYingYeWu'", EditText.class);
    target.yingYeMianJi = Utils.findRequiredViewAsType(source, R.id.ying_ye_mian_ji, "field 'yingYeMianJi'", EditText.class);
    target.situationIntro = Utils.findRequiredViewAsType(source, R.id.situation_intro, "field 'situationIntro'", TextView.class);
    target.inputSituationIntro = Utils.findRequiredViewAsType(source, R.id.input_situation_intro, "field 'inputSituationIntro'", EditText.class);
    target.productAddImage = Utils.findRequiredViewAsType(source, R.id.product_add_image, "field 'productAddImage'", TextView.class);
    target.publishSupplyRcy = Utils.findRequiredViewAsType(source, R.id.publish_supply_rcy, "field 'publishSupplyRcy'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.enterCooperativeActivityScrollView = Utils.findRequiredViewAsType(source, R.id.enter_cooperative_activity_scroll_view, "field 'enterCooperativeActivityScrollView'", NestedScrollView.class);
    target.cooperativeBianHao = Utils.findRequiredViewAsType(source, R.id.cooperative_bian_hao, "field 'cooperativeBianHao'", TextView.class);
    target.inputCooperativeBianHao = Utils.findRequiredViewAsType(source, R.id.input_cooperative_bian_hao, "field 'inputCooperativeBianHao'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local before the field is cleared, so the nulling below still
    // reaches it.
    EnterCooperativeActivity target = this.target;
    // Guards against unbinding twice: the second call finds the target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the window; any activity code that reads
    // these fields after unbind gets null.
    target.cooperativeNamePre = null;
    target.inputCooperativeName = null;
    target.cooperativeTypePre = null;
    target.inputCooperativeType = null;
    target.inputCooperativeTypeIcon = null;
    target.location = null;
    target.selectLocation = null;
    target.selectLocationIcon = null;
    target.selectLocationContatiner = null;
    target.inputAddressDetail = null;
    target.zhuYingYeWu = null;
    target.yingYeMianJi = null;
    target.situationIntro = null;
    target.inputSituationIntro = null;
    target.productAddImage = null;
    target.publishSupplyRcy = null;
    target.btnSubmit = null;
    target.enterCooperativeActivityScrollView = null;
    target.cooperativeBianHao = null;
    target.inputCooperativeBianHao = null;
  }
}
