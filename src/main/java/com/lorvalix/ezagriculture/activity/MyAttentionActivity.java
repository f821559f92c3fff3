/*
 * Shows two follow lists in a ViewPager. Custom CommonTabView tabs sit under an IndicatorDrawable
 * underline. The activity keeps a reference to each fragment and replaces it whenever the pager
 * instantiates a page, so the title button and the delete button reach the attached instances.
 * Deleting collects the focus ids of the checked items in the visible tab and asks for
 * confirmation. It then hands the ids to FollowsUtil, with that tab's refresh as the callback.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.MyAttentionCooperativeListFragment;
import com.lorvalix.ezagriculture.fragment.MyAttentionExpertListFragment;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the experts and the cooperatives the user follows, one tab each. As in
 * MyCollectionActivity, the right title button toggles selection mode on both tabs and the
 * delete button unfollows the checked items of the visible tab.
 */
public class MyAttentionActivity extends TitleActivity {

    private ViewPager viewPager;
    private Button delete;
    private XTabLayout tabLayout;
    private IndicatorDrawable indicatorDrawable;

    /**
     * The length of titles sets the page count, the tab width and the offscreen limit. Index 0 is
     * experts and index 1 is cooperatives throughout.
     */
    private final String[] titles = new String[2];
    private MyAttentionExpertListFragment expertListFragment;
    private MyAttentionCooperativeListFragment cooperativeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        setTitle(getString(R.string.my_attention_title));
        setRightTextBtnText(getString(R.string.select));
        setRightTextColor(getResources().getColor(R.color.common_green));
        viewPager = findViewById(R.id.my_attention_view_pager);
        delete = findViewById(R.id.my_attention_delete);
        tabLayout = findViewById(R.id.my_attention_tab_layout);
        delete.setOnClickListener(v -> deleteSelected());

        titles[0] = getString(R.string.my_attention_expert);
        titles[1] = getString(R.string.my_attention_cooperative);
        // These instances are what getItem returns. After a restore, the pager's restored
        // fragments take their place through instantiateItem.
        expertListFragment = new MyAttentionExpertListFragment();
        cooperativeListFragment = new MyAttentionCooperativeListFragment();
        initTabs();
    }

    private void initTabs() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? expertListFragment : cooperativeListFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super can return a fragment that the fragment manager restored, not the one from
                // getItem. The fields are reassigned to the attached fragment, so
                // rightTextBtnPressed and deleteSelected do not act on detached instances.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    expertListFragment = (MyAttentionExpertListFragment) fragment;
                } else {
                    cooperativeListFragment = (MyAttentionCooperativeListFragment) fragment;
                }
                return fragment;
            }
        });
        // Both lists stay alive, so their selection state and results survive a tab switch.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab takes an equal share of the screen width. With two tabs on a 1080-pixel-wide
        // screen, each gets 540.
        final int tabWidth = ScreenUtil.getScreen().width() / titles.length;
        for (int i = 0; i < titles.length; i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            CommonTabView tabView = new CommonTabView(this);
            tab.setCustomView(tabView);
            tabView.setTabName(titles[i]);
            tabView.setTabSelected(i == 0);
            if (i == 0) {
                // The indicator draws on the tab strip, which is the XTabLayout's first child.
                indicatorDrawable = new IndicatorDrawable((LinearLayout) tabLayout.getChildAt(0), this);
                // The first tab's offset is known only after layout. The indicator is sized on the
                // first global layout, and the listener then removes itself so it does not run on
                // every later layout.
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        indicatorDrawable.updateWidth(tabWidth, 10, tabView.getOffset());
                        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager. Swipes move the tabs through
                // setupWithViewPager.
                viewPager.setCurrentItem(tab.getPosition());
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setTabSelected(true);
                    indicatorDrawable.updateWidth(tabWidth, 10, 0);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setTabSelected(false);
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void rightTextBtnPressed() {
        // The mode is read from the button's own text. While it shows the select string, a press
        // enters selection mode; otherwise it leaves it. Both fragments get the same flag, and the
        // delete button follows it. The text switches to cancel or back to select, so the next
        // press reverses all of it.
        boolean select = getRightTextText().equals(getString(R.string.select));
        expertListFragment.isSelect(select);
        cooperativeListFragment.isSelect(select);
        delete.setVisibility(select ? View.VISIBLE : View.GONE);
        setRightTextBtnText(getString(select ? R.string.cancel : R.string.select));
    }

    private void deleteSelected() {
        final List<String> ids = new ArrayList<>();
        PageListResp<? extends AttentionResq<?>> result;
        final Runnable refresh;
        final String none;
        // Page 0 is the expert tab and any other page is the cooperative tab. The Runnable
        // captures that tab's setRefresh, so the confirm callback refreshes the tab the ids came
        // from even if the user switches tabs while the dialog is open.
        if (viewPager.getCurrentItem() == 0) {
            result = expertListFragment.getResult();
            refresh = expertListFragment::setRefresh;
            none = "您已经没有关注的专家了";
        } else {
            result = cooperativeListFragment.getResult();
            refresh = cooperativeListFragment::setRefresh;
            none = "您已经没有关注的益农社了";
        }
        // A null result, a null list or an empty list all count as nothing followed, and each
        // shows the tab's own message.
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            ToastUtils.showShort(none);
            return;
        }
        // Only checked items add their focus id. For example, with three items of which only the
        // second is checked, ids holds one id.
        for (AttentionResq<?> item : result.getList()) {
            if (item.isSelected()) {
                ids.add(item.getFocusId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.showShort(R.string.my_attention_none_selected);
            return;
        }
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.hint))
                .setNegativeButton()
                .setMsg(getString(R.string.my_attention_delete_confirm))
                .setPositiveButton("确定", v -> FollowsUtil.getInstance().deleteAll(ids, refresh::run))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
