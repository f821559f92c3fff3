/*
 * Builds the supply-and-demand screen, which has four parts: a search title, an auto-playing
 * banner, a category row, and a three-tab pager of list fragments with custom tab views and a
 * drawn underline. The search title's right button opens the publish screen when the user is
 * logged in, and the login screen otherwise. onViewCreated runs initView first, which sets up the
 * title, then the pager and tabs. It then runs initData, which creates the banner adapter and
 * sends the banner request, and finally wires the category row to a selection dialog. The dialog's
 * result is kept in level and productBean, shown in the row's text, and passed as the filter to
 * all three page fragments.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.github.wanglu1209.bannerlibrary.Banner;
import com.github.wanglu1209.bannerlibrary.BannerPagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.PublishBuySellActivity;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.adapter.AdapterDemoTwo;
import com.lorvalix.ezagriculture.bean.BannerBean;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BannerResp;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;
import com.lorvalix.ezagriculture.view.ProDuctSelectDialog;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求信息
 */
public class BuySellFragmentTwo extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.common_search)
    CommonSearchTitle commonSearch;
    @BindView(R.id.buy_sell_banner_two)
    Banner buySellBannerTwo;
    @BindView(R.id.buy_cell_view_pager)
    ViewPager buyCellViewPager;

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    CollapsingToolbarLayout toolbar;
    @BindView(R.id.buy_sell_two_top_select_type)
    LinearLayout buySellTwoTopSelectType;
    @BindView(R.id.buy_sell_two_top_select)
    LinearLayout buySellTwoTopSelect;
    @BindView(R.id.fragment_buy_sell_scroll_view)
    LinearLayout fragmentBuySellScrollView;
    @BindView(R.id.buy_sell_two_top_select_type_tv)
    TextView buySellTwoTopSelectTypeTv;
    /**
     * Created in initData before the banner request goes out, so the success callback always finds
     * it ready to receive bannerImages.
     */
    private AdapterDemoTwo bannerAdapter;
    /**
     * Raw banner list from the last successful response. The click listener indexes it by banner
     * position, which works because bannerImages is built from it in the same order.
     */
    private List<BannerResp> bannerRespList;


    /**
     * Its length of 3 drives the page count, the offscreen limit, the tab width and the tab loop,
     * so titles and pages must stay the same size.
     */
    private String[] mTitleStr = new String[3];
    private List<Fragment> pageList;
    /**
     * These three fields hold the same instances that go into pageList, so showClassSelect can
     * push filters to the live pages; each view creation replaces them.
     */
    private NewBuySellExcellentProductListFragment newBuySellExcellentProductListFragment;
    private NewSupplyListFragment newSupplyListFragment;
    private NewBuyingListFragment newBuyingListFragment;
    /**
     * Created while the first tab is set up and later reused by the tab-selected listener, so it
     * must exist before any tab selection fires.
     */
    private IndicatorDrawable indicatorDrawable;
    /**
     * Cleared at the start of every successful banner load so a repeated load does not append
     * duplicate images.
     */
    private List<BannerBean> bannerImages = new ArrayList<>();
    /**
     * 当前的 层级
     */
    private int level;
    /**
     * 当前的 商品 类型
     */
    private District[] productBean = new District[3];


    /**
     * Sets an empty Bundle so getArguments returns a non-null value for this fragment.
     */
    public static BuySellFragmentTwo newInstance() {
        BuySellFragmentTwo fragment = new BuySellFragmentTwo();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate rather than onViewCreated; initRadioGroupAndViewPager clears and
        // refills it each time the view is created, so getItem reads the current pages at 0..2.
        pageList = new ArrayList<>();
        // Fills the titles before any view exists, because the pager and tabs read mTitleStr
        // during onViewCreated.
        initTabS();

    }

    public void initTabS() {
        mTitleStr[0] = "名特优农产品";
        mTitleStr[1] = "供应";
        mTitleStr[2] = "求购";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_sell_two, container, false);
        // Fills every @BindView field from rootView; onViewCreated touches these views, so binding
        // must happen here first.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager and tabs are set up before the banner data loads; the category-row click
        // listener is attached last.
        initView();

        initData();

        buySellTwoTopSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassSelect();
            }
        });

    }


    private void initData() {
        bannerAdapter = new AdapterDemoTwo(getActivity());
        // 加载banner图数据
        initBannerData();
    }

    /**
     * 加载banner图数据
     */
    private void initBannerData() {
        // Sends the token, the key and an empty JSON body; the banner is only configured inside
        // successResp, so it stays unset if the request fails.
        Services.buySellService.buySellBanner(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<BannerResp>>>() {
                    @Override
                    protected void successResp(BaseResp<List<BannerResp>> bannerRespBaseResp) {
                        bannerImages.clear();
                        bannerRespList = bannerRespBaseResp.getResult();
                        convertBannerRespToImageList();
                        bannerAdapter.setData(bannerImages);
                        // The chain sets dot images, attaches the adapter, adds the click handler
                        // and then starts auto play, so play begins only once the adapter holds
                        // data.
                        buySellBannerTwo.setDotGravity(1)
                                // 设置小点为图片
                                .setDot(R.drawable.banner_short, R.drawable.banner_lone)
                                // 绑定adapter
                                .setAdapter(bannerAdapter)
                                // 设置点击事件
                                .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // Opens the web page only when the banner has both a
                                        // non-empty URL and a non-empty title; otherwise the tap
                                        // does nothing.
                                        if (!TextUtils.isEmpty(bannerRespList.get(position).getUrl()) && !TextUtils.isEmpty(bannerRespList.get(position).getTitle())) {
                                            WebActivity.launch(getActivity(),bannerRespList.get(position).getUrl(),bannerRespList.get(position).getTitle());
                                        }
                                    }
                                })
                                // 开始自动轮播
                                .startAutoPlay();
                    }
                });
    }

    /**
     * 将bannerResp转化为 bannerImages
     */
    private void convertBannerRespToImageList() {
        // Produces one BannerBean per response, using the image URL from getMap and the banner
        // title, in response order.
        for (int i = 0; i < bannerRespList.size(); i++) {
            BannerResp bannerResp = bannerRespList.get(i);
            bannerImages.add(new BannerBean(bannerResp.getMap().getImgUrl(), bannerResp.getTitle()));
        }
    }

    /**
     * Returns just the image URLs in response order, for example three banners give a list of
     * three strings.
     */
    private List<String> convertToImageList(List<BannerResp> bannerResps) {
        List<String> banners = new ArrayList<>();
        for (int i = 0; i < bannerResps.size(); i++)
            banners.add(bannerResps.get(i).getMap().getImgUrl());
        return banners;
    }


    private void initView() {

        initSearchTitle();

        initRadioGroupAndViewPager();
    }


    private void initRadioGroupAndViewPager() {
        //初始化各fragment
        newBuySellExcellentProductListFragment = new NewBuySellExcellentProductListFragment();
        newSupplyListFragment = new NewSupplyListFragment();
        newBuyingListFragment = new NewBuyingListFragment();
        // Clearing first keeps exactly three entries when the view is recreated, so getItem at
        // positions 0 to 2 returns the current instances.
        pageList.clear();
        pageList.add(newBuySellExcellentProductListFragment);
        pageList.add(newSupplyListFragment);
        pageList.add(newBuyingListFragment);

        //viewpager加载adapter
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager());
        buyCellViewPager.setAdapter(tabAdapter);
        buyCellViewPager.setCurrentItem(0, false);
        // A limit of 3 with only 3 pages keeps every page alive while the user swipes, so none is
        // destroyed and rebuilt.
        buyCellViewPager.setOffscreenPageLimit(mTitleStr.length);

        // 将TabLayout和ViewPager进行关联，让两者联动起来
        tabLayout.setupWithViewPager(buyCellViewPager);
        // Splits the screen width evenly with integer division; for example 1080 px over 3 titles
        // gives 360 px per tab.
        int tabWidth = ScreenUtil.getScreen().width() / mTitleStr.length;

        for (int i = 0, length = mTitleStr.length; i < length; i++) {
            // setupWithViewPager has just created one tab per page title, so tabs 0 to 2 exist
            // here.
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            final CommonTabView tabView = new CommonTabView(getActivity());
            tab.setCustomView(tabView);
            tabView.setTabName(mTitleStr[i]);
            if (i == 0) {
                tabView.setTabSelected(true);
                // The tab layout's first child is taken as the strip that holds the tabs; the
                // underline drawable is attached to it.
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                indicatorDrawable = new IndicatorDrawable(mTabStrip, getActivity());
                // Waits until the first tab view has been laid out so getOffset returns a measured
                // value. The listener removes itself, so it runs once.
                ViewTreeObserver observer = tabView.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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

        //tab click listener,处理点击和滑动同时存在的下划线的移动（同步）
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                buyCellViewPager.setCurrentItem(tab.getPosition());

                //下划线显示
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
     * Serves the prebuilt fragments from pageList and the titles from mTitleStr;
     * setupWithViewPager reads these titles to name the tabs.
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
            return pageList.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleStr[position];
        }
    }


    /**
     * Hides the left button and shows an add icon on the right; search submit and the left button
     * do nothing here.
     */
    private void initSearchTitle() {
        commonSearch.setLeftBtnGone();
        commonSearch.setRightBtnDrawable(R.drawable.add_green);
        commonSearch.setListener(new CommonSearchTitle.OnWedgetClickListener() {
            @Override
            public void onSearchSubmit() {
            }

            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
               // Checks the login state on each tap, so a user who logs in later goes straight to
               // publishing.
               if(DataCenter.getInstance().isLogin()){
                   ActivityUtils.startActivity(getContext(), PublishBuySellActivity.class);
               }else{
                   ActivityUtils.startActivity(getActivity(), LoginActivity.class);
               }
            }
        });
    }

    /**
     * Passes the current level and productBean to the dialog so it opens with the previous
     * selection.
     */
    public void showClassSelect() {
        ProDuctSelectDialog dialog = new ProDuctSelectDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putSerializable("productClass", productBean);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener(new ProDuctSelectDialog.OnProductSelectedListener() {

            @Override
            public void onProductSelectedListener(District[] productBeans, int level) {
                // Replaces the stored array with the dialog's array, so the next dialog and the
                // filters both use the new choice.
                productBean = productBeans;
                BuySellFragmentTwo.this.level = level;
                buySellTwoTopSelectTypeTv.setText("");
                // Concatenates the chosen names only to test whether anything is selected; if no
                // entry is non-null, the placeholder text is shown.
                StringBuilder stringBuilder = new StringBuilder();
                for (District mProductBean : productBean) {

                    if (mProductBean != null) {
                        stringBuilder.append(mProductBean.getName());
                    }

                }

                if(TextUtils.isEmpty(stringBuilder)){
                    buySellTwoTopSelectTypeTv.setText("选择类别");
                }

                // Each non-null entry overwrites the text in index order, so the deepest chosen
                // level wins; for example [A, B, null] displays B.
                for (int i = 0; i < productBean.length; i++) {

                    if (productBean[i] != null) {

                        switch (i) {
                            case 0:
                                buySellTwoTopSelectTypeTv.setText(productBean[i].getName());
                                break;

                            case 1:
                                buySellTwoTopSelectTypeTv.setText(productBean[i].getName());
                                break;

                            case 2:
                                buySellTwoTopSelectTypeTv.setText(productBean[i].getName());
                                break;
                            default:
                                break;
                        }

                    }

                }



                // All three pages receive the same array as their filter.
                newBuySellExcellentProductListFragment.setFilter(productBean);
                newSupplyListFragment.setFilter(productBean);
                newBuyingListFragment.setFilter(productBean);


            }
        });
        // Shown through the child fragment manager under a fixed tag.
        dialog.show(getChildFragmentManager(), "ProductSelectDialog");
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

}
