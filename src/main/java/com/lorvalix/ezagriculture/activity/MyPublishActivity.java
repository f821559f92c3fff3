/*
 * Shows the signed-in user's own published listings as pages of list fragments in a ViewPager,
 * with tabs, a select/cancel toggle in the title bar and a delete button. onCreate loads the user
 * from DataCenter, then initTabS fills the tab titles and initView builds the fragments, both
 * chosen by the user flag and, for flag 2, by the boolean intent extra "isNei"; initAdapter then
 * joins pager, tabs and custom tab views. The fragments list and mTitleStr are shared state whose
 * orders must match, because rightTextBtnPressed and onViewClicked cast list entries by fixed
 * index. Deleting collects selected ids from the visible page's fragment result, usually asks for
 * confirmation, calls the matching mineService endpoint and refreshes that fragment on success.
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
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.fragment.MyBuyingListFragment;
import com.lorvalix.ezagriculture.fragment.MyPublishBuyingListFragment;
import com.lorvalix.ezagriculture.fragment.MyPublishCountrySideTourListFragment;
import com.lorvalix.ezagriculture.fragment.MyPublishExcellentProductListFragment;
import com.lorvalix.ezagriculture.fragment.MyPublishSupplyListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdsReq;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.widget.CommonTabView;
import com.lorvalix.ezagriculture.widget.IndicatorDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyPublishActivity extends TitleActivity {

    /**
     * Pager holding one list fragment per page; its adapter is set either by initAdapter (flags 2
     * and 4) or by initNormalUserView (flags 1 and 3).
     */
    @BindView(R.id.my_publish_list_view_pager)
    ViewPager myPublishListViewPager;
    /**
     * Tab strip bound to the pager in initAdapter; it is hidden for flags 1 and 3 and for flag 2
     * users without "isNei".
     */
    @BindView(R.id.my_publish_scroll_view_tab_layout)
    XTabLayout myPublishScrollViewTabLayout;
    /**
     * Delete button, visible only while select mode is on as toggled by rightTextBtnPressed; its
     * clicks go to onViewClicked.
     */
    @BindView(R.id.delete)
    Button delete;

    /**
     * Page fragments in tab order. The instantiateItem overrides overwrite entries with the live
     * instances, and rightTextBtnPressed and onViewClicked cast entries by index, so each fragment
     * type must keep a fixed index for a given user flag.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as fragments; its size drives TabAdapter.getCount, the
     * offscreen page limit and the tab width. It stays empty for flags 1, 3 and 9.
     */
    private ArrayList<String> mTitleStr = new ArrayList<>();
    /**
     * Adapter created by initAdapter, which runs for flags 2 and 4.
     */
    private TabAdapter mAdapter;//viewpager适配器
    /**
     * User read once in onCreate; its getUserFlag value picks the tabs, pages, selection and
     * delete paths in every method below, each of which dereferences it directly.
     */
    private MobileCodeLoginResp.UserBean user;
    /**
     * Tab indicator built from the tab strip in initAdapter, resized on the first layout of tab 0
     * and again on each tab selection.
     */
    private IndicatorDrawable indicatorDrawable;

    /**
     * Set only by initNormalUserView, for the single-page layout of flags 1 and 3.
     */
    private FragmentPagerAdapter viewPagerAdapter;

    /**
     * These fields are reassigned each time the matching init method runs; selection and delete
     * read the fragments list entries, not these fields.
     */
    private MyPublishBuyingListFragment myPublishBuyingListFragment;
    private MyPublishSupplyListFragment myPublishSupplyListFragment;
    private MyPublishExcellentProductListFragment myPublishExcellentProductListFragment;
    private MyPublishCountrySideTourListFragment myPublishCountrySideTourListFragment;

    /**
     * Read only by onBackPressed for flag 1; while it is null, back behaves as usual.
     */
    private MyBuyingListFragment myBuyingFragment;
    /**
     * Id sent when deleting on the excellent-product page; reset to empty at the start of each
     * flag 2 delete click.
     */
    private String excellentProductId = "";


    /**
     * Paired with onPause so the analytics agent can time this screen's visible session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reported after the framework call, once the activity is actually resumed.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Closes the session opened in onResume.
        MobclickAgent.onPause(this);
    }

    /**
     * Setup order matters: layout, view binding and user must exist before tabs and pages are
     * built, and titles before the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind, otherwise the bound views could not be
        // found.
        setContentView(R.layout.activity_my_publish);
        // Binding comes before initTabS and initView because both touch the tab layout and the
        // pager.
        ButterKnife.bind(this);
        // Loaded before initTabS and initView, which both switch on its flag.
        user = DataCenter.getInstance().getUserInfo();
        // 设置标题
        setTitle("我的发布");
        // Starts outside select mode; rightTextBtnPressed compares the current text with "选择" to
        // decide which way to toggle.
        setRightTextBtnText("选择");
        setRightTextColor(getResources().getColor(R.color.common_green));
        // Titles must exist before initView, since initAdapter reads mTitleStr for page count and
        // tab widths.
        initTabS();
        initView();

        // Keeps the right button text in step with the visible page; only onPageSelected does any
        // work.
        myPublishListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Only flag 2 users with "isNei" have a page where the button text is blanked:
                // page 0, the excellent-product list, gets empty text and pages 1 to 3 get "选择".
                // Example: moving from page 0 to page 2 sets the text back to 选择, so the next
                // press enters select mode.
                if (user.getUserFlag() == 2)
                {

                    if (getIntent().getBooleanExtra("isNei", false))
                    {
                        if (position == 0)
                        {
                            // Empty text differs from "选择", so a press here takes the deselect
                            // branch of rightTextBtnPressed.
                            setRightTextBtnText("");
                        }
                        else
                        {
                            // Selecting any other page while select mode is on replaces the cancel
                            // text with 选择.
                            setRightTextBtnText("选择");
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

    }

    /**
     * Fills mTitleStr and sets the tab mode for the user flag; a flag not listed leaves titles
     * empty. For flags 1 and 3 it hands over to initNormalUserView and adds no titles.
     */
    public void initTabS()
    {
        // Cleared first so a repeated call does not append duplicate titles.
        mTitleStr.clear();
        switch (user.getUserFlag())
        {
            case 1://普通用户
            case 3://普通商户
                initNormalUserView();
                break;
            case 2://资讯员
                // Inner informationers ("isNei" true) get four scrollable tabs; this order must
                // equal the fragment order in initInfomationerView.
                if (getIntent().getBooleanExtra("isNei", false))
                {
                    // Page 0 is shown first, so the button starts blank here, overriding the 选择
                    // set in onCreate.
                    setRightTextBtnText("");
                    myPublishScrollViewTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                    mTitleStr.add("名特优农产品");
                    mTitleStr.add("乡村旅游");
                    mTitleStr.add("供应");
                    mTitleStr.add("求购");
                }
                else
                {
                    // Single fixed tab; initInfomationerView hides the tab layout for this case
                    // anyway.
                    myPublishScrollViewTabLayout.setTabMode(XTabLayout.MODE_FIXED);
                    mTitleStr.add("求购");
                }

                break;
            case 4://商户
                // Two fixed tabs matching initMerchantView's supply-then-buying order.
                myPublishScrollViewTabLayout.setTabMode(XTabLayout.MODE_FIXED);
                mTitleStr.add("供应");
                mTitleStr.add("求购");
                break;
            case 9://已注销
                // Cancelled account: only a toast, so no titles, fragments or adapter are set and
                // the pager stays empty.
                ToastUtils.showShort(R.string.user_delete);
                break;
        }
    }

    /**
     * Builds the page fragments with the same flag switch as initTabS; every branch except flag 9
     * ends with an adapter set on the pager.
     */
    private void initView()
    {
        switch (user.getUserFlag())
        {
            case 1://普通用户
            case 3://普通商户
                initNormalUserView();
                break;
            case 2://资讯员
                initInfomationerView();
                break;
            case 4://商户
                initMerchantView();
                break;
            case 9://已注销
                ToastUtils.showShort(R.string.user_delete);
                break;
        }
    }

    /**
     * Merchant pages: supply at index 0 and buying at index 1, matching the titles and the fixed
     * indexes used by rightTextBtnPressed and onViewClicked.
     */
    private void initMerchantView()
    {
        fragments.clear();
        //供应
        myPublishSupplyListFragment = new MyPublishSupplyListFragment();
        //求购
        myPublishBuyingListFragment = new MyPublishBuyingListFragment();
        //有序性：供应在左，求购在右

        fragments.add(myPublishSupplyListFragment);
        fragments.add(myPublishBuyingListFragment);

        // Runs after both fragments are in the list, since the adapter reads it for pages.
        initAdapter();
    }

    /**
     * Informationer pages, split by the "isNei" intent extra into four pages or a single buying
     * page.
     */
    private void initInfomationerView()
    {
        if (getIntent().getBooleanExtra("isNei", false))
        {
            fragments.clear();
            // One Bundle carrying isNei and the gfcId extra is shared as arguments by all four
            // fragments; gfcId is null when the intent has no such extra.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNei", true);
            bundle.putString("gfcId", getIntent().getStringExtra("gfcId"));
            //名特优产品
            myPublishExcellentProductListFragment = new MyPublishExcellentProductListFragment();
            myPublishExcellentProductListFragment.setArguments(bundle);
            //乡村旅游
            myPublishCountrySideTourListFragment = new MyPublishCountrySideTourListFragment();
            myPublishCountrySideTourListFragment.setArguments(bundle);
            //供应
            myPublishSupplyListFragment = new MyPublishSupplyListFragment();
            myPublishSupplyListFragment.setArguments(bundle);
            //求购
            myPublishBuyingListFragment = new MyPublishBuyingListFragment();
            myPublishBuyingListFragment.setArguments(bundle);

            // Insertion order must match mTitleStr: indexes 0 to 3 are cast to these exact types
            // in rightTextBtnPressed and onViewClicked.
            fragments.add(myPublishExcellentProductListFragment);//名特优农产品
            fragments.add(myPublishCountrySideTourListFragment);//乡村旅游
            fragments.add(myPublishSupplyListFragment);//供应
            fragments.add(myPublishBuyingListFragment);//求购
            initAdapter();

        }
        else
        {
            //外部资讯员
            myPublishScrollViewTabLayout.setVisibility(View.GONE);
            // External informationer: a single buying page created without arguments, so that
            // fragment gets neither isNei nor gfcId.
            fragments.clear();
            //求购
            myPublishBuyingListFragment = new MyPublishBuyingListFragment();

            fragments.add(myPublishBuyingListFragment);//求购
            initAdapter();
        }


    }

    /**
     * Flags 1 and 3: one buying page on a FragmentViewPagerAdapter, bypassing initAdapter, so no
     * tabs, custom tab views or indicator are built and mTitleStr stays empty.
     */
    private void initNormalUserView()
    {
        fragments.clear();
        myPublishScrollViewTabLayout.setVisibility(View.GONE);
        //求购
        myPublishBuyingListFragment = new MyPublishBuyingListFragment();
        fragments.add(myPublishBuyingListFragment); //求购
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // As in TabAdapter, the list is pointed at the fragment that is actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        ((FragmentViewPagerAdapter) viewPagerAdapter).setFragments(fragments);
        // Attached after setFragments has handed over the list, so the adapter has its page when
        // the pager first asks for items.
        myPublishListViewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Toggles select mode on every page of the current layout, not only the visible one. When the
     * button reads 选择, each fragment gets isSelect(true), the delete button appears and the text
     * becomes the cancel string; otherwise each gets isSelect(false), delete is hidden and the
     * text becomes the select string.
     */
    @Override
    protected void rightTextBtnPressed()
    {
        super.rightTextBtnPressed();
        // Indexes below follow the init methods: flags 1 and 3 and external flag 2 have buying at
        // 0; flag 4 has supply at 0 and buying at 1; inner flag 2 has product 0, tour 1, supply 2,
        // buying 3. A flag 9 user matches no block and only the text toggles.
        if (user.getUserFlag() == 1 || user.getUserFlag() == 3)
        {//普通用户 求购
            MyPublishBuyingListFragment fragment = (MyPublishBuyingListFragment) fragments.get(0);
            if (getRightTextText().equals("选择"))
            {
                fragment.isSelect(true);
            }
            else
            {
                fragment.isSelect(false);
            }

        }
        // Both merchant pages switch together, so selections on the hidden page are also enabled.
        if (user.getUserFlag() == 4)
        {//商户 供应和求购
            MyPublishSupplyListFragment fragment = (MyPublishSupplyListFragment) fragments.get(0);
            if (getRightTextText().equals("选择"))
            {
                fragment.isSelect(true);
            }
            else
            {
                fragment.isSelect(false);
            }

            MyPublishBuyingListFragment fragment_ = (MyPublishBuyingListFragment) fragments.get(1);
            if (getRightTextText().equals("选择"))
            {
                fragment_.isSelect(true);
            }
            else
            {
                fragment_.isSelect(false);
            }


        }
        // The inner informationer branch switches all four pages, including the excellent-product
        // page whose button text is blank while shown.
        if (user.getUserFlag() == 2)
        {
            if (getIntent().getBooleanExtra("isNei", false))
            {
                //资讯员里面包含：名特优农产品，乡村旅游，供应，求购
                MyPublishExcellentProductListFragment fragment = (MyPublishExcellentProductListFragment) fragments.get(0);
                if (getRightTextText().equals("选择"))
                {
                    fragment.isSelect(true);
                }
                else
                {
                    fragment.isSelect(false);
                }

                MyPublishCountrySideTourListFragment fragment_cst = (MyPublishCountrySideTourListFragment) fragments.get(1);
                if (getRightTextText().equals("选择"))
                {
                    fragment_cst.isSelect(true);
                }
                else
                {
                    fragment_cst.isSelect(false);
                }

                MyPublishSupplyListFragment fragment_sp = (MyPublishSupplyListFragment) fragments.get(2);
                if (getRightTextText().equals("选择"))
                {
                    fragment_sp.isSelect(true);
                }
                else
                {
                    fragment_sp.isSelect(false);
                }

                MyPublishBuyingListFragment fragment_b = (MyPublishBuyingListFragment) fragments.get(3);
                if (getRightTextText().equals("选择"))
                {
                    fragment_b.isSelect(true);
                }
                else
                {
                    fragment_b.isSelect(false);
                }
            }
            else
            {
                MyPublishBuyingListFragment fragment = (MyPublishBuyingListFragment) fragments.get(0);
                if (getRightTextText().equals("选择"))
                {
                    fragment.isSelect(true);
                }
                else
                {
                    fragment.isSelect(false);
                }
            }
        }
        // The text changes only here, after every fragment above has been updated, so all of them
        // saw the same value.
        if (getRightTextText().equals("选择"))
        {
            delete.setVisibility(View.VISIBLE);
            setRightTextBtnText(getString(R.string.cancel));
        }
        else
        {
            delete.setVisibility(View.GONE);
            setRightTextBtnText(getString(R.string.select));
        }

    }

    /**
     * For flag 1, when myBuyingFragment exists and is in selected mode, back leaves that mode
     * instead of closing the screen; every other case runs the default back handling.
     */
    @Override
    public void onBackPressed()
    {
        if (user.getUserFlag() == 1)
        {
            if (myBuyingFragment != null)
            {
                if (myBuyingFragment.isSelectedMode())
                {
                    // Flips true to false and returns, so the activity stays open on this press.
                    myBuyingFragment.setSelectedMode(!myBuyingFragment.isSelectedMode());
                    return;
                }
                else
                {
                    super.onBackPressed();
                }
            }
            else
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }

    }

    /**
     * Deletes the selected rows of the visible page. Each branch reads the fragment's last
     * PageListResp, shows a toast when it or its list is null or empty, collects the ids of rows
     * whose isSelected is true, then posts them as JSON through Services.mineService with the
     * KeyUtils token and key and calls setRefresh on that fragment once CommonResponseCallback
     * reports success.
     */
    @OnClick(R.id.delete)
    public void onViewClicked()
    {
        // One list shared by all branches; each branch clears it first, and the dialog callbacks
        // capture it, so it is read when the user confirms rather than when the dialog opens.
        List<String> list = new ArrayList<>();
        if (user.getUserFlag() == 1 || user.getUserFlag() == 3)
//普通用户、普通商户
        {
            list.clear();
            // This local shadows the field of the same name; it is the list entry, which is the
            // instance the adapter actually shows.
            MyPublishBuyingListFragment myPublishBuyingListFragment = (MyPublishBuyingListFragment) fragments.get(0);
            PageListResp<BuyingProduct> result = myPublishBuyingListFragment.getResult();
            if (result != null)
            {
                if (result.getList() != null && result.getList().size() > 0)
                {
                    // Example: rows A, B and C with only B and C selected give the list [id of B,
                    // id of C].
                    for (int i = 0; i < result.getList().size(); i++)
                    {
                        if (result.getList().get(i).isSelected())
                        {
                            list.add(result.getList().get(i).getId());
                        }
                    }

                    // The dialog opens whenever the page has rows; only its positive button sends
                    // the request.
                    new com.hsy.library.dialog.AlertDialog(this).builder()
                        .setTitle(getResources().getString(R.string.hint))
                        .setNegativeButton()
                        .setMsg(getResources().getString(R.string.is_delete))
                        .setPositiveButton("确定", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                IdsReq idsReq = new IdsReq();
                                idsReq.setIds(list);
                                // The body is the IdsReq serialized by GsonUtils; the call is
                                // enqueued, so the callback runs later, after the response
                                // arrives.
                                Services.mineService.deleteBuyingInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                    @Override
                                    protected void successResp(BaseResp<EmptyBean> data) {
                                        // Reloads the list so deleted rows disappear; only a
                                        // success response triggers it.
                                        myPublishBuyingListFragment.setRefresh();
                                    }
                                });


                            }
                        })
                        .show();

                }
                else
                {
                    ToastUtils.showShort("您已经没有发布的求购信息了");
                }
            }
            else
            {
                ToastUtils.showShort("您已经没有发布的求购信息了");
            }
        }
        // Merchants delete from the visible page only: current item 0 is supply and 1 is buying,
        // matching initMerchantView.
        if (user.getUserFlag() == 4)
        {
            list.clear();
            switch (myPublishListViewPager.getCurrentItem())
            {
                case 0:
                    MyPublishSupplyListFragment myPublishSupplyListFragment = (MyPublishSupplyListFragment) fragments.get(0);
                    PageListResp<MerchantProduct> merchantProductResult = myPublishSupplyListFragment.getResult();
                    if (merchantProductResult != null)
                    {
                        if (merchantProductResult.getList() != null && merchantProductResult.getList().size() > 0)
                        {
                            for (int i = 0; i < merchantProductResult.getList().size(); i++)
                            {
                                if (merchantProductResult.getList().get(i).isSelected())
                                {
                                    list.add(merchantProductResult.getList().get(i).getId());
                                }
                            }

                            new com.hsy.library.dialog.AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        IdsReq idsReq = new IdsReq();
                                        idsReq.setIds(list);
                                        // Supply rows go to deleteSupplyInfo, buying rows to
                                        // deleteBuyingInfo.
                                        Services.mineService.deleteSupplyInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                            @Override
                                            protected void successResp(BaseResp<EmptyBean> data) {
                                                myPublishSupplyListFragment.setRefresh();

                                            }
                                        });


                                    }
                                })
                                .show();
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的供应信息了");
                        }
                    }
                    else
                    {
                        ToastUtils.showShort("您已经没有发布的供应信息了");
                    }
                    break;
                case 1:
                    MyPublishBuyingListFragment myPublishBuyingListFragment = (MyPublishBuyingListFragment) fragments.get(1);
                    PageListResp<BuyingProduct> result = myPublishBuyingListFragment.getResult();
                    if (result != null)
                    {
                        if (result.getList() != null && result.getList().size() > 0)
                        {
                            for (int i = 0; i < result.getList().size(); i++)
                            {
                                if (result.getList().get(i).isSelected())
                                {
                                    list.add(result.getList().get(i).getId());
                                }
                            }

                            new com.hsy.library.dialog.AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        IdsReq idsReq = new IdsReq();
                                        idsReq.setIds(list);
                                        Services.mineService.deleteBuyingInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                            @Override
                                            protected void successResp(BaseResp<EmptyBean> data) {
                                                myPublishBuyingListFragment.setRefresh();
                                            }
                                        });


                                    }
                                })
                                .show();
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的求购信息了");
                        }
                    }
                    else
                    {
                        ToastUtils.showShort("您已经没有发布的求购信息了");
                    }
                    break;
                default:
                    break;
            }

        }
        // Informationers: the visible page decides the endpoint when "isNei" is set, otherwise the
        // single buying page is used.
        if (user.getUserFlag() == 2)
        {
            list.clear();
            // Cleared so an id from an earlier click is not sent again.
            excellentProductId = "";
            //资讯员
            if (getIntent().getBooleanExtra("isNei", false))
            {
                // The current item equals the fragment index, 0 to 3, per initInfomationerView.
                switch (myPublishListViewPager.getCurrentItem())
                {
                    case 0:
                        MyPublishExcellentProductListFragment myPublishExcellentProductListFragment = (MyPublishExcellentProductListFragment) fragments.get(0);
                        PageListResp<Product> productResult = myPublishExcellentProductListFragment.getResult();
                        if (productResult != null)
                        {
                            if (productResult.getList() != null && productResult.getList().size() > 0)
                            {
                                // Only one id is kept: each selected row overwrites
                                // excellentProductId, so with rows 1 and 3 selected the id of row
                                // 3 is used. With none selected it stays empty.
                                for (int i = 0; i < productResult.getList().size(); i++)
                                {
                                    if (productResult.getList().get(i).isSelected())
                                    {
                                        excellentProductId = productResult.getList().get(i).getId();
                                    }
                                }
                                // This page sends at once, without a confirmation dialog, and
                                // wraps the single id in a QueryInfo instead of an IdsReq.
                                QueryInfo queryInfo = new QueryInfo();
                                queryInfo.setId(excellentProductId);

                                Services.mineService.deleteProduct(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                    @Override
                                    protected void successResp(BaseResp<EmptyBean> data) {
                                        myPublishExcellentProductListFragment.setRefresh();
                                    }
                                });

                            }
                            else
                            {
                                ToastUtils.showShort("您已经没有发布的名特优农产品信息了");
                            }
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的名特优农产品信息了");
                        }
                        break;
                    case 1:
                        MyPublishCountrySideTourListFragment myPublishCountrySideTourListFragment = (MyPublishCountrySideTourListFragment) fragments.get(1);
                        PageListResp<Tour> tourResult = myPublishCountrySideTourListFragment.getResult();
                        if (tourResult != null)
                        {
                            if (tourResult.getList() != null && tourResult.getList().size() > 0)
                            {


                                // Tour rows collect into the shared list exactly like the other
                                // list pages.
                                for (int i = 0; i < tourResult.getList().size(); i++)
                                {
                                    if (tourResult.getList().get(i).isSelected())
                                    {
                                        list.add(tourResult.getList().get(i).getId());
                                    }
                                }

                                new com.hsy.library.dialog.AlertDialog(this).builder()
                                    .setTitle(getResources().getString(R.string.hint))
                                    .setNegativeButton()
                                    .setMsg(getResources().getString(R.string.is_delete))
                                    .setPositiveButton("确定", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            IdsReq idsReq = new IdsReq();
                                            idsReq.setIds(list);
                                            // Tour rows are deleted through deleteSupplyServer, a
                                            // different endpoint from the supply page.
                                            Services.mineService.deleteSupplyServer(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                @Override
                                                protected void successResp(BaseResp<EmptyBean> data) {
                                                    myPublishCountrySideTourListFragment.setRefresh();
                                                }
                                            });



                                        }
                                    })
                                    .show();

                            }
                            else
                            {
                                ToastUtils.showShort("您已经没有发布的乡村旅游信息了");
                            }
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的乡村旅游信息了");
                        }

                        break;
                    case 2:
                        // The informationer supply page sits at index 2 and uses deleteSupplyInfo,
                        // like the merchant supply page.
                        MyPublishSupplyListFragment myPublishSupplyListFragment = (MyPublishSupplyListFragment) fragments.get(2);
                        PageListResp<MerchantProduct> supplyProductResult = myPublishSupplyListFragment.getResult();
                        if (supplyProductResult != null)
                        {
                            if (supplyProductResult.getList() != null && supplyProductResult.getList().size() > 0)
                            {
                                for (int i = 0; i < supplyProductResult.getList().size(); i++)
                                {
                                    if (supplyProductResult.getList().get(i).isSelected())
                                    {
                                        list.add(supplyProductResult.getList().get(i).getId());
                                    }
                                }

                                new com.hsy.library.dialog.AlertDialog(this).builder()
                                    .setTitle(getResources().getString(R.string.hint))
                                    .setNegativeButton()
                                    .setMsg(getResources().getString(R.string.is_delete))
                                    .setPositiveButton("确定", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            IdsReq idsReq = new IdsReq();
                                            idsReq.setIds(list);
                                            Services.mineService.deleteSupplyInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                @Override
                                                protected void successResp(BaseResp<EmptyBean> data) {
                                                    myPublishSupplyListFragment.setRefresh();
                                                }
                                            });


                                        }
                                    })
                                    .show();
                            }
                            else
                            {
                                ToastUtils.showShort("您已经没有发布的供应信息了");
                            }
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的供应信息了");
                        }
                        break;
                    case 3:
                        // Buying is the last page, index 3, for inner informationers.
                        MyPublishBuyingListFragment myPublishBuyingListFragment = (MyPublishBuyingListFragment) fragments.get(3);
                        PageListResp<BuyingProduct> buyingProductResult = myPublishBuyingListFragment.getResult();
                        if (buyingProductResult != null)
                        {
                            if (buyingProductResult.getList() != null && buyingProductResult.getList().size() > 0)
                            {
                                for (int i = 0; i < buyingProductResult.getList().size(); i++)
                                {
                                    if (buyingProductResult.getList().get(i).isSelected())
                                    {
                                        list.add(buyingProductResult.getList().get(i).getId());
                                    }
                                }
                                new com.hsy.library.dialog.AlertDialog(this).builder()
                                    .setTitle(getResources().getString(R.string.hint))
                                    .setNegativeButton()
                                    .setMsg(getResources().getString(R.string.is_delete))
                                    .setPositiveButton("确定", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            IdsReq idsReq = new IdsReq();
                                            idsReq.setIds(list);
                                            Services.mineService.deleteBuyingInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                                @Override
                                                protected void successResp(BaseResp<EmptyBean> data) {
                                                    myPublishBuyingListFragment.setRefresh();
                                                }
                                            });



                                        }
                                    })
                                    .show();
                            }
                            else
                            {
                                ToastUtils.showShort("您已经没有发布的求购信息了");
                            }
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的求购信息了");
                        }
                        break;
                    default:
                        break;
                }

            }
            else
            {
                //外部资讯员，求购
                {
                    // External informationers have only one page, so the current item is not
                    // consulted and index 0 is always the buying list.
                    MyPublishBuyingListFragment myPublishBuyingListFragment = (MyPublishBuyingListFragment) fragments.get(0);
                    PageListResp<BuyingProduct> result = myPublishBuyingListFragment.getResult();
                    if (result != null)
                    {
                        if (result.getList() != null && result.getList().size() > 0)
                        {
                            for (int i = 0; i < result.getList().size(); i++)
                            {
                                if (result.getList().get(i).isSelected())
                                {
                                    list.add(result.getList().get(i).getId());
                                }
                            }
                            new com.hsy.library.dialog.AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.is_delete))
                                .setPositiveButton("确定", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        IdsReq idsReq = new IdsReq();
                                        idsReq.setIds(list);
                                        Services.mineService.deleteBuyingInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idsReq)).enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                                            @Override
                                            protected void successResp(BaseResp<EmptyBean> data) {
                                                myPublishBuyingListFragment.setRefresh();
                                            }
                                        });


                                    }
                                })
                                .show();
                        }
                        else
                        {
                            ToastUtils.showShort("您已经没有发布的求购信息了");
                        }
                    }
                    else
                    {
                        ToastUtils.showShort("您已经没有发布的求购信息了");
                    }
                }
            }


        }


    }


    /**
     * 初始化viwpager和滑动标题
     */
    private void initAdapter()
    {
        // A new TabAdapter on each call; it reads fragments and mTitleStr live, so both must be
        // filled before this runs.
        mAdapter = new TabAdapter(getSupportFragmentManager());
        myPublishListViewPager.setAdapter(mAdapter);
        // Page 0 is where the first tab is marked selected below and where the indicator is first
        // measured.
        myPublishListViewPager.setCurrentItem(0, false);//不带动画
        // A limit equal to the page count keeps every page alive, e.g. 4 titles keep all four
        // fragments, so their results and selections stay available to onViewClicked.
        myPublishListViewPager.setOffscreenPageLimit(mTitleStr.size());
        // Creates one tab per adapter page from getPageTitle; the custom views below then replace
        // each tab's look.
        myPublishScrollViewTabLayout.setupWithViewPager(myPublishListViewPager);
        // Guards the division below against an empty title list.
        if (mTitleStr.size() > 0)
        {
            // Example: a 1080 px wide screen with 4 titles gives 270 px per tab; with one title
            // the tab spans the whole width.
            final int tabWidth = ScreenUtil.getScreen().width() / mTitleStr.size();//屏幕宽度/标签长度=tab宽度
            final int count = mTitleStr.size();
            for (int i = 0; i < count; i++)
            {
                // Relies on setupWithViewPager having created one tab per page, and page count
                // equals mTitleStr.size().
                XTabLayout.Tab tab = myPublishScrollViewTabLayout.getTabAt(i);
                final CommonTabView customView = new CommonTabView(this);
                tab.setCustomView(customView);

                customView.setTabName(mTitleStr.get(i));
                if (i == 0)
                {
                    customView.setTabSelected(true);
                    // The tab layout's first child is taken as its tab strip, which the indicator
                    // draws on.
                    LinearLayout mTabStrip = (LinearLayout) myPublishScrollViewTabLayout.getChildAt(0);
                    indicatorDrawable = new IndicatorDrawable(mTabStrip, this);
                    //通过  ViewTreeObserver.OnGlobalLayoutListener 非常简单地实现在 onCreate() 去获取视图的宽高
                    customView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            // Runs after the first layout, so getOffset reflects measured sizes;
                            // the listener then removes itself so this happens only once.
                            indicatorDrawable.updateWidth(tabWidth, 10, customView.getOffset());
                            customView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
                else
                {
                    customView.setTabSelected(false);
                }

            }

            // Keeps pager, custom tab look and indicator in step when a tab is tapped.
            myPublishScrollViewTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener()
            {
                @Override
                public void onTabSelected(XTabLayout.Tab tab)
                {
                    CommonTabView commonTabView = (CommonTabView) tab.getCustomView();
                    // Moving the pager also fires onPageSelected, which updates the right button
                    // for inner informationers.
                    myPublishListViewPager.setCurrentItem(tab.getPosition());
                    if (commonTabView != null)
                    {
                        commonTabView.setTabSelected(true);
                        // The indicator is reset with offset 0 on every selection, unlike the
                        // first layout, which passes the custom view's offset.
                        indicatorDrawable.updateWidth(tabWidth, 10, 0);

                    }

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab)
                {
                    CommonTabView commonTabView = (CommonTabView) tab.getCustomView();
                    // Clears the selected look on the tab being left, so only one tab appears
                    // selected.
                    if (commonTabView != null) commonTabView.setTabSelected(false);
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab)
                {

                }
            });
        }
    }

    /**
     * FragmentStatePagerAdapter over the shared fragments and mTitleStr lists; the page count
     * comes from the titles, so both lists must have equal length or getItem would index past the
     * fragments.
     */
    private class TabAdapter extends FragmentStatePagerAdapter
    {
        public TabAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Titles, not fragments, define the page count.
            return mTitleStr.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            // Hands back the prebuilt instance from the shared list rather than creating a new
            // fragment.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The adapter may hand back an instance restored by the fragment manager, so the list
            // is pointed at the fragment that is actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Keeps the casts and getResult calls in rightTextBtnPressed and onViewClicked on the
            // instance the pager shows.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Used by setupWithViewPager to label each tab before the custom views take over.
            return mTitleStr.get(position);
        }


    }

}
