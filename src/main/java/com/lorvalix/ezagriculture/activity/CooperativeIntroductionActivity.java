/*
 * Shows one cooperative's profile: header, banner, type tag, map marker, navigation launcher,
 * follow button and the first comments. onCreate reads the id from the intent, configures the
 * banner and requests the detail. Only after a non-null detail arrives do showData, initView and
 * startLoaction run, in that order. The shared field cooperative stays null until then, so click
 * handlers and the location callback check it first. Following, unfollowing and posting a comment
 * each call a service, then update local state: the followed flag and icon, or a reloaded comment
 * list.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.ActionSheetDialog;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.CooperativeIntroductionCommentAdapter;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.CommentReq;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.GfcIdReq;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.MapNaviUtils;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 合作社介绍页面
 */
public class CooperativeIntroductionActivity extends TitleActivity {
    /**
     * ButterKnife fills these views in onCreate's bind call, so they are unusable before
     * setContentView and bind have run.
     */
    @BindView(R.id.top_back_image)
    Banner topBackImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.club_gfc_code)
    TextView clubGfcCode;
    @BindView(R.id.club_type)
    TextView clubType;
    @BindView(R.id.attention_count)
    TextView attentionCount;
    @BindView(R.id.informationer)
    TextView informationer;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.club_intro)
    TextView clubIntro;
    @BindView(R.id.club_intro_text)
    TextView clubIntroText;
    /**
     * The map's lifecycle is forwarded only in onDestroy; showData centres it and adds a marker.
     */
    @BindView(R.id.country_trip_detail_map)
    MapView countryTripDetailMap;
    @BindView(R.id.country_trip_detail_my_map_view)
    MyMapView countryTripDetailMyMapView;
    @BindView(R.id.country_trip_detail_distance)
    TextView countryTripDetailDistance;
    @BindView(R.id.country_trip_detail_go_here)
    TextView countryTripDetailGoHere;
    @BindView(R.id.country_trip_detail_address)
    TextView countryTripDetailAddress;
    @BindView(R.id.country_trip_detail_address_line)
    View countryTripDetailAddressLine;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.comment_all)
    TextView commentAll;
    @BindView(R.id.comment_list_cyl)
    RecyclerView commentListCyl;
    @BindView(R.id.input_comment)
    EditText inputComment;
    @BindView(R.id.submit_comment)
    TextView submitComment;
    @BindView(R.id.input_comment_ly)
    LinearLayout inputCommentLy;
    @BindView(R.id.main_container)
    ConstraintLayout mainContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Read from the intent; used as the gfcId of the detail request and as the target of follow
     * and unfollow calls.
     */
    private String cooperativeId;
    public static final String COOPERATIVE_ID = "cooperative_id";
    /**
     * Null until initData's response succeeds with a result; comments, navigation and follow
     * actions all depend on it.
     */
    private Cooperative cooperative;
    /**
     * Created only in startLoaction, so it stays null if the detail never loads; onDestroy checks
     * for that.
     */
    private LocationClient locationClient;//百度系统定位客户端
    /**
     * Labels of installed navigation apps, cleared and rebuilt on every "go here" click; sheet
     * item handlers pick the app by comparing against these labels.
     */
    private List<String> map = new ArrayList<>();
    /**
     * Replaced with a new instance on every initView call, including after a comment is published.
     */
    private CooperativeIntroductionCommentAdapter adapter;
    /**
     * Holds the latest comment page from getCommontData.
     */
    private PageableResp<Comment> result;


    public static void launch(Context context, String cooperativeId) {
        Intent intent = new Intent(context, CooperativeIntroductionActivity.class);
        intent.putExtra(COOPERATIVE_ID, cooperativeId);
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
    protected void onDestroy() {
        // Stops location updates only if they were started; otherwise the listener could keep
        // firing after the views are gone.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The Baidu MapView must be destroyed explicitly before the activity finishes tearing
        // down.
        countryTripDetailMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_introduction);
        ButterKnife.bind(this);
        setTitle(R.string.cooperative_intro_2);

        // May be null if the caller left it out; the detail request is still sent with it.
        cooperativeId = getIntent().getStringExtra(COOPERATIVE_ID);

        // The banner is configured before any data arrives; images are set and playback starts in
        // showData.
        initBanner();
        initData();
        // Any scroll hides the soft keyboard and drops focus from the comment box, so the input
        // does not stay active while reading.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(CooperativeIntroductionActivity.this);
                inputComment.clearFocus();
            }
        });
    }

    /**
     * 开始定位
     */
    private void startLoaction() {
        // Runs only from the detail success path, so cooperative is set when the listener computes
        // a distance. The bd09ll coordinate type matches the Baidu map and the DistanceUtil call
        // in the listener.
        countryTripDetailMap.getMap().setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        locationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        locationClient.start();
    }

    /**
     * 定位回调，显示当前位置到合作社的距离
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * DistanceUtil returns metres, which are divided by 1000 and printed with one decimal. For
         * example, 12345 m gives "12.3", shown as "距您12.3千米". The distance label is made visible
         * only here, so it stays as the layout set it until a fix arrives.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || countryTripDetailMap.getMap() == null) {
                return;
            }
            if (cooperative != null) {
                LatLng latLng1 = new LatLng(cooperative.getLatitude(), cooperative.getLongitude());
                LatLng latLng2 = new LatLng(location.getLatitude(), location.getLongitude());
                double s = DistanceUtil.getDistance(latLng1, latLng2);
                String distance = String.format("%.1f", s / 1000);
                countryTripDetailDistance.setVisibility(View.VISIBLE);
                countryTripDetailDistance.setText("距您" + distance + "千米");
            }
        }
    }


    /**
     * Sends the id as JSON in a GfcIdReq. A response with a null result triggers none of the
     * follow-up steps, so the page keeps its empty layout and location is never started.
     */
    private void initData() {
        GfcIdReq req = new GfcIdReq();
        req.setGfcId(cooperativeId);
        Services.cooperativeService
                .cooperativeDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<Cooperative>>() {
                    @Override
                    protected void successResp(BaseResp<Cooperative> resp) {
                        if (resp.getResult() != null) {
                            cooperative = resp.getResult();
                            showData();
                            initView();
                            startLoaction();
                        }
                    }
                });
    }

    private void showData() {
        if (cooperative == null) {
            return;
        }
        // Banner images are set only when the list is non-empty; otherwise the banner is never
        // started.
        if (cooperative.getMap().getImgUrlList() != null && cooperative.getMap().getImgUrlList().length > 0) {
            List<String> imgUrlList = Arrays.asList(cooperative.getMap().getImgUrlList());
            topBackImage.setImages(imgUrlList);
            topBackImage.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Every image gets the same zero-size rect, centred horizontally 200 px from
                    // the top, as the origin for the browser's open animation. The clicked
                    // position selects the first image shown.
                    List<Rect> rects = new ArrayList<>();
                    ArrayList<String> urls = new ArrayList<>();
                    Rect rect = new Rect();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    rect.left = dm.widthPixels / 2;
                    rect.top = 200;
                    rect.right = dm.widthPixels / 2;
                    rect.bottom = 200;
                    for (int i = 0; i < imgUrlList.size(); i++) {
                        urls.add(imgUrlList.get(i));
                        rects.add(rect);
                    }
                    JBrowseImgActivity.start(CooperativeIntroductionActivity.this, urls, position, rects);
                }
            });
            topBackImage.start();
        }
        name.setText(cooperative.getGfcName());
        clubGfcCode.setText("编号：" + cooperative.getGfcCode());
        // Type codes 1 to 4 each set a label and background colour; any other value hides the tag
        // entirely.
        switch (cooperative.getGfcType()) {
            case 1:
                clubType.setBackgroundColor(Color.parseColor("#F6C234"));
                clubType.setText("简易型");
                break;
            case 2:
                clubType.setBackgroundColor(Color.parseColor("#269CE0"));
                clubType.setText("标准型");
                break;
            case 3:
                clubType.setBackgroundColor(Color.parseColor("#29B283"));
                clubType.setText("专业型");
                break;
            case 4:
                clubType.setBackgroundColor(Color.parseColor("#D7283E"));
                clubType.setText("中心型");
                break;
            default:
                clubType.setVisibility(View.GONE);
                break;
        }
        attentionCount.setText(cooperative.getMap().getFollowedCount() + "人关注");

        // Missing contact name, phone or introduction fall back to placeholder text. A null
        // address leaves whatever the layout already shows.
        if (cooperative.getMap().getUserName() != null) {
            informationer.setText("信息员：" + cooperative.getMap().getUserName());
        } else {
            informationer.setText("信息员：无");
        }

        if (cooperative.getMap().getUserMobile() != null) {
            phone.setText("联系电话：" + cooperative.getMap().getUserMobile());
        } else {
            phone.setText("联系电话：无");
        }

        if (cooperative.getPresentation() != null) {
            clubIntro.setText(cooperative.getPresentation());
        } else {
            clubIntro.setText("暂无介绍");
        }

        if (cooperative.getDetailedAddress() != null) {
            countryTripDetailAddress.setText(cooperative.getDetailedAddress());
        }

        //缩放地图的比例
        float zoomLevel = 11;
        // Latitude and longitude are cast to float before building the LatLng for the map centre.
        // The map is centred there at zoom 11 and a marker is placed at the same point.
        float jindu = (float) cooperative.getLatitude();
        float weidu = (float) cooperative.getLongitude();
        //定义地图状态，设置地图中心点坐标和缩放比例
        LatLng ll = new LatLng(jindu, weidu);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(zoomLevel)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //设置地图状态
        countryTripDetailMap.getMap().setMapStatus(mMapStatusUpdate);
        //定义Maker坐标点
        LatLng point = ll;
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.draw_map_click_mipmap);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        countryTripDetailMap.getMap().addOverlay(option);


        // The icon reflects the server's follow state; rightImageBtn1Pressed reads the same flag
        // to decide between following and unfollowing.
        if (cooperative.getMap().isFollowed()) {
            setRightImageBtn1(R.drawable.collection_yes);
        } else {
            setRightImageBtn1(R.drawable.collection);
        }


        // Each click rebuilds the app list in a fixed order (Gaode, Baidu, Tencent), keeping only
        // apps that are installed. With none installed, the sheet shows one item whose click does
        // nothing.
        countryTripDetailGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//此处进入到地图导航的 列表
                if (cooperative != null) {
                    map.clear();
                    if (MapNaviUtils.isGdMapInstalled()) {
                        map.add("高德地图");
                    }
                    if (MapNaviUtils.isBaiduMapInstalled()) {
                        map.add("百度地图");
                    }
                    if (MapNaviUtils.isTenXunInstalled()) {
                        map.add("腾讯地图");
                    }

                    final com.hsy.library.dialog.ActionSheetDialog dialog = new com.hsy.library.dialog.ActionSheetDialog(CooperativeIntroductionActivity.this).builder();

                    // Back does not dismiss the sheet, but touching outside it does.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    if (map.size() > 0) {
                        for (int i = 0; i < map.size(); i++) {
                            // Copies the loop index into a final variable so the anonymous
                            // listener can use it.
                            final int itemIndex = i;
                            dialog.addSheetItem(map.get(i), ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            if (map.get(itemIndex).equals("高德地图")) {
                                                // Gaode and Baidu receive latitude and longitude as
                                                // separate arguments, with zeros and null for the
                                                // start point.
                                                MapNaviUtils.openGaoDeNavi(CooperativeIntroductionActivity.this, 0, 0, null,
                                                        cooperative.getLatitude(), cooperative.getLongitude(), cooperative.getDetailedAddress());
                                            } else if (map.get(itemIndex).equals("百度地图")) {
                                                MapNaviUtils.openBaiDuNavi(CooperativeIntroductionActivity.this, 0, 0, null,
                                                        cooperative.getLatitude(), cooperative.getLongitude(), cooperative.getDetailedAddress());
                                            } else if (map.get(itemIndex).equals("腾讯地图")) {
                                                // Tencent receives the destination as one
                                                // "longitude,latitude" string, plus the app name
                                                // from resources.
                                                MapNaviUtils.openTenXunNavi(CooperativeIntroductionActivity.this, "drive", null,
                                                        null, null, cooperative.getDetailedAddress(), cooperative.getLongitude() + "," + cooperative.getLatitude(), null, getResources().getString(R.string.app_name));
                                            }
                                        }
                                    });
                        }
                        dialog.show();
                    } else {
                        dialog.addSheetItem("手机未安装地图应用", ActionSheetDialog.SheetItemColor.Red,
                                new com.hsy.library.dialog.ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                    }
                                });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on each call, then fetches comments. Reusing it
     * after a post therefore reloads the list from page 0.
     */
    private void initView() {
        if (cooperative == null) {
            return;
        }
        commentListCyl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CooperativeIntroductionCommentAdapter(this);
        commentListCyl.setAdapter(adapter);
        getCommontData();
    }

    /**
     * Always asks for page 0 of this cooperative's comments; the full list is reached through
     * commentAll.
     */
    private void getCommontData() {
        IdPageableReq req = new IdPageableReq();
        req.setCurrentPage(0);
        req.setId(cooperative.getGfcId());
        Services.cooperativeService
                .cooperativeComments(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Comment>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Comment>> resp) {
                        result = resp.getResult();
                        // At most five comments are shown; an empty list hides the "all
                        // comments" link, any other shows it.
                        if (result.getList() != null && result.getList().size() <= 5) {
                            commentAll.setVisibility(result.getList().size() == 0 ? View.GONE : View.VISIBLE);
                            adapter.setList(result.getList());
                        } else if (result.getList() != null) {
                            adapter.setList(result.getList().subList(0, 5));
                        }
                        // Runs even when the list is null, in which case the adapter keeps its
                        // previous data.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Banner behaviour (style, loader, animation, autoplay every 2000 ms, indicator position) is
     * set once here. Images are supplied later by showData.
     */
    private void initBanner() {
        //设置banner样式
        topBackImage.setBannerStyle(2);
        //设置图片加载器
        topBackImage.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        topBackImage.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        topBackImage.isAutoPlay(true);
        //设置轮播时间
        topBackImage.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        topBackImage.setIndicatorGravity(7);
    }

    /**
     * Opening all comments needs the loaded detail. Submitting needs a logged-in user; otherwise
     * the login screen opens and nothing is sent.
     */
    @OnClick({R.id.comment_all, R.id.submit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_all:
                if (cooperative != null) {
                    AllCommonActivity.launch(this, cooperative.getGfcId(), 1);
                }
                break;
            case R.id.submit_comment:
                if (DataCenter.getInstance().isLogin()) {
                    publishComment();
                    // The keyboard is hidden as soon as the request is sent, not when it succeeds.
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Returns without sending if the detail is missing or the input is empty, showing a toast for
     * the empty case. The comment is sent with the cooperative's gfcId and type 3.
     */
    private void publishComment() {
        if (cooperative == null) {
            return;
        }
        if (TextUtils.isEmpty(inputComment.getText())) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }

        CommentReq commentReq = new CommentReq();
        commentReq.setBeenLeaveId(cooperative.getGfcId());
        commentReq.setBeenLeaveType(3);
        commentReq.setContent(inputComment.getText().toString());
        Services.mineService.submintComment(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(commentReq))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> resp) {
                        // On success the comment list is rebuilt and the input cleared; on failure
                        // the typed text stays in the box.
                        ToastUtils.showShort(R.string.publish_comment_success);
                        initView();
                        inputComment.setText("");
                    }
                });
    }

    /**
     * Needs login and a loaded detail. Unfollowing asks for confirmation in a dialog, while
     * following happens at once.
     */
    @Override
    protected void rightImageBtn1Pressed() {
        super.rightImageBtn1Pressed();
        if (DataCenter.getInstance().isLogin()) {
            if (cooperative != null) {
                if (cooperative.getMap().isFollowed()) {
                    new AlertDialog(this).builder()
                            .setTitle(getResources().getString(R.string.hint))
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
    }

    /**
     * Uses the intent's cooperativeId, not the detail's gfcId. After success it sets the local
     * flag and icon, then posts a ReFreshMyYiNongShe event with followed true on the default
     * EventBus.
     */
    private void attentionCooperative() {
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_COOPERATIVE, cooperativeId
                , new FollowsUtil.CallBack() {
                    @Override
                    public void success() {
                        cooperative.getMap().setFollowed(true);
                        setRightImageBtn1(R.drawable.collection_yes);
                        ToastUtils.showShort(R.string.attention_success);
                        ReFreshMyYiNongShe reFreshMyYiNongShe = new ReFreshMyYiNongShe();
                        reFreshMyYiNongShe.setFollowed(true);
                        EventBus.getDefault().post(reFreshMyYiNongShe);
                    }
                });
    }

    /**
     * Mirrors attentionCooperative: on success it clears the flag, restores the unfollowed icon
     * and posts the event with followed false.
     */
    private void deleteAttentionCooperative() {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_COOPERATIVE, cooperativeId
                , new FollowsUtil.CallBack() {
                    @Override
                    public void success() {
                        cooperative.getMap().setFollowed(false);
                        setRightImageBtn1(R.drawable.collection);
                        ToastUtils.showShort(R.string.delete_attention_success);
                        ReFreshMyYiNongShe reFreshMyYiNongShe = new ReFreshMyYiNongShe();
                        reFreshMyYiNongShe.setFollowed(false);
                        EventBus.getDefault().post(reFreshMyYiNongShe);
                    }
                });
    }

}
