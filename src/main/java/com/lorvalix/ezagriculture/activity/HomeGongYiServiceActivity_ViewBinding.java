/*
 * Binds the six views of HomeGongYiServiceActivity by id into its package-visible fields, and
 * unbind sets them back to null. Each lookup is required and names its field in the error thrown
 * when the view is missing or has another type. The root is either a given view or the activity's
 * decor view.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;

public class HomeGongYiServiceActivity_ViewBinding implements Unbinder {
    private HomeGongYiServiceActivity target;

    @UiThread
    public HomeGongYiServiceActivity_ViewBinding(HomeGongYiServiceActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set, as
        // onCreate does by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeGongYiServiceActivity_ViewBinding(HomeGongYiServiceActivity target, View source) {
        this.target = target;

        // Because every lookup is required, all six ids must be present in the layout on every
        // screen. This includes the welfare views and their container, which the single-list
        // branch only hides.
        target.serverWelfare = Utils.findRequiredViewAsType(source, R.id.server_welfare, "field 'serverWelfare'", TextView.class);
        target.welfareRecyclerView = Utils.findRequiredViewAsType(source, R.id.welfare_recycler_view, "field 'welfareRecyclerView'", RecyclerView.class);
        target.fragmentMultipleListTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_multiple_list_tab_layout, "field 'fragmentMultipleListTabLayout'", XTabLayout.class);
        target.fragmentMultipleListViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_multiple_list_view_pager, "field 'fragmentMultipleListViewPager'", ViewPager.class);
        // This LinearLayout is the container that onCreate shows or hides depending on isGongYi.
        target.quFenZiXunAndNongJi = Utils.findRequiredViewAsType(source, R.id.qu_fen_zi_xun_and_nong_ji, "field 'quFenZiXunAndNongJi'", LinearLayout.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeGongYiServiceActivity target = this.target;
        // A second unbind call throws, because target is set to null before the fields are
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null releases the activity's references to these views.
        target.serverWelfare = null;
        target.welfareRecyclerView = null;
        target.fragmentMultipleListTabLayout = null;
        target.fragmentMultipleListViewPager = null;
        target.quFenZiXunAndNongJi = null;
        target.no = null;
    }
}
