/*
 * Binds SupplyDetailActivity's views by id, from the title bar, map views and banner through the
 * product text fields to the bottom buttons. It attaches one debouncing click listener to each of
 * four of them, and every listener forwards the tapped view to target.onViewClicked. Those four
 * views are also kept here, because unbind first clears all of the activity's fields and then
 * removes the listeners through these references. Binding must happen after the layout is set, and
 * unbind may run only once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.youth.banner.Banner;

public class SupplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a repeated call.
   */
  private SupplyDetailActivity target;

  /**
   * The four views that carry listeners; the rest are bound only into the activity.
   */
  private View mytnJumpYnsView;
  private View connectionSellerView;
  private View goShopView;
  private View goHereView;

  /**
   * Uses the decor view as root, so any id in the activity's window can be found; call it after
   * setContentView.
   */
  @UiThread
  public SupplyDetailActivity_ViewBinding(SupplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every required id is searched under; the final target is captured by
   * the listeners below.
   */
  @UiThread
  public SupplyDetailActivity_ViewBinding(final SupplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw IllegalStateException with the
    // quoted field text, leaving later fields unset.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ConstraintLayout.class);
    // Two map views are bound: MyMapView from this app and Baidu's MapView below; both must exist
    // in the layout.
    target.myMapView = Utils.findRequiredViewAsType(source, R.id.my_map_view, "field 'myMapView'", MyMapView.class);
    target.productBanner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'productBanner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.specificationPre = Utils.findRequiredViewAsType(source, R.id.specification_pre, "field 'specificationPre'", TextView.class);
    target.specification = Utils.findRequiredViewAsType(source, R.id.specification, "field 'specification'", TextView.class);
    target.inventoryPre = Utils.findRequiredViewAsType(source, R.id.inventory_pre, "field 'inventoryPre'", TextView.class);
    target.inventory = Utils.findRequiredViewAsType(source, R.id.inventory, "field 'inventory'", TextView.class);
    target.publishTimePre = Utils.findRequiredViewAsType(source, R.id.publish_time_pre, "field 'publishTimePre'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    target.connectionPersonPre = Utils.findRequiredViewAsType(source, R.id.connection_person_pre, "field 'connectionPersonPre'", TextView.class);
    target.connectionPerson = Utils.findRequiredViewAsType(source, R.id.connection_person, "field 'connectionPerson'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.productIntroTitle = Utils.findRequiredViewAsType(source, R.id.product_intro_title, "field 'productIntroTitle'", TextView.class);
    target.productIntro = Utils.findRequiredViewAsType(source, R.id.product_intro, "field 'productIntro'", TextView.class);
    target.productIntroFengXianTitle = Utils.findRequiredViewAsType(source, R.id.product_intro_feng_xian_title, "field 'productIntroFengXianTitle'", TextView.class);
    target.productIntroFengXian = Utils.findRequiredViewAsType(source, R.id.product_intro_feng_xian, "field 'productIntroFengXian'", TextView.class);
    // Typed as NestedScrollView, so swapping the layout element for another scroll container
    // breaks binding.
    target.supplyDetailScrollView = Utils.findRequiredViewAsType(source, R.id.supply_detail_scroll_view, "field 'supplyDetailScrollView'", NestedScrollView.class);
    // View.class accepts any view type for this field.
    target.addressLine = Utils.findRequiredViewAsType(source, R.id.address_line, "field 'addressLine'", View.class);
    // The first clickable view is looked up untyped, cast into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.mytn_jump_yns, "field 'mytnJumpYns' and method 'onViewClicked'");
    target.mytnJumpYns = Utils.castView(view, R.id.mytn_jump_yns, "field 'mytnJumpYns'", TextView.class);
    mytnJumpYnsView = view;
    // A debouncing listener ignores taps while a previous tap's reset is still pending on the main
    // thread, so rapid taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBtnBetweenLeftLine = Utils.findRequiredViewAsType(source, R.id.bottom_btn_between_left_line, "field 'bottomBtnBetweenLeftLine'", View.class);
    target.bottomBtnBetweenRightLine = Utils.findRequiredViewAsType(source, R.id.bottom_btn_between_right_line, "field 'bottomBtnBetweenRightLine'", View.class);
    // Bound as a LinearLayout with no listener.
    target.bottomWangdianAndLianxi = Utils.findRequiredViewAsType(source, R.id.bottom_wangdian_and_lianxi, "field 'bottomWangdianAndLianxi'", LinearLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    // The three remaining actions share onViewClicked with the one above, so that method must
    // branch on the tapped view's id.
    view = Utils.findRequiredView(source, R.id.connection_seller, "field 'connectionSeller' and method 'onViewClicked'");
    target.connectionSeller = Utils.castView(view, R.id.connection_seller, "field 'connectionSeller'", TextView.class);
    connectionSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_shop, "field 'goShop' and method 'onViewClicked'");
    target.goShop = Utils.castView(view, R.id.go_shop, "field 'goShop'", TextView.class);
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; its listener, like the others, keeps a reference to the activity until
    // unbind removes it.
    view = Utils.findRequiredView(source, R.id.go_here, "field 'goHere' and method 'onViewClicked'");
    target.goHere = Utils.castView(view, R.id.go_here, "field 'goHere'", TextView.class);
    goHereView = view;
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
    SupplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else means a second call throws instead of touching the
    // views again.
    this.target = null;

    // Frees the activity of its view references, including both map views and the banner.
    target.titleBack = null;
    target.titleShare = null;
    target.titleContainer = null;
    target.myMapView = null;
    target.productBanner = null;
    target.title = null;
    target.price = null;
    target.distance = null;
    target.specificationPre = null;
    target.specification = null;
    target.inventoryPre = null;
    target.inventory = null;
    target.publishTimePre = null;
    target.publishTime = null;
    target.connectionPersonPre = null;
    target.connectionPerson = null;
    target.address = null;
    target.productIntroTitle = null;
    target.productIntro = null;
    target.productIntroFengXianTitle = null;
    target.productIntroFengXian = null;
    target.supplyDetailScrollView = null;
    target.addressLine = null;
    target.mytnJumpYns = null;
    target.bottomBtnBetweenLeftLine = null;
    target.bottomBtnBetweenRightLine = null;
    target.bottomWangdianAndLianxi = null;
    target.map = null;
    target.connectionSeller = null;
    target.goShop = null;
    target.goHere = null;

    // Listeners are removed only after the fields are cleared, which works because the kept view
    // references are still set here.
    mytnJumpYnsView.setOnClickListener(null);
    mytnJumpYnsView = null;
    connectionSellerView.setOnClickListener(null);
    connectionSellerView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    goHereView.setOnClickListener(null);
    goHereView = null;
  }
}
