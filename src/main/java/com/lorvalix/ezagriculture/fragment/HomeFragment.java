/*
 * Builds the home screen: it fetches banners, a notice message and two recommended article lists
 * over the network, then fills the bound views from the responses. The requests start in onCreate,
 * while views are bound in onCreateView and the banner and list adapters are created in
 * onViewCreated, so the response callbacks rely on those steps having run first. The banner keeps
 * two parallel lists: images for display, and the matching response entries for handling clicks.
 * The article list swaps between news and tech promotion data as the radio group changes. Tiles
 * and cards route to other activities, and the certification cards first check login and then ask
 * the server for permission.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.wanglu1209.bannerlibrary.Banner;
import com.github.wanglu1209.bannerlibrary.BannerPagerAdapter;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertRenZhengActivity;
import com.lorvalix.ezagriculture.activity.ExpertInformationActivity;
import com.lorvalix.ezagriculture.activity.HomeBianMinServiceActivity;
import com.lorvalix.ezagriculture.activity.HomeGongYiServiceActivity;
import com.lorvalix.ezagriculture.activity.HomePeiXunTiYanActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.activity.RuralTourismActivity;
import com.lorvalix.ezagriculture.activity.WebActivity;
import com.lorvalix.ezagriculture.adapter.AdapterDemo;
import com.lorvalix.ezagriculture.adapter.MultipleItemQuickAdapter;
import com.lorvalix.ezagriculture.bean.BannerBean;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.discern.discernment.DiscernActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AlertMessageResq;
import com.lorvalix.ezagriculture.net.bean.ArgiInfoRecommendResp;
import com.lorvalix.ezagriculture.net.bean.ArgiTechRecommendResp;
import com.lorvalix.ezagriculture.net.bean.BannerRespBean;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CheckPermissionBean;
import com.lorvalix.ezagriculture.net.bean.Convenience;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_common_search)
    CommonSearchTitle homeCommonSearch;
    @BindView(R.id.home_agriculture_news)
    RadioButton homeAgricultureNews;
    @BindView(R.id.home_tech_promotion)
    RadioButton homeTechPromotion;
    @BindView(R.id.agriculture_list)
    RecyclerView agricultureList;
    @BindView(R.id.home_banner_two)
    Banner banner;
    @BindView(R.id.home_agriculture_radio_group)
    RadioGroup homeAgricultureRadioGroup;
    @BindView(R.id.home_notify_container)
    ConstraintLayout homeNotifyTextContainer;
    @BindView(R.id.home_notify_text)
    TextView homeNotifyText;

    /**
     * Images shown by the banner; index i here matches index i in bannerEntries, since
     * convertBannerRespToImageList appends to both lists for the same entries.
     */
    private List<BannerBean> bannerImages = new ArrayList<>();
    private List<BannerRespBean> bannerEntries = new ArrayList<>();
    /**
     * Set from the notice response and read by the notice click; it stays null when the user is
     * not logged in, because the request is only made then.
     */
    private List<AlertMessageResq> homeMessageList;
    /**
     * Tech promotion entries, filled by their response but only handed to the adapter when that
     * tab is picked.
     */
    private List<ArgiTechRecommendResp> argiTechRecommendRespList = new ArrayList<>();
    /**
     * News entries; this list instance is the adapter's initial data, so refilling it and calling
     * notifyDataSetChanged updates the shown list without setNewData.
     */
    private List<ArgiInfoRecommendResp> argiInfoRecommendRespList = new ArrayList<>();
    private List<Convenience> convenienceServerDatas = new ArrayList<>();
    private MultipleItemQuickAdapter agricultureListAdapter;
    private AdapterDemo bannerAdapter;
    /**
     * Counts banner entries that have neither a URL nor info content; the banner hides when this
     * equals the number of entries.
     */
    private int count = 0;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBannerData();
        // The notice request needs a logged-in user; without one, homeMessageList stays null and
        // the notice container keeps its layout visibility.
        if (DataCenter.getInstance().isLogin()) {
            initAlertMessageData();
        }
        initAgricultureArticleData();
    }

    private void initAlertMessageData() {
        // The request body is EmptyBean serialised to JSON; the banner and article requests send
        // the same body.
        Services.homeService.homeMessage(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<List<AlertMessageResq>>>() {
            @Override
            protected void successResp(BaseResp<List<AlertMessageResq>> body) {
                homeMessageList = body.getResult();
                // Only the first message's title is shown, even when several arrive; a null or
                // empty list hides the container.
                if (homeMessageList != null && homeMessageList.size() != 0) {
                    homeNotifyTextContainer.setVisibility(View.VISIBLE);
                    homeNotifyText.setText(homeMessageList.get(0).getTitle());
                } else {
                    homeNotifyTextContainer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<BaseResp<List<AlertMessageResq>>> call, Throwable t) {
                // The super call runs the shared failure handling before the notice is hidden.
                super.onFailure(call, t);
                homeNotifyTextContainer.setVisibility(View.GONE);
            }
        });
    }

    private void initBannerData() {
        Services.homeService.banners(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<List<BannerRespBean>>>() {
            @Override
            protected void successResp(BaseResp<List<BannerRespBean>> body) {
                if (body.getResult() != null && body.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    for (int i = 0; i < body.getResult().size(); i++) {
                        BannerRespBean bannerRespBean = body.getResult().get(i);
                        // The three branches together count an entry when its URL is empty and it
                        // has no map, no info issue or empty info content, which is the exact
                        // opposite of the filter in convertBannerRespToImageList. For example,
                        // three entries where only one has a URL give a count of 2, which is not
                        // 3, so the banner shows one image.
                        if (TextUtils.isEmpty(bannerRespBean.getUrl()) && bannerRespBean.getMap() == null) {
                            count++;
                        } else if (TextUtils.isEmpty(bannerRespBean.getUrl()) && bannerRespBean.getMap() != null && bannerRespBean.getMap().getAiivInformationIssue() == null) {
                            count++;
                        } else if (TextUtils.isEmpty(bannerRespBean.getUrl()) && bannerRespBean.getMap() != null &&
                                bannerRespBean.getMap().getAiivInformationIssue() != null && TextUtils.isEmpty(bannerRespBean.getMap().getAiivInformationIssue().getInfoContent())) {
                            count++;
                        }
                    }
                    // When no entry has a URL or content there is nothing to show or open, so the
                    // whole banner hides.
                    if (count == body.getResult().size()) {
                        banner.setVisibility(View.GONE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        bannerImages.clear();
                        bannerEntries.clear();
                        // Only entries with a URL or a non-empty info content become images.
                        // Clearing first keeps repeated responses from stacking duplicates.
                        convertBannerRespToImageList(body.getResult());
                        // bannerAdapter is created by initBanner in onViewCreated and has to exist
                        // by the time this response arrives.
                        bannerAdapter.setData(bannerImages);
                        // The dots, adapter and click listener are all set before startAutoPlay
                        // begins paging.
                        banner.setDotGravity(1)
                                .setDot(R.drawable.banner_short, R.drawable.banner_lone)
                                .setAdapter(bannerAdapter).setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // The position indexes bannerEntries, which matches bannerImages.
                                // Entries with info content open the in-app detail page, and all
                                // others open their URL in WebActivity.
                                BannerRespBean item = bannerEntries.get(position);
                                if (item.getMap() != null && item.getMap().getAiivInformationIssue() != null &&
                                        !TextUtils.isEmpty(item.getMap().getAiivInformationIssue().getInfoContent())) {
                                    // Banner entries with content pass the title, the constant 3,
                                    // the image URL, the time and the content directly, whereas
                                    // the article list passes only an id.
                                    NewsDetailsActivity.launch(getContext(), "详情", item.getTitle(), 3, item.getMap().getImgUrl(), item.getCreateTime(),
                                            item.getMap().getAiivInformationIssue().getInfoContent());
                                } else {
                                    WebActivity.launch(getActivity(), item.getUrl(), item.getTitle());
                                }
                            }
                        }).startAutoPlay();
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends without clearing, so callers clear both lists first. An entry qualifies with a
     * non-empty URL, or with a map whose info issue has non-empty content. The image URL comes
     * from the map, so an entry that has only a URL and no map gets a null image paired with its
     * title.
     */
    private void convertBannerRespToImageList(List<BannerRespBean> body) {
        for (int i = 0; i < body.size(); i++) {
            BannerRespBean bannerRespBean = body.get(i);
            if (!TextUtils.isEmpty(bannerRespBean.getUrl()) || (bannerRespBean.getMap() != null &&
                    bannerRespBean.getMap().getAiivInformationIssue() != null && !TextUtils.isEmpty(bannerRespBean.getMap().getAiivInformationIssue().getInfoContent()))) {
                bannerImages.add(new BannerBean(bannerRespBean.getMap() != null ? bannerRespBean.getMap().getImgUrl() : null, bannerRespBean.getTitle()));
                bannerEntries.add(bannerRespBean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields and @OnClick handlers to this view, and keeps the returned
        // unbinder in an inherited field; the bound fields are null until this runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // By this point the views are bound; the steps below register listeners and create the
        // adapters that the network callbacks fill.
        super.onViewCreated(view, savedInstanceState);
        // 自定义title
        initCommonSearch();
        // 通知信息
        initAlertMessage();
        // 关于banner
        initBanner();
        // 关于中间农业文章
        initAgricultureArticle();
    }

    private void initAlertMessage() {
        // Opens WebActivity with the first message object itself rather than a URL string, reading
        // homeMessageList as filled by initAlertMessageData.
        homeNotifyText.setOnClickListener(view ->
                WebActivity.launch(getActivity(), homeMessageList.get(0),
                        homeMessageList.get(0).getTitle()));
    }


    private void initCommonSearch() {
        // The left button becomes a scan icon and the right button is hidden, so the right click
        // handler has nothing to trigger it.
        homeCommonSearch.setLeftButtonDrawable(R.drawable.scan);
        homeCommonSearch.setRightBtnGone();
        homeCommonSearch.setListener(new CommonSearchTitle.OnWedgetClickListener() {
            @Override
            public void onRightBtnClick() {
                // 右侧 searchIcon
            }

            @Override
            public void onLeftBtnClick() {
                // 左侧 scanIcon
                DiscernActivity.launch(getActivity());
            }

            @Override
            public void onSearchSubmit() {
            }
        });
    }

    private void initAgricultureArticle() {
        // The selected flag is tracked alongside the radio check, and the item click and the
        // "more" handler read isSelected to know which list is showing. News starts selected,
        // which matches the adapter's initial data.
        homeAgricultureNews.setSelected(true);
        homeAgricultureRadioGroup.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.home_agriculture_news: {
                    homeAgricultureNews.setSelected(true);
                    homeTechPromotion.setSelected(false);
                    showNewsList();
                }
                break;
                case R.id.home_tech_promotion: {
                    homeAgricultureNews.setSelected(false);
                    homeTechPromotion.setSelected(true);
                    showPromotionList();
                }
                break;
                default:
                    break;
            }
        });

        // A vertical, non-reversed list.
        agricultureList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the news list instance, so a later news response shows up once
        // notifyDataSetChanged is called.
        agricultureListAdapter = new MultipleItemQuickAdapter(argiInfoRecommendRespList);
        agricultureListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast must match the data the adapter holds. With tech promotion selected,
            // position 2 is an ArgiTechRecommendResp and opens by its farm id with type 1;
            // otherwise it is a news entry opened by its id with type 2. Both branches read the
            // image from getMap, so each item needs a map.
            if (homeTechPromotion.isSelected()) {
                ArgiTechRecommendResp item = (ArgiTechRecommendResp) adapter.getData().get(position);
                NewsDetailsActivity.launch(getActivity(), "农技推广详情", item.getFarmId(), 1, item.getMap().getImgUrl());
            } else {
                ArgiInfoRecommendResp item = (ArgiInfoRecommendResp) adapter.getData().get(position);
                NewsDetailsActivity.launch(getActivity(), "新闻动态详情", item.getId(), 2, item.getMap().getImgUrl());
            }
        });
        agricultureList.setAdapter(agricultureListAdapter);
    }

    private void initAgricultureArticleData() {
        Services.homeService.agriInfoRecommend(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<ArgiInfoRecommendResp>>>() {
                    @Override
                    protected void successResp(BaseResp<List<ArgiInfoRecommendResp>> body) {
                        // Clearing before refilling lets a repeated response replace the list
                        // rather than extend it.
                        argiInfoRecommendRespList.clear();
                        for (int i = 0; i < body.getResult().size(); i++) {
                            ArgiInfoRecommendResp resp = body.getResult().get(i);
                            // The first entry gets item type 1 and every later one type 2, so the
                            // adapter can tell the lead article apart from the rest.
                            resp.setItemType(i == 0 ? 1 : 2);
                            argiInfoRecommendRespList.add(resp);
                        }
                        agricultureListAdapter.notifyDataSetChanged();
                    }

                });
        Services.homeService.agriTechRecommend(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<ArgiTechRecommendResp>>>() {
                    @Override
                    protected void successResp(BaseResp<List<ArgiTechRecommendResp>> body) {
                        // Not passed to the adapter here; showPromotionList hands this list over
                        // when the tech tab is picked.
                        argiTechRecommendRespList.clear();
                        for (int i = 0; i < body.getResult().size(); i++) {
                            ArgiTechRecommendResp resp = body.getResult().get(i);
                            resp.setItemType(i == 0 ? 1 : 2);
                            argiTechRecommendRespList.add(resp);
                        }
                    }
                });
    }

    private void showNewsList() {
        // Points the adapter back at the news list after the tech tab replaced its data.
        agricultureListAdapter.setNewData(argiInfoRecommendRespList);
    }

    private void showPromotionList() {
        agricultureListAdapter.setNewData(argiTechRecommendRespList);
    }

    /**
     * Created here because it needs the activity; the banner response later gives it the images.
     */
    private void initBanner() {
        bannerAdapter = new AdapterDemo(getActivity());
    }

    @OnClick({R.id.home_zhuan_jia_ren_zheng, R.id.home_xin_xi_yuan_ren_zheng, R.id.home_shang_jia_ren_zheng,
            R.id.home_pei_xun_card, R.id.home_zhuan_jia_zi_xun_card, R.id.home_food, R.id.home_stay,
    R.id.home_travel, R.id.agriculture_list_more, R.id.home_bian_min_service_card, R.id.home_gongyi_service_card})
    public void onViewClicked(View view) {
        // Food, stay and travel all open RuralTourismActivity and differ only in the int they
        // pass.
        switch (view.getId()) {
            case R.id.home_food:
                RuralTourismActivity.launch(getActivity(), 1);
                break;
            case R.id.home_stay:
                RuralTourismActivity.launch(getActivity(), 0);
                break;
            case R.id.home_travel:
                RuralTourismActivity.launch(getActivity(), 2);
                break;
            case R.id.agriculture_list_more:
                showAgricultureMoreList();
                break;
            case R.id.home_zhuan_jia_zi_xun_card:
                ActivityUtils.startActivity(getContext(), ExpertInformationActivity.class);
                break;
            case R.id.home_pei_xun_card:
                ActivityUtils.startActivity(getContext(), HomePeiXunTiYanActivity.class);
                break;
            case R.id.home_zhuan_jia_ren_zheng:
                // Logged-out users go to LoginActivity instead, and logged-in users get a server
                // check before the page opens.
                if (DataCenter.getInstance().isLogin()) {
                    QueryInfo queryInfo = new QueryInfo();
                    // Flag 3 is sent for this card, and the result opens ExpertRenZhengActivity
                    // with type 1.
                    queryInfo.setFlag(3);
                    Services.userService.checkPermission(KeyUtils.getSysToken(), KeyUtils.getKey(),
                            GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<CheckPermissionBean>>() {
                        @Override
                        protected void successResp(BaseResp<CheckPermissionBean> body) {
                            // Result flag 0 opens the page with the returned check status when a
                            // result is present, flag 22 shows the server's error message, and any
                            // other flag does nothing.
                            if (body.getResultFlag() == 0) {
                                if (body.getResult() != null) {
                                    ExpertRenZhengActivity.startActivity(getContext(), 1, body.getResult().getCheckStatus());
                                }
                            } else if (body.getResultFlag() == 22) {
                                ToastUtils.showShort(body.getResultErrorMsg());
                            }
                        }
                    });
                } else {
                    ActivityUtils.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.home_xin_xi_yuan_ren_zheng:
                // Same flow as the card above, with a different flag and page type.
                if (DataCenter.getInstance().isLogin()) {
                    QueryInfo queryInfo = new QueryInfo();
                    // Flag 2 is sent here, and the result opens ExpertRenZhengActivity with type 3.
                    queryInfo.setFlag(2);
                    Services.userService.checkPermission(KeyUtils.getSysToken(), KeyUtils.getKey(),
                            GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<CheckPermissionBean>>() {
                        @Override
                        protected void successResp(BaseResp<CheckPermissionBean> body) {
                            if (body.getResultFlag() == 0) {
                                if (body.getResult() != null) {
                                    ExpertRenZhengActivity.startActivity(getContext(), 3, body.getResult().getCheckStatus());
                                }
                            } else if (body.getResultFlag() == 22) {
                                ToastUtils.showShort(body.getResultErrorMsg());
                            }
                        }
                    });
                } else {
                    ActivityUtils.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.home_shang_jia_ren_zheng:
                // Same login check and permission flow again, differing only in the flag sent and
                // the page type opened.
                if (DataCenter.getInstance().isLogin()) {
                    QueryInfo queryInfo = new QueryInfo();
                    // Flag 4 is sent here, and the result opens ExpertRenZhengActivity with type 2.
                    queryInfo.setFlag(4);
                    Services.userService.checkPermission(KeyUtils.getSysToken(), KeyUtils.getKey(),
                            GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<CheckPermissionBean>>() {
                        @Override
                        protected void successResp(BaseResp<CheckPermissionBean> body) {
                            if (body.getResultFlag() == 0) {
                                if (body.getResult() != null) {
                                    ExpertRenZhengActivity.startActivity(getContext(), 2, body.getResult().getCheckStatus());
                                }
                            } else if (body.getResultFlag() == 22) {
                                ToastUtils.showShort(body.getResultErrorMsg());
                            }
                        }
                    });
                } else {
                    ActivityUtils.startActivity(getContext(), LoginActivity.class);
                }
                break;
                case R.id.home_bian_min_service_card:
                    // Opens the page with no extras, unlike the public service card below.
                    ActivityUtils.startActivity(getContext(), HomeBianMinServiceActivity.class);
                    break;
            case R.id.home_gongyi_service_card:
                // Passes 0 and true, unlike the "more" link, which passes 1 or 2 with false.
                HomeGongYiServiceActivity.launch(getContext(), 0, true);
                break;
        }
    }

    private void showAgricultureMoreList() {
        // Chooses by the selected flag set in initAgricultureArticle, not by the radio group's
        // checked id, so both have to stay in step.
        if (homeTechPromotion.isSelected()) {
            // 农技推广
            HomeGongYiServiceActivity.launch(getContext(), 1,false);
        } else {
            // 新闻动态
            HomeGongYiServiceActivity.launch(getContext(), 2,false);
        }
    }

}
