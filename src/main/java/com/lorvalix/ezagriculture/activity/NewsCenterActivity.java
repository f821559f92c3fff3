/*
 * Shows news columns as swipeable tabs. onCreate reads gfcId from the launching intent and, only
 * when it is present, asks the server for the column list. Each column yields a title in mTitleStr
 * and a list fragment in mFragments at the same index. initAdapter wires a ViewPager to those
 * arrays, attaches the tab layout, gives every tab a custom view and sets up the indicator.
 * TabAdapter reads both shared arrays, so they must be filled before it is created.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.BaseFragment;
import com.lorvalix.ezagriculture.fragment.SimpleMultipListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.ColumnListBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsCenterActivity extends TitleActivity {

    @BindView(R.id.news_tab_layout)
    XTabLayout newsTabLayout;
    @BindView(R.id.news_view_pager)
    ViewPager newsViewPager;
    /**
     * Group id from the intent; it goes into both the column query and every column fragment.
     */
    private String gfcId;
    private List<ColumnListBean> result;
    private IndicatorDrawable indicatorDrawable;
    /**
     * Parallel to mTitleStr: index i holds the fragment for column i.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitleStr;
    private TabAdapter mAdapter;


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        ButterKnife.bind(this);
        setTitle("资讯中心");
        if (getIntent() != null) {
            gfcId = getIntent().getStringExtra("gfcId");
           // Without gfcId no request is made and the pager is never given an adapter.
           if (gfcId != null){
               getData();
           }
        }
    }


    private void getData() {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setGfcId(gfcId);
        Services.homeService.getColumnList(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<List<ColumnListBean>>>() {
            @Override
            protected void successResp(BaseResp<List<ColumnListBean>> data) {
                if (data != null) {
                    result = data.getResult();
                    // A null or empty column list also leaves the pager without an adapter.
                    if (result != null && result.size() > 0) {
                        mTitleStr = new String[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            mTitleStr[i] = result.get(i).getColumnName();
                            // Titles and fragments are filled in the same loop, so adapter
                            // position i matches column i.
                            mFragments.add(SimpleMultipListFragment.getInstance(gfcId, result.get(i).getColumnId()));
                        }
                        // A limit equal to the column count keeps every column's page alive while
                        // the user swipes.
                        newsViewPager.setOffscreenPageLimit(result.size());
                        initAdapter();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TabAdapter(getSupportFragmentManager());
        newsViewPager.setAdapter(mAdapter);
        newsViewPager.setCurrentItem(0, false);
        newsViewPager.setOffscreenPageLimit(mTitleStr.length);
        newsTabLayout.setupWithViewPager(newsViewPager);
        // Each tab gets an equal share of the screen width, truncated by integer division: 1080 px
        // across 4 columns gives 270 px, and across 7 gives 154. This width sizes the indicator.
        final int width = ScreenUtil.getScreen().width() / mTitleStr.length;
        for (int i = 0, length = mTitleStr.length; i < length; i++) {
            // setupWithViewPager creates one tab per page title, so getTabAt(i) exists for each
            // index in this loop.
            final XTabLayout.Tab tab = newsTabLayout.getTabAt(i);
            final CommonTabView tabView = new CommonTabView(this);
            tab.setCustomView(tabView);
            tabView.setTabName(mTitleStr[i]);
            if (i == 0) {
                tabView.setTabSelected(true);
                // The tab layout's first child is taken as the container of the tab item views,
                // and the indicator draws on it.
                LinearLayout viewTabItemContainer = (LinearLayout) newsTabLayout.getChildAt(0);
                indicatorDrawable = new IndicatorDrawable(viewTabItemContainer, this);
                // The first tab's offset is only known after layout, so the first indicator update
                // waits for a layout pass and then removes the listener so it runs only once.
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        indicatorDrawable.updateWidth(width, 10, tabView.getOffset());
                        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                tabView.setTabSelected(false);
            }
        }
        // Selection keeps the pager page, the tab view states and the indicator in step; here the
        // indicator is updated with offset 0 rather than a measured offset.
        newsTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                CommonTabView commonTabView = (CommonTabView) tab.getCustomView();
                newsViewPager.setCurrentItem(tab.getPosition());
                if (commonTabView != null) {
                    commonTabView.setTabSelected(true);
                    indicatorDrawable.updateWidth(width, 10, 0);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                CommonTabView commonTabView = (CommonTabView) tab.getCustomView();
                if (commonTabView != null) {
                    commonTabView.setTabSelected(false);
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves prebuilt fragments from mFragments and titles from mTitleStr, so getCount, getItem
     * and getPageTitle all depend on the two arrays having equal length.
     */
    private class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitleStr.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleStr[position];
        }

    }

    /**
     * Starts the screen for one group; a null gfcId means no column request is made.
     */
    public static void launch(Context context, String gfcId) {
        Intent intent = new Intent(context, NewsCenterActivity.class);
        intent.putExtra("gfcId", gfcId);
        context.startActivity(intent);
    }
}
