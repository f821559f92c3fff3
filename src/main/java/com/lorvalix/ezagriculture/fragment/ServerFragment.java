/*
 * Shows the information screen: a search title with both side buttons hidden, above a tab strip
 * and a pager with one FindZiXunListFragmentTwo per category fetched from the home service. The
 * fetch callback fills the titles and child fragments in matching order, then initAdapter wires
 * the pager, tab layout, custom tab views and an underline indicator. The pager shows nothing
 * until that response arrives with at least one category. Tabs share the screen width, and a
 * selection change switches the pager page and the tab's selected style.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AgriInfoCategories;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseFragment {
    /**
     * The three views are bound by ServerFragment_ViewBinding through ButterKnife in onCreateView.
     */
    @BindView(R.id.common_search)
    CommonSearchTitle commonSearch;
    @BindView(R.id.server_fragment_tab_layout)
    XTabLayout serverFragmentTabLayout;
    @BindView(R.id.server_fragment_view_pager)
    ViewPager serverFragmentViewPager;

    /**
     * Child pages, index-aligned with mTitleStr.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TabAdapter mAdapter;
    /**
     * Tab titles; the adapter's page count and the width split both use its length, so it must be
     * set before initAdapter.
     */
    private String[] mTitleStr;
    /**
     * Created for the first tab and reused by the selection listener.
     */
    private IndicatorDrawable indicatorDrawable;
    /**
     * Categories from the last successful fetch.
     */
    private List<AgriInfoCategories> resultTwo;

    public ServerFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static ServerFragment newInstance() {
        ServerFragment fragment = new ServerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server, container, false);
        // The returned binder is kept in unbinder so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search bar is set up at once; the tabs wait for the network response.
        initTitle();
        initTableListTwo();
    }

    private void initTitle() {
        commonSearch.setRightBtnGone();
        commonSearch.setLeftBtnGone();
    }

    private void initTableListTwo() {
        Services.homeService.agriInfoCategories(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<List<AgriInfoCategories>>>() {
            @Override
            protected void successResp(BaseResp<List<AgriInfoCategories>> agriInfoCategoriesBaseResp) {
                // A null response, a null result or an empty list leaves the pager without an
                // adapter.
                if (agriInfoCategoriesBaseResp != null) {
                    resultTwo = agriInfoCategoriesBaseResp.getResult();
                    if (resultTwo != null && resultTwo.size() > 0) {
                        // Cleared first so that a second response doesn't add pages next to the
                        // old ones.
                        mFragments.clear();
                        mTitleStr = new String[resultTwo.size()];
                        for (int i = 0; i < resultTwo.size(); i++) {
                            mTitleStr[i] = resultTwo.get(i).getColumnName();
                            // Each category's column id goes to its own list fragment, so page i
                            // shows category i.
                            FindZiXunListFragmentTwo findZiXunListFragmentTwo = new FindZiXunListFragmentTwo();
                            findZiXunListFragmentTwo.setCategoryId(resultTwo.get(i).getColumnId());
                            mFragments.add(findZiXunListFragmentTwo);
                        }
                        // Setting the offscreen limit to the number of categories keeps every page
                        // alive once it is created.
                        serverFragmentViewPager.setOffscreenPageLimit(resultTwo.size());
                        initAdapter();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TabAdapter(getChildFragmentManager());
        serverFragmentViewPager.setAdapter(mAdapter);
        // Page 0 is selected without animation, so the pager starts on the first tab, which is
        // also the one given the indicator.
        serverFragmentViewPager.setCurrentItem(0, false);
        serverFragmentViewPager.setOffscreenPageLimit(mTitleStr.length);
        serverFragmentTabLayout.setupWithViewPager(serverFragmentViewPager);

        // Tabs share the screen width equally
        int screenWidth = ScreenUtil.getScreen().width();
        // Integer division, so with a width of 1080 and 4 tabs each tab gets 270; any remainder is
        // dropped.
        int tabWidth = screenWidth / mTitleStr.length;
        for (int i = 0, len = mTitleStr.length; i < len; i++) {
            // Tabs exist here because setupWithViewPager created one per page.
            XTabLayout.Tab tab = serverFragmentTabLayout.getTabAt(i);
            CommonTabView tabView = new CommonTabView(getActivity());
            tab.setCustomView(tabView);
            tabView.setTabName(mTitleStr[i]);
            if (i == 0) {
                tabView.setTabSelected(true);
                // The tab strip's first child is passed to the indicator.
                LinearLayout tabLayout = (LinearLayout) serverFragmentTabLayout.getChildAt(0);
                indicatorDrawable = new IndicatorDrawable(tabLayout, getActivity());
                // The first tab view's offset is known only after layout, so the indicator width
                // is set in a layout listener that removes itself after the first pass.
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        indicatorDrawable.updateWidth(tabWidth, 10, tabView.getOffset());
                        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                tabView.setTabSelected(false);
            }
        }
        serverFragmentTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                CommonTabView commonTabView = (CommonTabView) tab.getCustomView();
                serverFragmentViewPager.setCurrentItem(tab.getPosition());
                if (commonTabView != null) {
                    commonTabView.setTabSelected(true);
                    // On later selections the indicator is updated with an offset of 0 rather than
                    // the tab's offset.
                    indicatorDrawable.updateWidth(tabWidth, 10, 0);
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
     * Serves the prebuilt child fragments and titles by position; getItem returns the stored
     * instance each time instead of creating one.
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
}
