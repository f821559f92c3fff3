/*
 * Shows one supply listing fetched by id. launch puts the id in the intent, and onCreate reads it,
 * sends the detail request and asks for fine location permission. The reply is stored in result
 * and drawn by showData into the banner, text fields, a map marker, the favourite icon and the
 * optional bottom buttons. After permission is granted, the location client feeds fixes to
 * MyLocationListener, which keeps the latest fix and shows the distance to the listing. The fix
 * and the listing can arrive in either order, so both paths try the distance. The click handlers
 * all read the same result field, and most of them guard against it still being null.
 */
package com.lorvalix.ezagriculture.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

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
import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.ActionSheetDialog;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyGyncp;
import com.lorvalix.ezagriculture.inter.PermissionInterface;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.MapNaviUtils;
import com.lorvalix.ezagriculture.util.PermissionHelper;
import com.lorvalix.ezagriculture.util.PermissionPageUtils;
import com.lorvalix.ezagriculture.util.PermissionUtil;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SupplyDetailActivity extends TitleActivity implements PermissionInterface {
    /**
     * Intent extra key shared by launch and onCreate; its value is the listing id sent in the
     * detail request.
     */
    private static final String SUPPLY_ID = "supply_id";
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.title_container)
    ConstraintLayout titleContainer;
    @BindView(R.id.my_map_view)
    MyMapView myMapView;
    @BindView(R.id.product_banner)
    Banner productBanner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.specification_pre)
    TextView specificationPre;
    @BindView(R.id.specification)
    TextView specification;
    @BindView(R.id.inventory_pre)
    TextView inventoryPre;
    @BindView(R.id.inventory)
    TextView inventory;
    @BindView(R.id.publish_time_pre)
    TextView publishTimePre;
    @BindView(R.id.publish_time)
    TextView publishTime;
    @BindView(R.id.connection_person_pre)
    TextView connectionPersonPre;
    @BindView(R.id.connection_person)
    TextView connectionPerson;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.product_intro_title)
    TextView productIntroTitle;
    @BindView(R.id.product_intro)
    TextView productIntro;
    @BindView(R.id.product_intro_feng_xian_title)
    TextView productIntroFengXianTitle;
    @BindView(R.id.product_intro_feng_xian)
    TextView productIntroFengXian;
    @BindView(R.id.supply_detail_scroll_view)
    NestedScrollView supplyDetailScrollView;
    @BindView(R.id.address_line)
    View addressLine;
    @BindView(R.id.mytn_jump_yns)
    TextView mytnJumpYns;
    @BindView(R.id.bottom_btn_between_left_line)
    View bottomBtnBetweenLeftLine;
    @BindView(R.id.bottom_btn_between_right_line)
    View bottomBtnBetweenRightLine;
    @BindView(R.id.bottom_wangdian_and_lianxi)
    LinearLayout bottomWangdianAndLianxi;
    @BindView(R.id.map)
    MapView map;

    /**
     * Listing id read from the intent and copied into the request body by getData.
     */
    private String supplyId;
    /**
     * Created only once permission is granted, so it stays null after a refusal; onDestroy checks
     * for that before stopping it.
     */
    private LocationClient mLocationClient;
    /**
     * Latest listing from the server, null until the request succeeds; the favourite callbacks
     * flip the follow flag inside its map part in place.
     */
    private MerchantProduct result;
    /**
     * Last fix stored by MyLocationListener, replayed by getData when the listing arrives after
     * it.
     */
    private BDLocation location;
    private PermissionHelper permissionHelper = null;
    private PermissionPageUtils permissionPageUtils = null;
    /**
     * Names of the detected navigation apps, rebuilt on each tap of the route button; sheet item
     * listeners look up their entry by index.
     */
    private List<String> mapList = new ArrayList<>();
    @BindView(R.id.connection_seller)
    TextView connectionSeller;
    @BindView(R.id.go_shop)
    TextView goShop;
    @BindView(R.id.go_here)
    TextView goHere;


    /**
     * Starts the screen for one listing; the id travels as a string extra that onCreate reads
     * back.
     */
    public static void launch(Context context, String supplyId) {
        Intent intent = new Intent(context, SupplyDetailActivity.class);
        intent.putExtra(SUPPLY_ID, supplyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_detail);
        // Views must be bound before initView and showData touch them.
        ButterKnife.bind(this);
        supplyId = getIntent().getStringExtra(SUPPLY_ID);
        setTitle("供应详情");
        initView();
        // The request goes out before permission is asked, so the listing and the first fix race;
        // successResp and MyLocationListener each handle the other arriving first.
        getData();
        permissionHelper = new PermissionHelper(this, this);
        permissionPageUtils = new PermissionPageUtils(getApplicationContext());
        // The outcome is passed back through onRequestPermissionsResult; location updates start
        // only from requestPermissionsSuccess.
        permissionHelper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every grant result to the helper, which is the only route from here to the
        // PermissionInterface callbacks below.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs only after location permission is granted. It enables the map's location layer and
     * starts the client, which sends fixes to a new MyLocationListener; the client is kept in a
     * field so onDestroy can stop it.
     */
    private void startLoaction() {
        map.getMap().setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        mLocationClient.registerLocationListener(listener);
        mLocationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle: it resumes here and pauses in onPause.
        map.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        map.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        initBanner();
    }

    /**
     * Configures the banner before any images exist; showData later supplies the images and calls
     * start. Autoplay advances every 2000 ms, and style and indicator gravity are passed as raw
     * numeric library values.
     */
    private void initBanner() {
        productBanner.setBannerStyle(2);
        productBanner.setImageLoader(new GlideImageLoader());
        productBanner.setBannerAnimation(Transformer.Default);
        productBanner.isAutoPlay(true);
        productBanner.setDelayTime(2000);
        productBanner.setIndicatorGravity(6);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is visible, and onStop halts it.
        productBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        productBanner.stopAutoPlay();
    }

    /**
     * Posts the id as JSON with the static token and key. On success the listing is stored and
     * drawn. map is checked because onDestroy sets it to null, so a reply arriving after the
     * screen is gone is dropped.
     */
    private void getData() {
        IdReq idReq = new IdReq();
        idReq.setId(supplyId);
        Services.buySellService.supplyDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq)).enqueue(new CommonResponseCallback<BaseResp<MerchantProduct>>() {
            @Override
            protected void successResp(BaseResp<MerchantProduct> resp) {
                result = resp.getResult();
                if (result != null && map != null) {
                    showData(result);
                    // If a fix came in before the listing, it is replayed through a fresh listener
                    // so the distance appears now rather than on the next fix.
                    if (location != null) {
                        new MyLocationListener().onReceiveLocation(location);
                    }
                }
            }
        });
    }


    /**
     * Fills the banner, text fields, map and bottom buttons from one listing; result is non-null
     * here because successResp checks it before calling.
     */
    private void showData(MerchantProduct result) {
        // Without map data the banner gets an empty image list.
        List imgUrlList = result.getMap() != null ? result.getMap().getImgUrlList() : new ArrayList();
        productBanner.setImages(imgUrlList);
        // Tapping a banner image opens the full-screen browser at that position with every image
        // URL.
        productBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<Rect> mThumbnailViewList = new ArrayList<>();
                ArrayList<String> images = new ArrayList<>();
                Rect rect = new Rect();
                /*获取屏幕宽高用于放大动画*/
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Every image gets the same zero-size rectangle as its zoom origin. On a
                // 1080-pixel-wide screen, left and right are both 540 and top and bottom are both
                // 200: a point at the horizontal centre, 200 pixels from the top.
                rect.left = displayMetrics.widthPixels / 2;
                rect.top = 200;
                rect.right = displayMetrics.widthPixels / 2;
                rect.bottom = 200;
                // The cast requires every entry to be a String; any other entry would throw here.
                for (int i = 0; i < imgUrlList.size(); i++) {
                    images.add((String) imgUrlList.get(i));
                    mThumbnailViewList.add(rect);
                }
                JBrowseImgActivity.start(SupplyDetailActivity.this, images, position, mThumbnailViewList);
            }
        });
        // start builds the banner from the images and listener set above.
        productBanner.start();
        title.setText(result.getTitle());
        // The price is printed as returned, after a yuan sign, e.g. 12.5 becomes ￥12.5.
        price.setText("￥" + result.getPrice());
        if (result.getUnitCategory() != null) {
            specification.setText(result.getUnitCategory());
        } else {
            // A missing unit shows the literal for none rather than an empty field.
            specification.setText("无");
        }
        // Concatenating with an empty string turns the stock count into text, e.g. 300 becomes
        // "300"; a bare int passed to setText would be read as a resource id instead.
        inventory.setText(result.getStockNum() + "");
        publishTime.setText(DateUtils.formatDateYYMMDDHHMMSS(result.getCreateTime()));
        connectionPerson.setText(result.getContract());
        address.setText(result.getAddress());
        productIntro.setText(result.getDes());
        /*设置地图中心点*/
        LatLng latLng = new LatLng(result.getLatitude(), result.getLongitude());
        // Centres the map on the listing at zoom level 11 before the marker is added there.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(11).build());
        map.getMap().setMapStatus(mapStatusUpdate);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.draw_map_click_mipmap);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        map.getMap().addOverlay(option);
        // The favourite icon is set only when the map part exists; otherwise the title button
        // keeps whatever icon it had.
        if (result.getMap() != null) {
            if (result.getMap().isFollowed()) {
                setRightImageBtn1(R.drawable.collection_yes);
            } else {
                setRightImageBtn1(R.drawable.collection);
            }
        }

        // The shop button and its divider appear only for a non-empty shop address; the same check
        // guards the click in onViewClicked.
        if (result.getOnlineaddress() == null || result.getOnlineaddress().equals("")) {
            goShop.setVisibility(View.GONE);
            bottomBtnBetweenLeftLine.setVisibility(View.GONE);
        } else {
            goShop.setVisibility(View.VISIBLE);
            bottomBtnBetweenLeftLine.setVisibility(View.VISIBLE);
        }

        // The linked club button and its divider show only for source 2 with a non-empty source
        // id; every other case hides both.
        if (result.getSupplySource() == 2) {
            if (!TextUtils.isEmpty(result.getSourceId())) {
                mytnJumpYns.setVisibility(View.VISIBLE);
                bottomBtnBetweenRightLine.setVisibility(View.VISIBLE);
            } else {
                mytnJumpYns.setVisibility(View.GONE);
                bottomBtnBetweenRightLine.setVisibility(View.GONE);
            }
        }else {
            mytnJumpYns.setVisibility(View.GONE);
            bottomBtnBetweenRightLine.setVisibility(View.GONE);
        }
    }

    /*收藏按钮监听*/
    @Override
    protected void rightImageBtn1Pressed() {
        // Logged-out users are sent to the login screen. Otherwise the tap does nothing until the
        // listing and its map part are loaded. Removing a favourite asks for confirmation first,
        // and adding one does not.
        if (DataCenter.getInstance().isLogin()) {
            if (result != null && result.getMap() != null) {
                if (result.getMap().isFollowed()) {
                    new AlertDialog(this).builder().setTitle(getResources().getString(R.string.hint)).setNegativeButton().setMsg(getResources().getString(R.string.no_colletion_supply)).setPositiveButton("确定", new View.OnClickListener() {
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
     * One handler for the four bottom buttons, dispatched by view id.
     */
    @OnClick({R.id.connection_seller, R.id.go_here, R.id.go_shop, R.id.mytn_jump_yns})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connection_seller:
                // Calling the seller needs a loaded listing with a phone number; otherwise the tap
                // is ignored.
                if (result != null && result.getTel() != null) {
                    DialogUtils.showGuatianDialog(this, result.getTel());
                }
                break;
            case R.id.go_shop:
                if (result != null) {
                    if (result.getOnlineaddress() == null || result.getOnlineaddress().equals("")) {
                        ToastUtils.showShort("该商户暂未开通网店");
                    } else {
                        ShareWebActivity.launch(this, result.getOnlineaddress(), result.getTitle());
                    }
                } else {
                    ToastUtils.showShort("该商户暂未开通网店");
                }
                break;
            case R.id.go_here:
                if (result != null) {
                    // The list is cleared and refilled on each tap, so it reflects apps installed
                    // or removed since the last tap.
                    mapList.clear();
                    boolean gad = MapNaviUtils.isGdMapInstalled();
                    boolean bd = MapNaviUtils.isBaiduMapInstalled();
                    boolean tx = MapNaviUtils.isTenXunInstalled();
                    if (gad) {
                        mapList.add("高德地图");
                    }
                    if (bd) {
                        mapList.add("百度地图");
                    }
                    if (tx) {
                        mapList.add("腾讯地图");
                    }
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
                    actionSheetDialog.setCancelable(false);
                    actionSheetDialog.setCanceledOnTouchOutside(true);
                    if (mapList.size() > 0) {
                        for (int i = 0; i < mapList.size(); i++) {
                            // index is copied to a final local so each listener reads its own
                            // entry; the label string decides which navigation call runs.
                            final int index = i;
                            actionSheetDialog.addSheetItem(mapList.get(index), ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            if (mapList.get(index).equals("高德地图")) {
                                                // In every branch the listing's coordinates and
                                                // address are passed as the destination.
                                                MapNaviUtils.openGaoDeNavi(SupplyDetailActivity.this, 0, 0, null, result.getLatitude(), result.getLongitude(), result.getAddress());
                                            } else if (mapList.get(index).equals("百度地图")) {
                                                MapNaviUtils.openBaiDuNavi(SupplyDetailActivity.this, 0, 0, null, result.getLatitude(), result.getLongitude(), result.getAddress());
                                            } else if (mapList.get(index).equals("腾讯地图")) {
                                                // This helper takes one string with longitude first,
                                                // then latitude, e.g. 116.4,39.9.
                                                MapNaviUtils.openTenXunNavi(SupplyDetailActivity.this, "drive", null, null, null, result.getAddress(), result.getLongitude() + "," + result.getLatitude(), null, getResources().getString(R.string.app_name));
                                            }
                                        }
                                    });
                        }
                        actionSheetDialog.show();
                    } else {
                        // With no app found, the sheet shows a single message item whose tap does
                        // nothing.
                        actionSheetDialog.addSheetItem("手机未安装地图应用", ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int witch) {
                                    }
                                });
                        actionSheetDialog.show();
                    }
                }
                break;
            case R.id.mytn_jump_yns:
                // Opens the club page with the listing's source id; showData shows this button
                // only when that id is non-empty.
                ClubDetailActivity.launch(this, result.getSourceId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the location client stopped. map is then set to null,
        // which the response callback checks, so late replies do not touch the destroyed map.
        map.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        map.getMap().setMyLocationEnabled(false);
        map = null;
        super.onDestroy();
    }


    @Override
    public int getPermissionsRequestCode() {
        // Request code used for the location permission request.
        return PermissionUtil.mainPermissionCode;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    @Override
    public void requestPermissionsSuccess() {
        startLoaction();
    }

    @Override
    public void requestPermissionsFail() {
        // On refusal the denied permission is passed to the utility and a toast says location is
        // needed; no location updates start, so no distance is computed.
        PermissionUtil.getDeniedPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        ToastUtils.showShort(R.string.permission_need_location);
    }

    /**
     * Receives fixes from the location client, and successResp also calls it directly with a
     * stored fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores empty fixes and a map view that has no underlying map object.
            if (location == null || map.getMap() == null) {
                return;
            }
            // The fix is kept, so the distance also shows when the product data comes after it.
            SupplyDetailActivity.this.location = location;
            if (result != null) {
                // DistanceUtil gives metres, so dividing by 1000 and formatting to one decimal
                // shows kilometres, e.g. 12345 m becomes "12.3".
                String format = String.format("%.1f", DistanceUtil.getDistance(new LatLng(result.getLatitude(), result.getLongitude()), new LatLng(location.getLatitude(), location.getLongitude())) / 1000);
                distance.setVisibility(View.VISIBLE);
                distance.setText("距您" + format + "千米");
            }

        }

    }


    private void attentionCooperative() {
        // Adds the listing to favourites. On success the local follow flag and the icon are
        // updated, and a refresh event is posted on the default bus for its subscribers.
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_SUPPLY, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(true);
                setRightImageBtn1(R.drawable.collection_yes);
                ToastUtils.showShort("收藏成功");
                EventBus.getDefault().post(new ReFreshMyGyncp());
            }
        });
    }

    private void deleteAttentionCooperative() {
        // Mirror of attentionCooperative: it removes the favourite, clears the flag, restores the
        // plain icon and posts the same refresh event. It is reached only after the user confirms
        // the dialog.
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_SUPPLY, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(false);
                setRightImageBtn1(R.drawable.collection);
                ToastUtils.showShort("已取消收藏");
                EventBus.getDefault().post(new ReFreshMyGyncp());
            }
        });
    }


}
