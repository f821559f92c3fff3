/*
 * Connects ExcellentDetailActivity's view fields to the layout and wires two of those views to its
 * onViewClicked handler. The constructor finds each required view under the source root. For the
 * seller view and the cooperative-link view it also keeps its own reference, so that unbind() can
 * detach the listeners it installed. unbind() clears the target once, nulls every field and then
 * removes both click listeners; a repeated call throws.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.youth.banner.Banner;

public class ExcellentDetailActivity_ViewBinding implements Unbinder {
  private ExcellentDetailActivity target;

  /**
   * Kept only so that unbind() can remove the listener, because the matching activity field is
   * nulled before that step.
   */
  private View relativeConnectionSellerView;

  private View mytnJumpYnsView;

  @UiThread
  public ExcellentDetailActivity_ViewBinding(ExcellentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentDetailActivity_ViewBinding(final ExcellentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBackBanner = Utils.findRequiredViewAsType(source, R.id.top_back_banner, "field 'topBackBanner'", Banner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.productPlace = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'productPlace'", TextView.class);
    target.publishMessager = Utils.findRequiredViewAsType(source, R.id.publish_messager, "field 'publishMessager'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.feature = Utils.findRequiredViewAsType(source, R.id.feature, "field 'feature'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.xiangGunaTuiJian = Utils.findRequiredViewAsType(source, R.id.relative_recomment, "field 'xiangGunaTuiJian'", TextView.class);
    target.relativeRecommentContainer = Utils.findRequiredViewAsType(source, R.id.relative_recomment_container, "field 'relativeRecommentContainer'", FrameLayout.class);
    // A single lookup followed by castView serves both the field and the listener; the description
    // names the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.relative_connection_seller, "field 'relativeConnectionSeller' and method 'onViewClicked'");
    target.relativeConnectionSeller = Utils.castView(view, R.id.relative_connection_seller, "field 'relativeConnectionSeller'", TextView.class);
    relativeConnectionSellerView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytn_jump_yns, "field 'mytnJumpYns' and method 'onViewClicked'");
    target.mytnJumpYns = Utils.castView(view, R.id.mytn_jump_yns, "field 'mytnJumpYns'", TextView.class);
    mytnJumpYnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain View field, so no type cast is needed.
    target.bottomBtnBetweenLine = Utils.findRequiredView(source, R.id.bottom_btn_between_line, "field 'bottomBtnBetweenLine'");
    target.excellentDetailScrollview = Utils.findRequiredViewAsType(source, R.id.excellent_detail_scrollview, "field 'excellentDetailScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackBanner = null;
    target.name = null;
    target.productPlace = null;
    target.publishMessager = null;
    target.phone = null;
    target.feature = null;
    target.intro = null;
    target.xiangGunaTuiJian = null;
    target.relativeRecommentContainer = null;
    target.relativeConnectionSeller = null;
    target.mytnJumpYns = null;
    target.bottomBtnBetweenLine = null;
    target.excellentDetailScrollview = null;

    // Listeners are removed after the fields are nulled; the saved view references still hold the
    // views for this step.
    relativeConnectionSellerView.setOnClickListener(null);
    relativeConnectionSellerView = null;
    mytnJumpYnsView.setOnClickListener(null);
    mytnJumpYnsView = null;
  }
}
