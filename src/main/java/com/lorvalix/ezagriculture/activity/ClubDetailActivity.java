/*
 * Shows the detail screen of one cooperative whose id arrives as an Intent extra. onCreate binds
 * the views, registers on the EventBus, builds the static widgets in initView and then calls
 * initData. initData fires five independent asynchronous requests keyed by that id, and each
 * callback fills or hides its own section. The follow icon toggles a follow through FollowsUtil,
 * and each success posts a ReFreshMyYiNongShe event that this activity also receives, which reruns
 * initData. Below the scrolling content sits a ViewPager of three fragments with two linked tab
 * strips, and a scroll listener shows the pinned copy once the inline strip passes under the
 * toolbar.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hsy.library.dialog.AlertDialog;
import com.hyphenate.util.DensityUtil;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ClubDetailGongYingAdapter;
import com.lorvalix.ezagriculture.adapter.ClubDetailQiuGouAdapter;
import com.lorvalix.ezagriculture.adapter.CooperativeDetailBuyingListAdaper;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.adapter.FragmentViewPagerAdapter;
import com.lorvalix.ezagriculture.bean.IconTextEntity;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.fragment.ClubDetailBottomOneFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.GfcIdReq;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.News;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ScreenUtil;
import com.lorvalix.ezagriculture.util.StatusBarUtils;
import com.lorvalix.ezagriculture.view.ColorFlipPagerTitleView;
import com.lorvalix.ezagriculture.widget.JudgeNestedScrollView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Fields marked with BindView are only usable after ButterKnife.bind in onCreate, so every method
 * that touches them must run after that call.
 */
public class ClubDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key for the cooperative id; onCreate reads it once into cooperativeId, which
     * every request and every screen opened from here then uses.
     */
    public static final String COOPERATIVE_ID = "cooperative_id";

    /**
     * Starts this screen for one cooperative; the id is stored as given, so a null or empty id
     * still opens the screen and initData builds its requests with that value.
     */
    public static void launch(Context context, String cooperativeId) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        intent.putExtra(COOPERATIVE_ID, cooperativeId);
        context.startActivity(intent);
    }

    /**
     * Header carousel of cooperative photos; initBanner configures it, but images are set and
     * playback started only when the detail response carries at least one image URL.
     */
    @BindView(R.id.top_back_image)
    Banner topBackImage;
    /**
     * Follow toggle; its image mirrors cooperative.getMap().isFollowed() after the detail loads
     * and is swapped again after each follow or unfollow success.
     */
    @BindView(R.id.title_right_image_1)
    ImageView titleRightImage1;
    @BindView(R.id.club_name)
    TextView clubName;
    @BindView(R.id.news_title)
    TextView newsTitle;
    /**
     * Tapping this block opens the recommended news item; it is hidden together with the news
     * header and its more link when that request returns a null result.
     */
    @BindView(R.id.new_recommend_container)
    LinearLayout newRecommendContainer;
    @BindView(R.id.news_center_more)
    TextView newsCenterMore;
    @BindView(R.id.news_center)
    TextView newsCenter;
    @BindView(R.id.best_produce_more)
    TextView bestProduceMore;
    @BindView(R.id.best_produce)
    TextView bestProduce;
    @BindView(R.id.best_produce_list)
    RecyclerView bestProduceList;
    @BindView(R.id.countryside_tour)
    TextView countrysideTour;
    @BindView(R.id.countryside_tour_more)
    TextView countrysideTourMore;
    @BindView(R.id.refreshLayout)
    LinearLayout refreshLayout;
    /**
     * Scroll view whose setNeedScroll flag the scroll listener in initView switches, depending on
     * whether the pinned tab strip is showing.
     */
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.news_image)
    RoundRectImageView newsImage;
    @BindView(R.id.club_introduction)
    TextView clubIntroduction;

    /**
     * Vertical list fed by the buying-list request; its wrapper clubDetailQiuGouLy is hidden when
     * that request returns no items.
     */
    @BindView(R.id.club_detail_qiu_gou_ry)
    RecyclerView clubDetailQiuGouRy;

    @BindView(R.id.club_detail_qiu_gou_more)
    TextView clubDetailQiuGouMore;

    /**
     * Horizontal list fed by the supply-list request; its wrapper clubDetailGongYingLy is hidden
     * when that request returns no items.
     */
    @BindView(R.id.club_detail_gong_ying_ry)
    RecyclerView clubDetailGongYingRy;

    @BindView(R.id.club_detail_gong_ying_more)
    TextView clubDetailGongYingMore;


    /**
     * Toolbar whose measured height plus the status bar height gives toolBarPositionY in
     * dealWithViewPager.
     */
    @BindView(R.id.toolbar_two)
    Toolbar toolbarTwo;

    /**
     * Tab strip inside the scrolling content; on each scroll event its on-screen top is compared
     * with toolBarPositionY.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Second tab strip bound to the same ViewPager; it is visible only while the inline strip sits
     * above toolBarPositionY, so the tabs stay reachable after scrolling past them.
     */
    @BindView(R.id.magic_indicator_title)
    MagicIndicator magicIndicatorTitle;

    /**
     * Bottom pager holding the three fragments from getFragments; dealWithViewPager sets its
     * height to fill the screen below the toolbar and a tab strip.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Screen y in pixels that marks the toolbar's lower edge; it stays 0 until dealWithViewPager
     * runs after the first layout pass, so scroll events before that compare against 0.
     */
    int toolBarPositionY = 0;

    /**
     * Both adapters are created in initView before initData runs, so the request callbacks can
     * always call setResult on them.
     */
    private ClubDetailQiuGouAdapter clubDetailQiuGouAdapter;
    private ClubDetailGongYingAdapter clubDetailGongYingAdapter;

    /**
     * Wrapper of the buying section; set to GONE when the result, or its list, is null or empty.
     */
    @BindView(R.id.club_detail_qiu_gou_ly)
    LinearLayout clubDetailQiuGouLy;


    /**
     * Wrapper of the supply section, hidden under the same null or empty rules as the buying
     * section.
     */
    @BindView(R.id.club_detail_gong_ying_ly)
    LinearLayout clubDetailGongYingLy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers
        // ReFreshMyYiNongShe events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics page tracking; onResume and onPause are reported in pairs, matching the
        // activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Receives every ReFreshMyYiNongShe post on the main thread, including the ones this activity
     * posts after following or unfollowing, and reloads all sections through initData whatever the
     * event's followed flag says.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setFd(ReFreshMyYiNongShe dong) {
        initData();
    }

    /**
     * Order matters here: views are bound before initView touches them, and cooperativeId is read
     * before initView because getFragments hands it to the fragments; initData runs last so every
     * adapter exists when its callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail2);
        ButterKnife.bind(this);
        setTitle("益农社详情");
        // Registration lasts until onDestroy, so follow events posted elsewhere while this screen
        // is in the back stack also reload it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // This call runs after the first setTitle, so the string resource is the title that
        // remains.
        setTitle(getString(R.string.cooperative_detail));
        // Null when the extra is absent; it is passed on as it is to the requests, the fragments
        // and the screens opened from onViewClicked.
        cooperativeId = getIntent().getStringExtra(COOPERATIVE_ID);
        initView();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
     * Starts empty; showExcellentProduct later replaces the adapter's data through setNewData.
     */
    private List<IconTextEntity> bestProduceDatas = new ArrayList<>();

    /**
     * Adapter for the horizontal product row; initBestProduceList sets it up and
     * showExcellentProduct fills it.
     */
    private BaseQuickAdapter excellentProductAdapter;


    /**
     * 初始化精品农产品列表
     */
    private void initBestProduceList() {
        bestProduceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        excellentProductAdapter = new CooperativeDetailBuyingListAdaper(R.layout.layout_best_product_item, bestProduceDatas);
        // Items are read back as Product, the element type of the list that showExcellentProduct
        // passes to setNewData, and the product id opens ExcellentDetailActivity.
        excellentProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            Product datasBean = (Product) adapter.getData().get(position);
            ExcellentDetailActivity.launch(view.getContext(), datasBean.getProductsId());
        });
        bestProduceList.setAdapter(excellentProductAdapter);
    }

    /**
     * Configures the carousel only; images and the click listener are added, and playback started,
     * in showCooperativeDetail once the detail arrives.
     */
    private void initBanner() {
        topBackImage.setBannerStyle(2);
        topBackImage.setImageLoader(new GlideImageLoader());//设置图片加载器
        topBackImage.setBannerAnimation(Transformer.Default);
        topBackImage.isAutoPlay(true);
        // Each slide stays 2000 ms before the banner advances.
        topBackImage.setDelayTime(2000);//设置轮播时间
        topBackImage.setIndicatorGravity(7);
    }

    private void initQiuGouAdapter() {
        clubDetailQiuGouAdapter = new ClubDetailQiuGouAdapter(this);
        // Vertical layout for the buying list, while the supply list below scrolls horizontally.
        clubDetailQiuGouRy.setLayoutManager(new LinearLayoutManager(this));
        clubDetailQiuGouRy.setAdapter(clubDetailQiuGouAdapter);
    }

    private void initGongYingAdapter() {
        clubDetailGongYingAdapter = new ClubDetailGongYingAdapter(this);
        clubDetailGongYingRy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        clubDetailGongYingRy.setAdapter(clubDetailGongYingAdapter);
    }

    /**
     * Id of the cooperative shown; set in onCreate and reused for requests, fragments and every
     * screen opened from onViewClicked.
     */
    private String cooperativeId;

    /**
     * Sends five requests at once with the same token and key; nothing orders their callbacks, so
     * each one only updates its own section. Only successResp is overridden, so just the success
     * path touches the views here. Runs from onCreate and again on every ReFreshMyYiNongShe event,
     * which reloads every section.
     */
    private void initData() {

        //合作社详情
        GfcIdReq gfcIdReq = new GfcIdReq();
        // The detail request carries the id as gfcId, while the news and products requests send it
        // through IdReq as id.
        gfcIdReq.setGfcId(cooperativeId);
        Services.cooperativeService.cooperativeDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(gfcIdReq))
                .enqueue(new CommonResponseCallback<BaseResp<Cooperative>>() {

                    @Override
                    protected void successResp(BaseResp<Cooperative> response) {
                        // Stored before display because showCooperativeDetail reads the follow
                        // state from this field, and onViewClicked needs it for the follow toggle
                        // and the news center link.
                        cooperative = response.getResult();
                        showCooperativeDetail(response.getResult());
                    }
                });

        //合作社新闻推荐
        IdReq idReq = new IdReq();
        idReq.setId(cooperativeId);
        Services.cooperativeService.cooperativeNewsRecommend(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq))
                .enqueue(new CommonResponseCallback<BaseResp<News>>() {

                    @Override
                    protected void successResp(BaseResp<News> response) {

                        // A null result hides the whole news block: the container, its header and
                        // its more link.
                        if (response.getResult() != null) {
                            // Kept so that a tap on the container can open this item's details.
                            result = response.getResult();
                            showNewsRecommend(result);
                        } else {
                            newRecommendContainer.setVisibility(View.GONE);
                            newsCenter.setVisibility(View.GONE);
                            newsCenterMore.setVisibility(View.GONE);
                        }

                    }
                });

        //合作社供应列表
        PageableReq supplyReq = new PageableReq();
        // Only page 0 is requested; the more link opens a separate screen for the full list.
        supplyReq.setCurrentPage(0);
        supplyReq.setSupplySource(2);
        // The supply list is scoped by a source code plus this id as sourceId, while the buying
        // list below uses a publish status and gfcId instead.
        supplyReq.setSourceId(cooperativeId);
        Services.buySellService.supplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(supplyReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<MerchantProduct>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<MerchantProduct>> response) {

                        // A null result, a null list and an empty list all hide the section; for
                        // example, a page whose list has 0 items sets clubDetailGongYingLy to GONE
                        // and leaves the adapter without data.
                        if (response.getResult() != null){
                            if (response.getResult().getList() != null && response.getResult().getList().size() > 0){
                                // setResult hands the whole page to the adapter, and
                                // notifyDataSetChanged is needed for the RecyclerView to redraw
                                // with it.
                                clubDetailGongYingAdapter.setResult(response.getResult());
                                clubDetailGongYingAdapter.notifyDataSetChanged();
                            }else {
                                clubDetailGongYingLy.setVisibility(View.GONE);
                            }
                        }else {
                            clubDetailGongYingLy.setVisibility(View.GONE);
                        }
                    }
                });

        //合作社求购列表
        PageableReq supplyReq2 = new PageableReq();
        supplyReq2.setCurrentPage(0);
        supplyReq2.setPublishStatus(2L);
        supplyReq2.setGfcId(cooperativeId);
        Services.buySellService.buyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(supplyReq2))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<BuyingProduct>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<BuyingProduct>> response) {

                        // Same rules as the supply callback: null or empty hides
                        // clubDetailQiuGouLy, otherwise the page goes to the adapter and the list
                        // is redrawn.
                        if (response.getResult() != null){
                            if (response.getResult().getList() != null && response.getResult().getList().size() > 0){
                                clubDetailQiuGouAdapter.setResult(response.getResult());
                                clubDetailQiuGouAdapter.notifyDataSetChanged();
                            }else {
                                clubDetailQiuGouLy.setVisibility(View.GONE);
                            }
                        }else {
                            clubDetailQiuGouLy.setVisibility(View.GONE);
                        }
                    }
                });

        //合作社推荐产品
        Services.cooperativeService.cooperativeProductsRecommend(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq))
                .enqueue(new CommonResponseCallback<BaseResp<List<Product>>>() {

                    @Override
                    protected void successResp(BaseResp<List<Product>> response) {
                        // This request reuses idReq from the news request, so both send the same
                        // id; showExcellentProduct decides between filling and hiding the row.
                        showExcellentProduct(response.getResult());
                    }
                });


    }

    /**
     * Each part of the header is checked on its own, so a partial response still shows whatever it
     * does carry.
     */
    private void showCooperativeDetail(Cooperative c) {
        if (c != null && c.getMap() != null && c.getMap().getImgUrlList() != null) {
            // isDestroyed skips the banner when the response arrives after the activity has been
            // destroyed.
            if (c.getMap().getImgUrlList().length > 0 && !isDestroyed()) {
                // Arrays.asList gives a fixed-size view over the array; the click listener
                // captures it and copies the URLs into a new list on each tap.
                List<String> imgUrlList = Arrays.asList(c.getMap().getImgUrlList());
                topBackImage.setImages(imgUrlList);
                topBackImage.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        //点击查看原图,i表示点击的位置
                        List<Rect> rectList = new ArrayList<>();
                        // JBrowseImgActivity.start takes one source rect per image; every entry
                        // here is the same zero-size Rect, e.g. widthPixels 1080 gives left =
                        // right = 540 and top = bottom = 200.
                        ArrayList<String> imgUrls = new ArrayList<>();
                        Rect sourceRect = new Rect();
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        sourceRect.left = displayMetrics.widthPixels / 2;
                        sourceRect.top = 200;
                        sourceRect.right = displayMetrics.widthPixels / 2;
                        sourceRect.bottom = 200;
                        for (int index = 0; index < imgUrlList.size(); index++) {
                            imgUrls.add(imgUrlList.get(index));
                            rectList.add(sourceRect);
                        }
                        // i is the index of the tapped slide, so the browser opens at that image.
                        JBrowseImgActivity.start(ClubDetailActivity.this, imgUrls, i, rectList);
                    }
                });
                // Playback starts only after images are set; with no image URLs the banner is
                // never started.
                topBackImage.start();

            }
        }

        if (c != null && c.getGfcName() != null){
            // The name is shown with a single leading space.
            clubName.setText(" " + c.getGfcName());
        }

        // Reads the field rather than c; the detail callback assigns the field first, so both are
        // the same object here, and a missing map shows the not-followed icon.
        if (cooperative != null && cooperative.getMap() != null && cooperative.getMap().isFollowed()) {
            titleRightImage1.setImageResource(R.drawable.collection_yes);
        } else {
            titleRightImage1.setImageResource(R.drawable.collection);
        }
    }

    /**
     * A null or empty list hides the header, the more link and the row; otherwise setNewData
     * replaces the adapter's list with ps.
     */
    private void showExcellentProduct(List<Product> ps) {
        if (ps != null && ps.size() > 0) {
            excellentProductAdapter.setNewData(ps);
        }else {
            bestProduceMore.setVisibility(View.GONE);
            bestProduce.setVisibility(View.GONE);
            bestProduceList.setVisibility(View.GONE);
        }
    }

    /**
     * Last detail result; null until the detail request succeeds, and while it is null the follow
     * toggle and the news center link do nothing.
     */
    private Cooperative cooperative;
    /**
     * Last recommended news item; null until that request returns one, and the news container tap
     * checks it before opening anything.
     */
    private News result;

    /**
     * Loads the cover with Glide only while the activity is alive and the URL is non-empty,
     * otherwise shows the no_image placeholder; the title is set in both cases.
     */
    private void showNewsRecommend(News result) {
        if (!isDestroyed() && !TextUtils.isEmpty(result.getMap().getImgUrl())) {
            Glide.with(this).load(result.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(newsImage);
        } else {
            newsImage.setImageResource(R.drawable.no_image);
        }
        newsTitle.setText(result.getInfoTitle());
    }

    /**
     * Reached only from onViewClicked after cooperative and its map were checked; on success it
     * updates the cached flag and icon, then posts ReFreshMyYiNongShe with followed true, which
     * this activity's setFd also receives and answers by reloading every section.
     */
    private void attentionCooperative() {
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_COOPERATIVE, cooperativeId, new FollowsUtil.CallBack() {
            @Override
            public void success() {
                cooperative.getMap().setFollowed(true);
                titleRightImage1.setImageResource(R.drawable.collection_yes);
                ToastUtils.showShort(R.string.attention_success);
                ReFreshMyYiNongShe dong = new ReFreshMyYiNongShe();
                dong.setFollowed(true);
                EventBus.getDefault().post(dong);
            }
        });
    }

    /**
     * Mirror of attentionCooperative, reached only after the confirmation dialog: it clears the
     * cached flag, shows the plain icon and posts the event with followed false.
     */
    private void deleteAttentionCooperative() {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_COOPERATIVE, cooperativeId, new FollowsUtil.CallBack() {
            @Override
            public void success() {
                cooperative.getMap().setFollowed(false);
                titleRightImage1.setImageResource(R.drawable.collection);
                ToastUtils.showShort(R.string.delete_attention_success);
                ReFreshMyYiNongShe dong = new ReFreshMyYiNongShe();
                dong.setFollowed(false);
                EventBus.getDefault().post(dong);
            }
        });
    }

    /**
     * One handler for every clickable section. The follow, more, news and news center cases check
     * the data they need first and ignore the tap while it is missing, whereas the introduction
     * and product cases pass cooperativeId directly.
     */
    @OnClick({R.id.title_right_image_1, R.id.news_center_more, R.id.new_recommend_container, R.id.best_produce_more, R.id.club_introduction,R.id.club_detail_qiu_gou_more,R.id.club_detail_gong_ying_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_image_1:
                // Logged-out users are sent to LoginActivity instead of toggling the follow.
                if (DataCenter.getInstance().isLogin()) {
                    if (cooperative != null && cooperative.getMap() != null) {
                        // cooperative and its map are non-null here; the follow state only
                        // exists after the detail request has succeeded.
                        if (cooperative.getMap().isFollowed()) {
                            // Unfollowing asks for confirmation in a dialog, while following
                            // happens on a single tap.
                            new AlertDialog(this).builder().setTitle(getResources().getString(R.string.hint))
                                    .setNegativeButton()
                                    .setMsg(getResources().getString(R.string.no_colletion_club))
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteAttentionCooperative();
                                        }
                                    }).show();

                        } else {
                            attentionCooperative();
                        }
                    }
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.club_introduction:
                CooperativeIntroductionActivity.launch(this, cooperativeId);
                break;
            case R.id.club_detail_qiu_gou_more:
                // These two screens receive the id under the literal extra key cooperativeId, not
                // COOPERATIVE_ID.
                if (!TextUtils.isEmpty(cooperativeId)){
                    Intent intent = new Intent(this,ClubDetailQiuGouDetailActivity.class);
                    intent.putExtra("cooperativeId",cooperativeId);
                    startActivity(intent);
                }
                break;
            case R.id.club_detail_gong_ying_more:
                if (!TextUtils.isEmpty(cooperativeId)){
                    Intent intent = new Intent(this,ClubDetailGongYingDetailActivity.class);
                    intent.putExtra("cooperativeId",cooperativeId);
                    startActivity(intent);
                }
                break;
            case R.id.best_produce_more:
                BestProduceActivity.launch(this, cooperativeId);
                break;
            case R.id.new_recommend_container:
                // Opens the article only when the stored item has an id; its image URL and the
                // constant 2 are passed on as given.
                if (result != null && result.getId() != null) {
                    NewsDetailsActivity.launch(this, "资讯详情", result.getId(), 2, result.getMap().getImgUrl());
                }
                break;
            case R.id.news_center_more:
                // Uses the gfcId from the detail response, so this link stays inert until the
                // detail request has succeeded.
                if (cooperative != null && cooperative.getGfcId() != null) {
                    NewsCenterActivity.launch(this, cooperative.getGfcId());
                }
                break;
        }
    }

    private int mOffset = 0;
    /**
     * Scroll offset written by the scroll listener, capped at that listener's h.
     */
    private int mScrollY = 0;

    /**
     * Creates all adapters before initData uses them, and defers sizing of the pager until after
     * layout.
     */
    private void initView() {
        StatusBarUtils.StatusBarLightMode(this);
        initBestProduceList();
        initBanner();
        initGongYingAdapter();
        initQiuGouAdapter();
        // post runs after the first layout pass, when magicIndicator.getHeight returns the
        // laid-out height that dealWithViewPager subtracts.
        toolbarTwo.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // h is 170 dp in pixels, e.g. about 510 px at density 3.
            int h = DensityUtil.dip2px(ClubDetailActivity.this, 170);
            int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //得到在屏幕中的位置
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                // When the inline strip's top moves above the toolbar's lower edge, the pinned
                // copy appears and setNeedScroll(false) is set, and scrolling back reverses both;
                // e.g. toolBarPositionY 200 and a strip top of 180 shows the pinned strip.
                if (location[1] < toolBarPositionY) {
                    magicIndicatorTitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicIndicatorTitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }

                // mScrollY is only updated on an event whose previous offset was below h, and the
                // value is clamped to h; e.g. h 510 with scrollY 600 stores 510, and later events
                // leave it alone until the offset drops below h again.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;

                }
                lastScrollY = scrollY;
            }
        });

        // getFragments reads cooperativeId, which is why onCreate assigns that field before
        // calling initView.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), getFragments()));
        // A limit of 10 exceeds the three pages, so every fragment stays alive once created and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(10);

        // Both strips are bound to the same pager, so they always show the same selected tab.
        initMagicIndicator();

        initMagicIndicatorTitle();
    }

    /**
     * Computes toolBarPositionY and sizes the pager so that, once the tabs are pinned, the pager
     * fills the rest of the screen.
     */
    private void dealWithViewPager() {

        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; when it is missing, resourceId is 0 and
        // statusBarHeight stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //计算出View高度

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs measure the toolbar at its own desired height, independent of its
        // parent's constraints.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        toolbarTwo.measure(width, height);
        toolBarPositionY = toolbarTwo.getMeasuredHeight() + statusBarHeight;

        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();

        // The navigation bar height is subtracted only when the device has a bar and it is
        // currently shown.
        if (checkDeviceHasNavigationBar(this)) {
            if (isNavigationBarShow()) {
                // Example: screen 2340, toolBarPositionY 200, strip 120 and bar 130 give 2340 -
                // 200 - 120 + 1 - 130 = 1891 px.
                lp.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1 - getNavigationBarHeight();
            } else {
                lp.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
            }
        } else {
            lp.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicIndicator.getHeight() + 1;
        }

        viewPager.setLayoutParams(lp);

    }

    /**
     * Three instances of one fragment class, differing only in tour type 1, 2 and 3; their order
     * must match mTitles so that each tab opens its own page.
     */
    private List<Fragment> getFragments() {

        List<Fragment> list = new ArrayList<Fragment>();

        ClubDetailBottomOneFragment oneFragment = new ClubDetailBottomOneFragment();
        oneFragment.setCooperativeId(cooperativeId);
        oneFragment.setTourType(1);
        list.add(oneFragment);

        ClubDetailBottomOneFragment twoFragment = new ClubDetailBottomOneFragment();
        twoFragment.setCooperativeId(cooperativeId);
        twoFragment.setTourType(2);
        list.add(twoFragment);

        ClubDetailBottomOneFragment threeFragment = new ClubDetailBottomOneFragment();
        threeFragment.setCooperativeId(cooperativeId);
        threeFragment.setTourType(3);
        list.add(threeFragment);

        return list;
    }

    /**
     * Tab labels in page order; mDataList wraps this array and feeds both navigators.
     */
    private String[] mTitles = {"民宿", "美食", "休闲"};

    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * 初始化页面内的分类指示器
     */
    private void initMagicIndicator() {
        // Count and titles come from mDataList, and tapping a title jumps to its page without
        // animation.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the tabs share the strip width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(ClubDetailActivity.this, R.color.black));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(ClubDetailActivity.this, R.color.black));
                colorFlipPagerTitleView.setTextSize(16f);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20 dp width set below rather than
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                linePagerIndicator.setColors(ContextCompat.getColor(ClubDetailActivity.this, R.color.common_green));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the strip, so
        // its underline follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化滚动到顶部后悬浮显示的分类指示器
     */
    private void initMagicIndicatorTitle() {
        // Builds a navigator identical to the inline one for the pinned strip; since both follow
        // one pager, changes to titles or styling belong in both methods.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(ClubDetailActivity.this, R.color.black));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(ClubDetailActivity.this, R.color.black));
                colorFlipPagerTitleView.setTextSize(16f);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                linePagerIndicator.setColors(ContextCompat.getColor(ClubDetailActivity.this, R.color.common_green));
                return linePagerIndicator;
            }
        });
        magicIndicatorTitle.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicatorTitle, viewPager);
    }

    /**
     * 检查存在虚拟按键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar flag; the qemu.hw.mainkeys property
        // can then override it, with 1 meaning no bar, 0 meaning a bar, and any other value
        // keeping the flag.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is a hidden class, so it is reached by reflection, and any failure
            // along the way leaves the flag result unchanged.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is a static method, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * Returns, in pixels, the platform's navigation_bar_height dimension; it is called only when a
     * bar is detected and shown.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * On API 17 and up, compares the display's usable size with its real size, and a height
     * difference counts as a shown bar, e.g. real 2340 versus usable 2210. Older versions assume a
     * bar when the device has neither a permanent menu key nor a back key.
     */
    public boolean isNavigationBarShow() {

        if (Build.VERSION.SDK_INT >= 17) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(menu || back);
        }
    }


}
