/*
 * Shows the user's saved items on four swipeable pages, one per category, with a tab bar above
 * them and a select/delete mode that the title bar's right button toggles. onCreate fills the tab
 * titles first, then builds the four page fragments and hands them to a pager adapter that the tab
 * bar follows. The titles array and the fragment list share one index order, and both the
 * selection toggle and the delete handler cast list entries by that fixed index. Deleting gathers
 * the selected entries' focus ids from the current page's loaded result and, after confirmation,
 * removes them and tells that page to refresh.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.BaseFragment;
import com.lorvalix.ezagriculture.fragment.MyAttentionBuyingListFragment;
import com.lorvalix.ezagriculture.fragment.MyAttentionCountrySideTourListFragment;
import com.lorvalix.ezagriculture.fragment.MyAttentionExcellentListFragment;
import com.lorvalix.ezagriculture.fragment.MyAttentionSupplyProductListFragment;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TourBean;
import com.lorvalix.ezagriculture.net.bean.attention.BuyingMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.ExcellentMapBean;
import com.lorvalix.ezagriculture.net.bean.attention.SupplyMapBean;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends TitleActivity, whose title bar supplies the right-hand text button that is read and
 * written here and the rightTextBtnPressed hook that it calls.
 */
public class MyCollectionActivity extends TitleActivity {

    @BindView(R.id.collection_view_pager)
    ViewPager collectionViewPager;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.scroll_view_tab_layout)
    XTabLayout scrollViewTabLayout;

    private TabAdapter mAdapter;
    /**
     * Four tab titles, filled by initTabS; its length also sets the page count, the off-screen
     * page limit and each tab's width.
     */
    private String[] mTitleStr = new String[4];
    /**
     * Pages in tab order: MyAttentionSupplyProductListFragment,
     * MyAttentionCountrySideTourListFragment, MyAttentionExcellentListFragment,
     * MyAttentionBuyingListFragment. The adapter may replace entries with restored instances, so
     * pages are read through this list rather than through the fields below.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private MyAttentionSupplyProductListFragment myAttentionSupplyProductListFragment;
    /**
     * Indicator drawn on the tab strip; created while setting up the first tab and resized again
     * on every tab selection.
     */
    private IndicatorDrawable indicatorDrawable;
    private MyAttentionCountrySideTourListFragment myAttentionCountrySideTourListFragment;
    private MyAttentionExcellentListFragment myAttentionExcellentListFragment;
    private MyAttentionBuyingListFragment myAttentionBuyingListFragment;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        setTitle("我的收藏");
        setRightTextBtnText("选择");
        setRightTextColor(getResources().getColor(R.color.common_green));

        // initTabS must run before initView, because the adapter setup copies the titles into the
        // custom tab views and would otherwise get nulls.
        initTabS();
        initView();
    }

    public void initTabS() {
        mTitleStr[0] = getResources().getString(R.string.supply_agricultural_product);
        mTitleStr[1] = getResources().getString(R.string.supply_service);
        mTitleStr[2] = getResources().getString(R.string.best_produce);
        mTitleStr[3] = getResources().getString(R.string.buying);
    }

    /**
     * Toggles selection mode. While the button reads "选择", every page enters selection mode and
     * the delete button appears; otherwise every page leaves it and the delete button hides. The
     * button text is swapped only at the very end, so each earlier check still sees the text from
     * before this press.
     */
    @Override
    protected void rightTextBtnPressed() {
        // These casts rely on mFragments keeping the order built in initView; reordering that list
        // would throw ClassCastException here.
        MyAttentionSupplyProductListFragment fragment = (MyAttentionSupplyProductListFragment) mFragments.get(0);
        if (getRightTextText().equals("选择")) {
            fragment.isSelect(true);
        } else {
            fragment.isSelect(false);
        }

        MyAttentionCountrySideTourListFragment fragment2 = (MyAttentionCountrySideTourListFragment) mFragments.get(1);
        if (getRightTextText().equals("选择")) {
            fragment2.isSelect(true);
        } else {
            fragment2.isSelect(false);
        }

        MyAttentionExcellentListFragment fragment3 = (MyAttentionExcellentListFragment) mFragments.get(2);
        if (getRightTextText().equals("选择")) {
            fragment3.isSelect(true);
        } else {
            fragment3.isSelect(false);
        }

        MyAttentionBuyingListFragment fragment4 = (MyAttentionBuyingListFragment) mFragments.get(3);
        if (getRightTextText().equals("选择")) {
            fragment4.isSelect(true);
        } else {
            fragment4.isSelect(false);
        }

        if (getRightTextText().equals("选择")) {
            delete.setVisibility(View.VISIBLE);
            setRightTextBtnText(getString(R.string.cancel));
        } else {
            delete.setVisibility(View.GONE);
            setRightTextBtnText(getString(R.string.select));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds one fragment per tab in the same order as mTitleStr; the adapter then serves them by
     * position.
     */
    private void initView() {
        myAttentionSupplyProductListFragment = new MyAttentionSupplyProductListFragment();
        myAttentionCountrySideTourListFragment = new MyAttentionCountrySideTourListFragment();
        myAttentionExcellentListFragment = new MyAttentionExcellentListFragment();
        myAttentionBuyingListFragment = new MyAttentionBuyingListFragment();
        mFragments.add(myAttentionSupplyProductListFragment);
        mFragments.add(myAttentionCountrySideTourListFragment);
        mFragments.add(myAttentionExcellentListFragment);
        mFragments.add(myAttentionBuyingListFragment);
        initAdapter();
    }

    private void initAdapter() {
        // The pager gets its adapter before setupWithViewPager, so the tab layout can create one
        // tab per page using getPageTitle.
        mAdapter = new TabAdapter(getSupportFragmentManager());
        collectionViewPager.setAdapter(mAdapter);
        collectionViewPager.setCurrentItem(0, false);
        // With four pages and a limit of four, every page lies within the limit of whichever page
        // is current, so none is torn down while swiping and the toggle and delete handler can
        // reach each fragment.
        collectionViewPager.setOffscreenPageLimit(mTitleStr.length);

        scrollViewTabLayout.setupWithViewPager(collectionViewPager);

        // Each tab gets an equal share of the screen width; on a screen 1080 pixels wide that is
        // 1080 / 4 = 270.
        final int tabWidth = ScreenUtil.getScreen().width() / mTitleStr.length;

        // Replaces each tab created by setupWithViewPager with a CommonTabView that draws the
        // title and selected state; only the first starts selected, matching setCurrentItem(0).
        for (int i = 0, len = mTitleStr.length; i < len; i++) {
            final XTabLayout.Tab tab = scrollViewTabLayout.getTabAt(i);
            final CommonTabView tabView = new CommonTabView(this);
            tab.setCustomView(tabView);

            tabView.setTabName(mTitleStr[i]);
            if (i == 0) {
                tabView.setTabSelected(true);
                // The tab layout's first child is taken as the strip that holds the tab views, and
                // the indicator is drawn against it.
                LinearLayout tabStrip = (LinearLayout) scrollViewTabLayout.getChildAt(0);
                indicatorDrawable = new IndicatorDrawable(tabStrip, this);
                // The first tab view's offset is known only after layout, so the indicator is
                // sized from a global layout listener that removes itself after its first call and
                // so runs once.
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

        // Keeps the pager, the tab views and the indicator in step when a tab is chosen; unlike
        // the initial sizing, the indicator update here passes an offset of 0.
        scrollViewTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                collectionViewPager.setCurrentItem(tab.getPosition());
                // A tab without a custom view returns null, so the state update is guarded.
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

    /**
     * Serves the four fragments from mFragments by position; as a FragmentStatePagerAdapter it
     * saves and restores page state through the fragment manager.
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

        /**
         * When the fragment manager restores a page from saved state, super returns that restored
         * fragment instead of calling getItem. Writing it back into mFragments keeps the list
         * pointing at the instance actually on screen, which the casts and getResult calls
         * elsewhere depend on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleStr[position];
        }
    }

    /**
     * Deletes the selected favourites on the visible page. Every case follows the same steps: read
     * the page's last loaded result, collect the focus id of each selected entry, ask for
     * confirmation, then delete the ids in one call and refresh that page only from the success
     * callback. A null result or an empty list shows a toast instead of the dialog.
     */
    @OnClick(R.id.delete)
    public void onViewClicked() {
        // Captured by the dialog's click listener, so the delete uses the ids collected when the
        // delete button was pressed.
        List<String> list = new ArrayList<>();
        switch (collectionViewPager.getCurrentItem()) {
            case 0:
                list.clear();
                // The local shadows the field of the same name and is read from mFragments, which
                // may hold a restored instance rather than the one created in initView.
                MyAttentionSupplyProductListFragment myAttentionSupplyProductListFragment = (MyAttentionSupplyProductListFragment) mFragments.get(0);
                PageListResp<AttentionResq<SupplyMapBean>> result = myAttentionSupplyProductListFragment.getResult();
                if (result != null) {
                    if (result.getList() != null && result.getList().size() > 0) {
                        for (int i = 0; i < result.getList().size(); i++) {
                            if (result.getList().get(i).isSelected()) {
                                list.add(result.getList().get(i).getFocusId());
                            }
                        }
                        // The dialog opens whenever the loaded list has entries; if none of them
                        // is selected, the id list passed to deleteAll is empty.
                        new AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FollowsUtil.getInstance().deleteAll(list, new FollowsUtil.CallBack() {
                                            @Override
                                            public void success() {
                                                // Reloads the page so the removed entries disappear;
                                                // only the success callback triggers this refresh.
                                                myAttentionSupplyProductListFragment.setRefresh();
                                            }
                                        });
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showShort("您已经没有收藏的供应农产品了");
                    }
                } else {
                    ToastUtils.showShort("您已经没有收藏的供应农产品了");
                }
                break;
            case 1:
                //供应服务
                list.clear();
                MyAttentionCountrySideTourListFragment myAttentionCountrySideTourListFragment = (MyAttentionCountrySideTourListFragment) mFragments.get(1);
                // The tour page's result holds TourBean entries directly rather than AttentionResq
                // wrappers, but they expose the same isSelected and getFocusId.
                PageListResp<TourBean> result1 = myAttentionCountrySideTourListFragment.getResult();
                if (result1 != null) {
                    if (result1.getList() != null && result1.getList().size() > 0) {
                        for (int i = 0; i < result1.getList().size(); i++) {
                            if (result1.getList().get(i).isSelected()) {
                                list.add(result1.getList().get(i).getFocusId());
                            }
                        }
                        new AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FollowsUtil.getInstance().deleteAll(list, new FollowsUtil.CallBack() {
                                            @Override
                                            public void success() {
                                                myAttentionCountrySideTourListFragment.setRefresh();
                                            }
                                        });
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showShort("您已经没有收藏的供应服务了");
                    }
                } else {
                    ToastUtils.showShort("您已经没有收藏的供应服务了");
                }
                break;
            case 2:
                //名特优农产品

                list.clear();
                MyAttentionExcellentListFragment myAttentionExcellentListFragment = (MyAttentionExcellentListFragment) mFragments.get(2);
                PageListResp<AttentionResq<ExcellentMapBean>> result2 = myAttentionExcellentListFragment.getResult();
                if (result2 != null) {
                    if (result2.getList() != null && result2.getList().size() > 0) {
                        for (int i = 0; i < result2.getList().size(); i++) {
                            if (result2.getList().get(i).isSelected()) {
                                list.add(result2.getList().get(i).getFocusId());
                            }
                        }
                        new AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FollowsUtil.getInstance().deleteAll(list, new FollowsUtil.CallBack() {
                                            @Override
                                            public void success() {
                                                myAttentionExcellentListFragment.setRefresh();
                                            }
                                        });
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showShort("您已经没有收藏的名特优农产品了");
                    }
                } else {
                    ToastUtils.showShort("您已经没有收藏的名特优农产品了");
                }
                break;
            case 3:
                //求购商品
                list.clear();
                MyAttentionBuyingListFragment myAttentionBuyingListFragment = (MyAttentionBuyingListFragment) mFragments.get(3);
                PageListResp<AttentionResq<BuyingMapBean>> result3 = myAttentionBuyingListFragment.getResult();
                if (result3 != null) {
                    if (result3.getList() != null && result3.getList().size() > 0) {
                        for (int i = 0; i < result3.getList().size(); i++) {
                            if (result3.getList().get(i).isSelected()) {
                                list.add(result3.getList().get(i).getFocusId());
                            }
                        }
                        new AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FollowsUtil.getInstance().deleteAll(list, new FollowsUtil.CallBack() {
                                            @Override
                                            public void success() {
                                                myAttentionBuyingListFragment.setRefresh();
                                            }
                                        });
                                    }
                                })
                                .show();
                    } else {
                        ToastUtils.showShort("您已经没有收藏的求购商品了");
                    }
                } else {
                    ToastUtils.showShort("您已经没有收藏的求购商品了");
                }
                break;
            // With getCount returning four, the current item is always 0 to 3, so this branch does
            // nothing.
            default:
                break;
        }
    }
}
