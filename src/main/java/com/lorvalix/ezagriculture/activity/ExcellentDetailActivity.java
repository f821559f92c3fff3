/*
 * Shows the details of one product. Its id arrives in the launching Intent and is sent in a detail
 * request, and the response fills a picture banner, text lines, a follow icon and the visibility
 * of a cooperative link. A ProductRelativeListFragment sits under the details and hides its own
 * section when it reports that it is empty; its list is what getScrollableView hands to the header
 * scroll helper. The loaded Product is kept in result and shared by the click handlers. These
 * follow or unfollow the product, open the seller dialog or the cooperative page, and post a
 * ReFreshMyMpyn event after a follow change.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyMpyn;
import com.lorvalix.ezagriculture.fragment.ProductRelativeListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.HeaderScrollHelper;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExcellentDetailActivity extends TitleActivity implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Intent extra key shared by launch() and onCreate(), so both must use the same string.
     */
    private static final String EXCELLENT_PRODUCT_ID = "excellent_product_id";
    @BindView(R.id.top_back_banner)
    Banner topBackBanner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.product_place)
    TextView productPlace;
    @BindView(R.id.publish_messager)
    TextView publishMessager;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.feature)
    TextView feature;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.relative_recomment)
    TextView xiangGunaTuiJian;
    @BindView(R.id.relative_recomment_container)
    FrameLayout relativeRecommentContainer;
    @BindView(R.id.relative_connection_seller)
    TextView relativeConnectionSeller;
    @BindView(R.id.mytn_jump_yns)
    TextView mytnJumpYns;
    @BindView(R.id.bottom_btn_between_line)
    View bottomBtnBetweenLine;
    @BindView(R.id.excellent_detail_scrollview)
    NestedScrollView excellentDetailScrollview;

    /**
     * Created in initView(); getScrollableView() reads its RecyclerView, so it is only usable
     * after onCreate.
     */
    private ProductRelativeListFragment productRelativeListFragment;

    private String excellentProductId;
    /**
     * Stays null until the detail request returns a non-null result; while it is null, the follow
     * button and the seller button do nothing.
     */
    private Product result;

    /**
     * agricultureProductId 产品id
     */
    public static void launch(Context context, String agricultureProductId) {
        // The id is the only thing the screen receives; every value it displays is fetched from
        // the server in initData().
        Intent intent = new Intent(context, ExcellentDetailActivity.class);
        intent.putExtra(EXCELLENT_PRODUCT_ID, agricultureProductId);
        context.startActivity(intent);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_detail);
        // Binding must happen before initView(), which sets up the banner and the fragment
        // container through the bound fields.
        ButterKnife.bind(this);
        setTitle("名特优农产品详情");
        // Read before initView() because the related-list fragment is given this id there.
        excellentProductId = getIntent().getStringExtra(EXCELLENT_PRODUCT_ID);
        initView();
        initData();
    }


    private void initData() {
        IdReq req = new IdReq();
        req.setId(excellentProductId);
        // The request is built from the token, the key and the id serialised to JSON; only the
        // success path is overridden here.
        Services.cooperativeService.cooperativeProductsDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<Product>>() {
                    @Override
                    protected void successResp(BaseResp<Product> data) {
                        // Stored even when it is null, which keeps the follow button inert because
                        // of its null check.
                        result = data.getResult();
                        if (result != null) {
                            showData(result);
                        }
                    }
                });
    }


    private void showData(Product result) {
        // getMap() may be null, so it is checked here and on the seller lines, as in the
        // follow-icon block below.
        final List<String> imgUrlList = result.getMap() != null ? result.getMap().getImgUrlList() : new ArrayList<String>();
        // Images are set before start(); initBanner() has already configured the loader, style and
        // timing during onCreate.
        topBackBanner.setImages(imgUrlList);
        topBackBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<Rect> imageViewRectList = new ArrayList<>();
                List<String> browserUrlList = new ArrayList<>();

                // A single Rect is shared by every picture. It is centred horizontally and 200 px
                // from the top, with zero width and height: on a 1080 px wide screen, left = right
                // = 540 and top = bottom = 200.
                Rect rect = new Rect();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                rect.left = dm.widthPixels / 2;
                rect.top = 200;
                rect.right = dm.widthPixels / 2;
                rect.bottom = 200;
                // The two lists stay index-aligned, with one URL and one rect per image; position
                // is the index of the tapped banner image.
                for (int i = 0; i < imgUrlList.size(); i++) {
                    browserUrlList.add(imgUrlList.get(i));
                    imageViewRectList.add(rect);
                }
                JBrowseImgActivity.start(ExcellentDetailActivity.this, browserUrlList, position, imageViewRectList);
            }
        });
        topBackBanner.start();
        name.setText(result.getProductsName());
        productPlace.setText("产地：" + result.getPlaceOfOrigin());
        publishMessager.setText("发布信息员：" + (result.getMap() != null ? result.getMap().getUserName() : ""));
        phone.setText("联系电话：" + (result.getMap() != null ? result.getMap().getUserMobile() : ""));
        feature.setText("特点：" + result.getPecuilarity());
        intro.setText("简介：" + result.getRemark());
        // When there is no map, the follow icon is left as it was.
        if (result.getMap() != null) {
            if (result.getMap().isFollowed()) {
                setRightImageBtn1(R.drawable.collection_yes);
            } else {
                setRightImageBtn1(R.drawable.collection);
            }
        }
        // The cooperative link and its separator line appear only when the product carries a
        // non-empty gfcId, which the link's click then passes to ClubDetailActivity.
        if (!TextUtils.isEmpty(result.getGfcId())) {
            bottomBtnBetweenLine.setVisibility(View.VISIBLE);
            mytnJumpYns.setVisibility(View.VISIBLE);
        } else {
            bottomBtnBetweenLine.setVisibility(View.GONE);
            mytnJumpYns.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initBanner();

        // The empty callback hides both the heading and the container, so no blank section is
        // left; the product id is set before the fragment is committed.
        productRelativeListFragment = new ProductRelativeListFragment();
        productRelativeListFragment.setOnEmpty(new ProductRelativeListFragment.OnEmpty() {
            @Override
            public void empty() {
                relativeRecommentContainer.setVisibility(View.GONE);
                xiangGunaTuiJian.setVisibility(View.GONE);
            }
        });
        productRelativeListFragment.setProductId(excellentProductId);
        // replace() swaps out any fragment already in the container; commit() schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.relative_recomment_container, productRelativeListFragment)
                .commit();
    }

    private void initBanner() {
        //设置banner样式
        topBackBanner.setBannerStyle(2);
        //设置图片加载器
        topBackBanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        topBackBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        topBackBanner.isAutoPlay(true);
        //设置轮播时间
        topBackBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        topBackBanner.setIndicatorGravity(6);
    }

    /**
     * Auto-play follows the screen's visibility: it is started in onStart and stopped in onStop,
     * so the carousel does not advance while the screen is hidden.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        topBackBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        topBackBanner.stopAutoPlay();
    }

    /**
     * Login is checked first, and logged-out users are sent to LoginActivity. For a loaded
     * product, a followed state asks for confirmation before unfollowing, while an unfollowed
     * product is followed straight away.
     */
    @Override
    protected void rightImageBtn1Pressed() {
        if (DataCenter.getInstance().isLogin()) {
            if (result != null) {
                if (result.getMap().isFollowed()) {
                    new AlertDialog(this).builder()
                            .setTitle(getResources().getString(R.string.hint))
                            .setNegativeButton()
                            .setMsg(getResources().getString(R.string.no_colletion_excellent))
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteAttentionCooperative();
                                }
                            })
                            .show();

                } else {
                    attentionCooperative();
                }
            }
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
    }


    /**
     * Both bound views share this handler, which is dispatched by view id; the seller dialog only
     * opens when a mobile number is present.
     */
    @OnClick({R.id.mytn_jump_yns, R.id.relative_connection_seller})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mytn_jump_yns:
                ClubDetailActivity.launch(ExcellentDetailActivity.this, result.getGfcId());
                break;
            case R.id.relative_connection_seller:
                if (result != null && result.getMap() != null && result.getMap().getUserMobile() != null) {
                    DialogUtils.showGuatianDialog(this, result.getMap().getUserMobile());
                }
                break;
        }
    }

    /**
     * The local followed flag and the icon change only after FollowsUtil reports success. The
     * posted event lets other screens that listen for it refresh their lists.
     */
    private void attentionCooperative() {
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_PRODUCE, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(true);
                setRightImageBtn1(R.drawable.collection_yes);
                ToastUtils.showShort("收藏成功");
                EventBus.getDefault().post(new ReFreshMyMpyn());
            }
        });

    }

    /**
     * Mirror of attentionCooperative(): on success it clears the flag, restores the unfollowed
     * icon and posts the same refresh event.
     */
    private void deleteAttentionCooperative() {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_PRODUCE, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(false);
                setRightImageBtn1(R.drawable.collection);
                ToastUtils.showShort("已取消收藏");
                EventBus.getDefault().post(new ReFreshMyMpyn());
            }
        });
    }

    /**
     * Supplies the related list's RecyclerView as the view the header scroll helper treats as
     * scrollable.
     */
    @Override
    public View getScrollableView() {
        return productRelativeListFragment.getRecyclerView();
    }
}
