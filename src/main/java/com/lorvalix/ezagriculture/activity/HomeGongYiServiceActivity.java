/*
 * One activity serves three screens, chosen by intent extras. With isGongYi true, it shows a
 * welfare grid above tabs for tech categories. Otherwise, an articleType of 1 shows tech-category
 * tabs and any other value shows agri-info tabs. Each category callback fills mTitleStr and
 * mFragments in the same loop and then calls initAdapter. initAdapter connects the ViewPager, the
 * XTabLayout, one CommonTabView per tab and the indicator. TabAdapter reads those two shared
 * fields, so it is created only after both are filled.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.IconTextListAdaper;
import com.lorvalix.ezagriculture.bean.IconTextEntity;
import com.lorvalix.ezagriculture.fragment.FindInfoMultipListFragmentTwo;
import com.lorvalix.ezagriculture.fragment.FindZiXunListFragmentTwo;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AgriInfoCategories;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.net.bean.Welfare;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeGongYiServiceActivity extends TitleActivity {

    /**
     * Intent extra key that launch writes and onCreate reads, with -1 as the default.
     */
    public  static final  String ARTICLE_TYPE = "articleType";

    @BindView(R.id.server_welfare)
    TextView serverWelfare;
    @BindView(R.id.welfare_recycler_view)
    RecyclerView welfareRecyclerView;
    @BindView(R.id.fragment_multiple_list_tab_layout)
    XTabLayout fragmentMultipleListTabLayout;
    @BindView(R.id.fragment_multiple_list_view_pager)
    ViewPager fragmentMultipleListViewPager;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.qu_fen_zi_xun_and_nong_ji)
    LinearLayout quFenZiXunAndNongJi;
    private TabAdapter mAdapter;
    private IndicatorDrawable indicatorDrawable;

    private String[] mTitleStr;
    private List<TechCategory> result;
    private List<AgriInfoCategories> resultTwo;
    private BaseQuickAdapter welfareAdapter;
    /**
     * Holds the number of welfare entries with a non-empty URL; any count above zero shows the
     * welfare grid.
     */
    int isShow=0;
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
        setContentView(R.layout.activity_home_gong_yi_service);
        ButterKnife.bind(this);
        setRightTextBtnGone();
        if (getIntent()!=null){
            // If the extra is absent it defaults to false, which selects the single-list branch.
            boolean isGongYi = getIntent().getBooleanExtra("isGongYi", false);
            if (isGongYi){
                setTitle("公益服务");
                quFenZiXunAndNongJi.setVisibility(View.VISIBLE);
                initTableList();
                initTop();//获取福利list初始化福利界面
            }else {
                quFenZiXunAndNongJi.setVisibility(View.GONE);
                //1农技推广/2农业咨讯
                int articleType = getIntent().getIntExtra(ARTICLE_TYPE, -1);
                if (articleType==1){
                    initTableList();
                    setTitle("农技推广");
                }else {
                    initTableListTwo();
                    setTitle("农业资讯");
                }
            }
        }
    }

    /**
     * Always sets both extras, so the defaults in onCreate apply only when the activity is started
     * by some other route.
     */
    public static void launch(Context context,int articleType,boolean isGongYi) {
        Intent intent = new Intent(context, HomeGongYiServiceActivity.class);
        intent.putExtra(ARTICLE_TYPE,articleType);
        intent.putExtra("isGongYi",isGongYi);
        context.startActivity(intent);
    }

    private void initTop(){
        //福利
        initWelfare();
        initWelfareData();
    }
    /**
     * Field initializers run before onCreate, so this list exists when initWelfare gives it to the
     * adapter as its starting, empty data.
     */
    private List<IconTextEntity> welfareDatas = new ArrayList<>();
    private void initWelfare() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        welfareRecyclerView.setLayoutManager(gridLayoutManager);

        welfareAdapter = new IconTextListAdaper<>(R.layout.layout_icon_text, welfareDatas);
        welfareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // After setNewData the adapter's items are the Welfare objects from the response. A
            // tap is ignored unless both the URL and the title are non-empty.
            Welfare welfare = (Welfare)adapter.getData().get(position);
            if (!TextUtils.isEmpty(welfare.getUrl())
                    && !TextUtils.isEmpty(welfare.getTitle())) {
                ShareWebActivity.launch(this, welfare.getUrl(), welfare.getTitle());
            }
        });
        welfareRecyclerView.setAdapter(welfareAdapter);
    }

    private void initWelfareData() {
        Services.serviceService.welfareList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<Welfare>>>() {
            @Override
            protected void successResp(BaseResp<List<Welfare>> resp) {
                if (resp.getResult() != null && resp.getResult().size() > 0) {
                    // setNewData replaces the adapter's data with the response list, so the grid
                    // holds every entry, including those without a URL.
                    welfareAdapter.setNewData(resp.getResult());
                    for (int i = 0; i < resp.getResult().size(); i++) {
                        if (!TextUtils.isEmpty(resp.getResult().get(i).getUrl())){
                            isShow++;
                        }
                    }
                    // The grid is shown when at least one entry has a URL.
                    // For example, 4 entries with 3 URLs show the grid.
                    if (isShow>0){
                        welfareRecyclerView.setVisibility(View.VISIBLE);
                        no.setVisibility(View.GONE);
                    }else {
                        welfareRecyclerView.setVisibility(View.GONE);
                        no.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A null or empty welfare result hides the grid and shows the "no" text view.
                    welfareRecyclerView.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * 科技资询类别
     */
    private void initTableList() {
        Services.serviceService.agriTechCategories(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<TechCategory>>>() {
            @Override
            protected void successResp(BaseResp<List<TechCategory>> resp) {
                if (resp != null) {
                    result = resp.getResult();
                    if (result != null && result.size() > 0) {
                        // Titles and fragments are added in the same loop, so index i in mTitleStr
                        // and index i in mFragments describe the same category; TabAdapter depends
                        // on this.
                        mTitleStr = new String[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            mTitleStr[i] = result.get(i).getName();

                            FindInfoMultipListFragmentTwo fragment = new FindInfoMultipListFragmentTwo();
                            fragment.setCategoryId(result.get(i).getId());
                            // Fragments are appended to mFragments, and each one carries its
                            // category id for loading its own list.
                            mFragments.add(fragment);
                        }
                        // Setting the offscreen limit to the category count keeps every page's
                        // fragment alive; initAdapter sets the same value again from
                        // mTitleStr.length.
                        fragmentMultipleListViewPager.setOffscreenPageLimit(result.size());
                        // Runs only when the result is non-empty; a null or empty result leaves
                        // the pager without an adapter and the tab row empty.
                        initAdapter();
                    }
                }
            }
        });
    }

    /**
     * 资询咨询类别
     */
    private void initTableListTwo() {
        Services.homeService.agriInfoCategories(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<AgriInfoCategories>>>() {
            @Override
            protected void successResp(BaseResp<List<AgriInfoCategories>> resp) {
                if (resp != null) {
                    resultTwo = resp.getResult();
                    if (resultTwo != null && resultTwo.size() > 0) {
                        // Same structure as initTableList, but titles and ids come from
                        // getColumnName and getColumnId of the agri-info categories.
                        mTitleStr = new String[resultTwo.size()];
                        for (int i = 0; i < resultTwo.size(); i++) {
                            mTitleStr[i] = resultTwo.get(i).getColumnName();

                            FindZiXunListFragmentTwo fragment = new FindZiXunListFragmentTwo();
                            fragment.setCategoryId(resultTwo.get(i).getColumnId());
                            // Appends each agri-info category's fragment to mFragments.
                            mFragments.add(fragment);
                        }
                        fragmentMultipleListViewPager.setOffscreenPageLimit(resultTwo.size());
                        initAdapter();
                    }
                }
            }
        });
    }

    /**
     * Shared by both category callbacks and TabAdapter; position i serves the tab titled
     * mTitleStr[i].
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private void initAdapter() {
        mAdapter = new TabAdapter(getSupportFragmentManager());
        fragmentMultipleListViewPager.setAdapter(mAdapter);
        // Opens on the first page without animation, which matches tab 0 being marked as selected
        // below.
        fragmentMultipleListViewPager.setCurrentItem(0, false);
        fragmentMultipleListViewPager.setOffscreenPageLimit(mTitleStr.length);

        fragmentMultipleListTabLayout.setupWithViewPager(fragmentMultipleListViewPager);

        int screenWidth = ScreenUtil.getScreen().width();
        // Divides the screen evenly among the tabs. For example, 1080 px across 4 titles gives 270
        // px per tab, and integer division drops any remainder. mTitleStr is never empty here
        // because both callers check size > 0.
        final int tabWidth = screenWidth / mTitleStr.length;

        for (int i = 0, length = mTitleStr.length; i < length; i++) {
            // Depends on setupWithViewPager having created one tab per adapter page, so each index
            // up to mTitleStr.length - 1 has a tab.
            XTabLayout.Tab tab = fragmentMultipleListTabLayout.getTabAt(i);
            final CommonTabView tabView = new CommonTabView(this);
            tab.setCustomView(tabView);
            tabView.setTabName(mTitleStr[i]);

            if (i == 0) {
                // 默认选中第一个tab
                tabView.setTabSelected(true);
                //获得 Tabl上层的LinearLayout 的引用
                LinearLayout tabStrip = (LinearLayout) fragmentMultipleListTabLayout.getChildAt(0);
                indicatorDrawable = new IndicatorDrawable(tabStrip, this);
                // The indicator update needs the tab view's offset, which exists only after
                // layout. So the update waits for the first global layout and then removes the
                // listener so that it runs once.
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                indicatorDrawable.updateWidth(tabWidth, 10, tabView.getOffset());
                                tabView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });
            } else {
                tabView.setTabSelected(false);
            }
        }

        fragmentMultipleListTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                // Selecting a tab moves the pager to the same position, keeping pager and tabs in
                // step.
                fragmentMultipleListViewPager.setCurrentItem(tab.getPosition());
                if (tabView != null) {
                    tabView.setTabSelected(true);
                    // Later selections pass an offset of 0, whereas the first layout uses the tab
                    // view's measured offset.
                    indicatorDrawable.updateWidth(tabWidth, 10, 0);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                CommonTabView tabView = (CommonTabView) tab.getCustomView();
                if (tabView != null) {
                    // Clears the selected look on the tab being left, so only one tab view appears
                    // selected at a time.
                    tabView.setTabSelected(false);
                }

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves the fragments prebuilt in mFragments instead of creating them. getCount comes from
     * mTitleStr, so both arrays must have the same length.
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
            // Returns the instance built in the category callback, which already holds its
            // category id.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from the same array used for the custom tab views.
            return mTitleStr[position];
        }
    }
}
