/*
 * Binds HomeFragment's view fields and eleven click targets from the inflated layout, then undoes
 * it all in unbind. The constructor looks up each required view and stores the plain fields on the
 * fragment. It keeps each clickable view in a field of its own so that unbind can later remove its
 * listener. Every click goes to the fragment's single onViewClicked(View). unbind may run only
 * once and clears both the fragment's fields and the listeners.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.wanglu1209.bannerlibrary.Banner;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second call is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views held only so that unbind can detach their listeners.
   */
  private View homeZhuanJiaRenZhengView;
  private View homeXinXiYuanRenZhengView;
  private View homeShangJiaRenZhengView;
  private View homePeiXunCardView;
  private View homeZhuanJiaZiXunCardView;
  private View homeFoodView;
  private View homeStayView;
  private View homeTravelView;
  private View agricultureListMoreView;
  private View homeBianMinServiceCardView;
  private View homeGongyiServiceCardView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn.
    View view;
    // Each lookup fails with the quoted description when the id is missing from the layout or the
    // view has a different type.
    target.homeCommonSearch = Utils.findRequiredViewAsType(source, R.id.home_common_search, "field 'homeCommonSearch'", CommonSearchTitle.class);
    target.homeAgricultureNews = Utils.findRequiredViewAsType(source, R.id.home_agriculture_news, "field 'homeAgricultureNews'", RadioButton.class);
    target.homeTechPromotion = Utils.findRequiredViewAsType(source, R.id.home_tech_promotion, "field 'homeTechPromotion'", RadioButton.class);
    target.agricultureList = Utils.findRequiredViewAsType(source, R.id.agriculture_list, "field 'agricultureList'", RecyclerView.class);
    // The banner field is bound to home_banner_two.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner_two, "field 'banner'", Banner.class);
    target.homeAgricultureRadioGroup = Utils.findRequiredViewAsType(source, R.id.home_agriculture_radio_group, "field 'homeAgricultureRadioGroup'", RadioGroup.class);
    target.homeNotifyTextContainer = Utils.findRequiredViewAsType(source, R.id.home_notify_container, "field 'homeNotifyTextContainer'", ConstraintLayout.class);
    target.homeNotifyText = Utils.findRequiredViewAsType(source, R.id.home_notify_text, "field 'homeNotifyText'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run the reset
    // posted by the previous click, across all such listeners.
    view = Utils.findRequiredView(source, R.id.home_zhuan_jia_ren_zheng, "method 'onViewClicked'");
    homeZhuanJiaRenZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment tells the targets apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for home_xin_xi_yuan_ren_zheng; each block differs only in the id and the field
    // that keeps the view.
    view = Utils.findRequiredView(source, R.id.home_xin_xi_yuan_ren_zheng, "method 'onViewClicked'");
    homeXinXiYuanRenZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_shang_jia_ren_zheng, "method 'onViewClicked'");
    homeShangJiaRenZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pei_xun_card, "method 'onViewClicked'");
    homePeiXunCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_zhuan_jia_zi_xun_card, "method 'onViewClicked'");
    homeZhuanJiaZiXunCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_food, "method 'onViewClicked'");
    homeFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_stay, "method 'onViewClicked'");
    homeStayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_travel, "method 'onViewClicked'");
    homeTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agriculture_list_more also routes to onViewClicked, not to a separate handler.
    view = Utils.findRequiredView(source, R.id.agriculture_list_more, "method 'onViewClicked'");
    agricultureListMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bian_min_service_card, "method 'onViewClicked'");
    homeBianMinServiceCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last target; after this the constructor has set every field that unbind clears.
    view = Utils.findRequiredView(source, R.id.home_gongyi_service_card, "method 'onViewClicked'");
    homeGongyiServiceCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected even while the fragment lives
    // on.
    target.homeCommonSearch = null;
    target.homeAgricultureNews = null;
    target.homeTechPromotion = null;
    target.agricultureList = null;
    target.banner = null;
    target.homeAgricultureRadioGroup = null;
    target.homeNotifyTextContainer = null;
    target.homeNotifyText = null;

    // Each listener captures the fragment, so removing it drops the view's reference to the
    // fragment as well as this object's reference to the view.
    homeZhuanJiaRenZhengView.setOnClickListener(null);
    homeZhuanJiaRenZhengView = null;
    homeXinXiYuanRenZhengView.setOnClickListener(null);
    homeXinXiYuanRenZhengView = null;
    homeShangJiaRenZhengView.setOnClickListener(null);
    homeShangJiaRenZhengView = null;
    homePeiXunCardView.setOnClickListener(null);
    homePeiXunCardView = null;
    homeZhuanJiaZiXunCardView.setOnClickListener(null);
    homeZhuanJiaZiXunCardView = null;
    homeFoodView.setOnClickListener(null);
    homeFoodView = null;
    homeStayView.setOnClickListener(null);
    homeStayView = null;
    homeTravelView.setOnClickListener(null);
    homeTravelView = null;
    agricultureListMoreView.setOnClickListener(null);
    agricultureListMoreView = null;
    homeBianMinServiceCardView.setOnClickListener(null);
    homeBianMinServiceCardView = null;
    // Every click field is non-null here, because the constructor either set all of them or threw.
    homeGongyiServiceCardView.setOnClickListener(null);
    homeGongyiServiceCardView = null;
  }
}
