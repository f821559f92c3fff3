/*
 * Loads one buying request by the id in the intent and fills the page from the answer. getData
 * asks the service and stores the result, then calls showData. showData fills the banner, the
 * texts and the cooperative link, and sets the follow icon from the result's map. The call button,
 * the cooperative link and the follow button all read that stored result. Before it arrives, the
 * call button only toasts and the other two do nothing beyond the login check. A follow or
 * unfollow updates the stored flag and the icon, then posts ReFreshMyQg on the event bus.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyQg;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 求购详情: a buying request's pictures, title, price, time, contact and description. The
 * right title button follows it (FollowsUtil, type buying), the bottom bar calls the buyer or,
 * for a cooperative's request, opens the cooperative.
 */
public class BuyingDetailActivity extends TitleActivity {
    /**
     * Also the extra that a clicked push hands over (ServiceHelper, HomeActivity).
     */
    public static final String BUYING_PRODUCT_ID = "buying_product_id";

    private Banner banner;
    private TextView title;
    private TextView price;
    private TextView publishTime;
    private TextView contact;
    private TextView address;
    private TextView description;
    private View jumpCooperative;

    /**
     * Request id taken from the intent; it is null if the extra is missing.
     */
    private String buyingId;
    /**
     * Last loaded request. It is null until getData succeeds, and each click handler checks it
     * before use.
     */
    private BuyingProduct result;

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, BuyingDetailActivity.class);
        intent.putExtra(BUYING_PRODUCT_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_detail);
        setTitle(getString(R.string.buying_detail_title));
        setRightTextBtnGone();
        buyingId = getIntent().getStringExtra(BUYING_PRODUCT_ID);

        banner = findViewById(R.id.buying_detail_banner);
        title = findViewById(R.id.buying_detail_title);
        price = findViewById(R.id.buying_detail_price);
        publishTime = findViewById(R.id.buying_detail_time);
        contact = findViewById(R.id.buying_detail_contact);
        address = findViewById(R.id.buying_detail_address);
        description = findViewById(R.id.buying_detail_description);
        jumpCooperative = findViewById(R.id.buying_detail_jump_cooperative);

        banner.setBannerStyle(2);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        // Pictures change every 2000 ms while auto-play runs, and onStart and onStop switch
        // auto-play on and off.
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(6);

        findViewById(R.id.buying_detail_call).setOnClickListener(v -> {
            // A missing result or an empty phone number gives a toast instead of the call dialog.
            if (result != null && !TextUtils.isEmpty(result.getTel())) {
                DialogUtils.showGuatianDialog(BuyingDetailActivity.this, result.getTel());
            } else {
                ToastUtils.showShort(R.string.buying_detail_no_tel);
            }
        });
        jumpCooperative.setOnClickListener(v -> {
            if (result != null) {
                ClubDetailActivity.launch(BuyingDetailActivity.this, result.getGfcId());
            }
        });
        getData();
    }

    private void getData() {
        IdReq idReq = new IdReq();
        idReq.setId(buyingId);
        Services.buySellService.buyingDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq)).enqueue(new CommonResponseCallback<BaseResp<BuyingProduct>>() {
            @Override
            protected void successResp(BaseResp<BuyingProduct> resp) {
                result = resp.getResult();
                // showData reads result without a null check, so it only runs with a result and
                // only while the screen is not finishing.
                if (result != null && !isFinishing()) {
                    showData();
                }
            }
        });
    }

    private void showData() {
        // The banner and its click handler share this list. Without a map or a picture list it
        // stays empty, and the banner is hidden.
        final List<String> images = new ArrayList<>();
        if (result.getMap() != null && result.getMap().getImgUrlList() != null) {
            images.addAll(result.getMap().getImgUrlList());
        }
        if (images.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setImages(images);
            banner.setOnBannerListener(position -> {
                // No thumbnails here: every picture zooms from one point near the top centre.
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // A zero-size rectangle at half the screen width and 200 px down, for example
                // (540, 200, 540, 200) on a 1080 px wide screen. The same rectangle is added once
                // per picture so the list lines up with the pictures by position.
                Rect rect = new Rect(metrics.widthPixels / 2, 200, metrics.widthPixels / 2, 200);
                List<Rect> rects = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    rects.add(rect);
                }
                JBrowseImgActivity.start(BuyingDetailActivity.this, new ArrayList<>(images), position, rects);
            });
            banner.start();
        }
        title.setText(result.getTitle());
        // An empty price shows 面议; otherwise the price follows a ￥ sign, so "12.5" is shown as
        // ￥12.5.
        price.setText(TextUtils.isEmpty(result.getPrice()) ? "面议" : "￥" + result.getPrice());
        publishTime.setText(DateUtils.formatDateYYMMDDHHMMSS(result.getCreateTime()));
        contact.setText(result.getContract());
        address.setText(result.getAddress());
        description.setText(result.getDes());
        // Requests published for a cooperative (publishStatus 2) lead to it.
        jumpCooperative.setVisibility(result.getPublishStatus() == 2 && !TextUtils.isEmpty(result.getGfcId()) ? View.VISIBLE : View.GONE);
        // Without a map, the icon keeps whatever it was set to before, and the follow button
        // returns early.
        if (result.getMap() != null) {
            setRightImageBtn1(result.getMap().isFollowed() ? R.drawable.collection_yes : R.drawable.collection);
        }
    }

    @Override
    protected void rightImageBtn1Pressed() {
        // Following needs a login, so a logged-out tap opens the login screen even before the
        // result has loaded.
        if (!DataCenter.getInstance().isLogin()) {
            ActivityUtils.startActivity(this, LoginActivity.class);
            return;
        }
        if (result == null || result.getMap() == null) return;
        // Removing a follow asks for confirmation first, while adding one happens at once.
        if (result.getMap().isFollowed()) {
            new AlertDialog(this).builder().setTitle(getResources().getString(R.string.hint)).setNegativeButton()
                    .setMsg(getString(R.string.buying_detail_cancel_follow))
                    .setPositiveButton("确定", v -> follow(false)).show();
        } else {
            follow(true);
        }
    }

    private void follow(boolean follow) {
        FollowsUtil.CallBack callBack = new FollowsUtil.CallBack() {
            @Override
            public void success() {
                // The flag and the icon change only in the success callback, so the next tap
                // decides between follow and unfollow from what the server accepted.
                result.getMap().setFollowed(follow);
                setRightImageBtn1(follow ? R.drawable.collection_yes : R.drawable.collection);
                ToastUtils.showShort(follow ? "收藏成功" : "已取消收藏");
                // Posted after each successful change so that anything listening for ReFreshMyQg
                // can reload.
                EventBus.getDefault().post(new ReFreshMyQg());
            }
        };
        if (follow) {
            FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_BUYING, result.getId(), callBack);
        } else {
            FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_BUYING, result.getId(), callBack);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, while the screen is visible.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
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
