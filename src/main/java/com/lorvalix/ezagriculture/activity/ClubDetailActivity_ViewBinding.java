/*
 * Binds ClubDetailActivity's view fields to views found by id under a source view, and sends
 * clicks on seven of them to the activity's onViewClicked. The constructor looks up each required
 * view, casts it to the field's type and stores it on the target. The seven clickable views are
 * also kept here, so unbind can take their listeners off. unbind clears every bound field and
 * listener and drops the target, and calling it a second time throws.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.JudgeNestedScrollView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClubDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ClubDetailActivity target;

  /**
   * The clickable views are held separately so unbind can still reach them after the target's
   * fields have been nulled.
   */
  private View titleRightImage1View;
  private View newRecommendContainerView;
  private View newsCenterMoreView;
  private View bestProduceMoreView;
  private View clubIntroductionView;
  private View clubDetailQiuGouMoreView;
  private View clubDetailGongYingMoreView;

  @UiThread
  public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubDetailActivity_ViewBinding(final ClubDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View and then cast, so the same
    // object gets both the field and the listener.
    View view;
    target.topBackImage = Utils.findRequiredViewAsType(source, R.id.top_back_image, "field 'topBackImage'", Banner.class);
    // The description names the field and the method, and it goes into the exception thrown when
    // no view has this id.
    view = Utils.findRequiredView(source, R.id.title_right_image_1, "field 'titleRightImage1' and method 'onViewClicked'");
    target.titleRightImage1 = Utils.castView(view, R.id.title_right_image_1, "field 'titleRightImage1'", ImageView.class);
    titleRightImage1View = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a posted reset
    // has run on the main thread, so a quick double tap reaches onViewClicked once. The clicked
    // view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. A missing id or a wrong type
    // throws here, when the binding is made, not at first use.
    target.clubName = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'clubName'", TextView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_recommend_container, "field 'newRecommendContainer' and method 'onViewClicked'");
    target.newRecommendContainer = Utils.castView(view, R.id.new_recommend_container, "field 'newRecommendContainer'", LinearLayout.class);
    newRecommendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_center_more, "field 'newsCenterMore' and method 'onViewClicked'");
    target.newsCenterMore = Utils.castView(view, R.id.news_center_more, "field 'newsCenterMore'", TextView.class);
    newsCenterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsCenter = Utils.findRequiredViewAsType(source, R.id.news_center, "field 'newsCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.best_produce_more, "field 'bestProduceMore' and method 'onViewClicked'");
    target.bestProduceMore = Utils.castView(view, R.id.best_produce_more, "field 'bestProduceMore'", TextView.class);
    bestProduceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bestProduce = Utils.findRequiredViewAsType(source, R.id.best_produce, "field 'bestProduce'", TextView.class);
    target.bestProduceList = Utils.findRequiredViewAsType(source, R.id.best_produce_list, "field 'bestProduceList'", RecyclerView.class);
    target.countrysideTour = Utils.findRequiredViewAsType(source, R.id.countryside_tour, "field 'countrysideTour'", TextView.class);
    target.countrysideTourMore = Utils.findRequiredViewAsType(source, R.id.countryside_tour_more, "field 'countrysideTourMore'", TextView.class);
    // Each cast only checks the view's class, so the view with this id must be a LinearLayout or a
    // subclass. The same holds for the project's own widget types below.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", RoundRectImageView.class);
    view = Utils.findRequiredView(source, R.id.club_introduction, "field 'clubIntroduction' and method 'onViewClicked'");
    target.clubIntroduction = Utils.castView(view, R.id.club_introduction, "field 'clubIntroduction'", TextView.class);
    clubIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clubDetailQiuGouRy = Utils.findRequiredViewAsType(source, R.id.club_detail_qiu_gou_ry, "field 'clubDetailQiuGouRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.club_detail_qiu_gou_more, "field 'clubDetailQiuGouMore' and method 'onViewClicked'");
    target.clubDetailQiuGouMore = Utils.castView(view, R.id.club_detail_qiu_gou_more, "field 'clubDetailQiuGouMore'", TextView.class);
    clubDetailQiuGouMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clubDetailGongYingRy = Utils.findRequiredViewAsType(source, R.id.club_detail_gong_ying_ry, "field 'clubDetailGongYingRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.club_detail_gong_ying_more, "field 'clubDetailGongYingMore' and method 'onViewClicked'");
    target.clubDetailGongYingMore = Utils.castView(view, R.id.club_detail_gong_ying_more, "field 'clubDetailGongYingMore'", TextView.class);
    clubDetailGongYingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTwo = Utils.findRequiredViewAsType(source, R.id.toolbar_two, "field 'toolbarTwo'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.clubDetailQiuGouLy = Utils.findRequiredViewAsType(source, R.id.club_detail_qiu_gou_ly, "field 'clubDetailQiuGouLy'", LinearLayout.class);
    target.clubDetailGongYingLy = Utils.findRequiredViewAsType(source, R.id.club_detail_gong_ying_ly, "field 'clubDetailGongYingLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because this.target is nulled before the fields are cleared.
    ClubDetailActivity target = this.target;
    // A repeated unbind throws instead of running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so from here on the bindings count as cleared.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object still exists.
    target.topBackImage = null;
    target.titleRightImage1 = null;
    target.clubName = null;
    target.newsTitle = null;
    target.newRecommendContainer = null;
    target.newsCenterMore = null;
    target.newsCenter = null;
    target.bestProduceMore = null;
    target.bestProduce = null;
    target.bestProduceList = null;
    target.countrysideTour = null;
    target.countrysideTourMore = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.ivBack = null;
    target.collapse = null;
    target.newsImage = null;
    target.clubIntroduction = null;
    target.clubDetailQiuGouRy = null;
    target.clubDetailQiuGouMore = null;
    target.clubDetailGongYingRy = null;
    target.clubDetailGongYingMore = null;
    target.toolbarTwo = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    target.viewPager = null;
    target.clubDetailQiuGouLy = null;
    target.clubDetailGongYingLy = null;

    // Listeners are removed too, because each one holds the target activity and would keep it
    // reachable from its view.
    titleRightImage1View.setOnClickListener(null);
    titleRightImage1View = null;
    newRecommendContainerView.setOnClickListener(null);
    newRecommendContainerView = null;
    newsCenterMoreView.setOnClickListener(null);
    newsCenterMoreView = null;
    bestProduceMoreView.setOnClickListener(null);
    bestProduceMoreView = null;
    clubIntroductionView.setOnClickListener(null);
    clubIntroductionView = null;
    clubDetailQiuGouMoreView.setOnClickListener(null);
    clubDetailQiuGouMoreView = null;
    clubDetailGongYingMoreView.setOnClickListener(null);
    clubDetailGongYingMoreView = null;
  }
}
