/*
 * Binds and releases BuySellFragmentTwo's ten view fields. ButterKnife.bind in onCreateView builds
 * this binding, and its constructor looks up each view by id in the inflated root and assigns it
 * to the fragment. unbind sets every field back to null and may be called only once per binding.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.github.wanglu1209.bannerlibrary.Banner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

public class BuySellFragmentTwo_ViewBinding implements Unbinder {

    private BuySellFragmentTwo target;

    @UiThread
    public BuySellFragmentTwo_ViewBinding(BuySellFragmentTwo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must contain all ten views with these types.
        target.commonSearch = Utils.findRequiredViewAsType(source, R.id.common_search, "field 'commonSearch'", CommonSearchTitle.class);
        target.buySellBannerTwo = Utils.findRequiredViewAsType(source, R.id.buy_sell_banner_two, "field 'buySellBannerTwo'", Banner.class);
        target.buyCellViewPager = Utils.findRequiredViewAsType(source, R.id.buy_cell_view_pager, "field 'buyCellViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CollapsingToolbarLayout.class);
        target.buySellTwoTopSelectType = Utils.findRequiredViewAsType(source, R.id.buy_sell_two_top_select_type, "field 'buySellTwoTopSelectType'", LinearLayout.class);
        target.buySellTwoTopSelect = Utils.findRequiredViewAsType(source, R.id.buy_sell_two_top_select, "field 'buySellTwoTopSelect'", LinearLayout.class);
        target.fragmentBuySellScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_buy_sell_scroll_view, "field 'fragmentBuySellScrollView'", LinearLayout.class);
        target.buySellTwoTopSelectTypeTv = Utils.findRequiredViewAsType(source, R.id.buy_sell_two_top_select_type_tv, "field 'buySellTwoTopSelectTypeTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BuySellFragmentTwo target = this.target;
        // The target is cleared before the fields are, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, each of these fragment fields is null, so any code that touches views
        // later must be skipped.
        target.commonSearch = null;
        target.buySellBannerTwo = null;
        target.buyCellViewPager = null;
        target.tabLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.buySellTwoTopSelectType = null;
        target.buySellTwoTopSelect = null;
        target.fragmentBuySellScrollView = null;
        target.buySellTwoTopSelectTypeTv = null;
    }
}
