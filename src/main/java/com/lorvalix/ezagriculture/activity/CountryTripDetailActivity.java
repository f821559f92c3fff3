/*
 * Shows the detail of one listing fetched by id: title, price, contact, address, description, an
 * image banner, a map with a marker, and the user's distance from the listing. onCreate asks for
 * the location permission, reads the type and id extras, starts the detail request and sets up the
 * click handlers. A granted permission then starts location updates. The fetched detail is kept in
 * result and the latest fix in location, and whichever arrives second produces the distance text,
 * so the two may arrive in either order. The title-bar button adds or removes the listing from the
 * user's follows through FollowsUtil, updates the icon and posts a refresh event.
 */
package com.lorvalix.ezagriculture.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.hsy.library.dialog.ActionSheetDialog;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.GlideImageLoader;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyGyfw;
import com.lorvalix.ezagriculture.inter.PermissionInterface;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MingSuDetailBean;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.MapNaviUtils;
import com.lorvalix.ezagriculture.util.PermissionHelper;
import com.lorvalix.ezagriculture.util.PermissionPageUtils;
import com.lorvalix.ezagriculture.util.PermissionUtil;
import com.lorvalix.ezagriculture.util.StatusBarUtils;
import com.lorvalix.ezagriculture.widget.MyMapView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PermissionInterface so PermissionHelper can ask it for the request code and
 * permission list, then call back with success or failure.
 */
public class CountryTripDetailActivity extends TitleActivity implements PermissionInterface {
    @BindView(R.id.country_trip_detail_banner)
    Banner countryTripDetailBanner;
    @BindView(R.id.country_trip_detail_title)
    TextView countryTripDetailTitle;
    @BindView(R.id.country_trip_detail_price)
    TextView countryTripDetailPrice;
    @BindView(R.id.country_trip_detail_connection_person_pre)
    TextView countryTripDetailConnectionPersonPre;
    @BindView(R.id.country_trip_detail_connection_person)
    TextView countryTripDetailConnectionPerson;
    @BindView(R.id.country_trip_detail_address)
    TextView countryTripDetailAddress;
    @BindView(R.id.country_trip_detail_distance)
    TextView countryTripDetailDistance;
    @BindView(R.id.country_trip_detail_address_line)
    View countryTripDetailAddressLine;
    @BindView(R.id.country_trip_detail_go_here)
    TextView countryTripDetailGoHere;
    @BindView(R.id.country_trip_detail_map)
    MapView countryTripDetailMap;
    @BindView(R.id.country_trip_detail_my_map_view)
    MyMapView countryTripDetailMyMapView;
    @BindView(R.id.country_trip_detail_product_intro_title)
    TextView countryTripDetailProductIntroTitle;
    @BindView(R.id.country_trip_detail_product_intro)
    TextView countryTripDetailProductIntro;
    @BindView(R.id.country_trip_detail_connection_seller)
    TextView countryTripDetailConnectionSeller;
    @BindView(R.id.country_trip_detail_connection_seller_container)
    View countryTripDetailConnectionSellerContainer;
    /**
     * Listing category from the launch intent; it is -1 when the extra is absent, and only 1, 2
     * and 3 set a screen title.
     */
    private int type;
    private String id;
    /**
     * Detail from the server; it stays null until the request succeeds, and every click handler
     * checks it before use.
     */
    private MingSuDetailBean result;
    /**
     * Most recent location fix, kept so the distance can still be computed when result arrives
     * later.
     */
    private BDLocation location;
    private PermissionHelper permissionHelper = null;
    private PermissionPageUtils permissionPageUtils = null;
    private LocationClient mLocationClient;
    /**
     * Labels of the navigation apps found installed, rebuilt on each tap of the go-here view; the
     * sheet item listeners read it by index.
     */
    private List<String> map = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the MobclickAgent analytics; onPause reports the
        // matching pause.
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
        StatusBarUtils.StatusBarLightMode(this);
        setContentView(R.layout.activity_country_trip_detail);
        ButterKnife.bind(this);
        permissionHelper = new PermissionHelper(this, this);
        permissionPageUtils = new PermissionPageUtils(getApplicationContext());
        //判断权限
        permissionHelper.requestPermissions();
        if (getIntent() != null) {
            // When the extras are missing, type stays -1 and id stays null, and the request below
            // is still sent with that null id.
            type = getIntent().getIntExtra("type", -1);
            id = getIntent().getStringExtra("id");
        }
        // The detail request is asynchronous, so showData runs later on success; initBanner only
        // configures the banner, and the images are set when the data arrives.
        getDataByType(type);
        initBanner();
        countryTripDetailConnectionSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller text and its container open the same phone dialog, and only once
                // result has loaded with a non-null phone number.
                if (result != null) {
                    if (result.getTel() != null) {
                        DialogUtils.showGuatianDialog(CountryTripDetailActivity.this, result.getTel());
                    }
                }
            }
        });
        countryTripDetailConnectionSellerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result != null) {
                    if (result.getTel() != null) {
                        DialogUtils.showGuatianDialog(CountryTripDetailActivity.this, result.getTel());
                    }
                }
            }
        });

        countryTripDetailGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (result != null) {
                    // Cleared first so that repeated taps do not add duplicate labels.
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
                    ActionSheetDialog dialog = new ActionSheetDialog(CountryTripDetailActivity.this).builder();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(true);
                    if (map.size() > 0) {
                        for (int i = 0; i < map.size(); i++) {
                            // Copy of the loop index for the listener to capture, since the
                            // anonymous class cannot use the changing i; the listener ignores
                            // which and matches on the label at that index.
                            int ii = i;
                            dialog.addSheetItem(map.get(i), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (map.get(ii).equals("高德地图")) {
                                        // Each label branch passes the listing's coordinates and
                                        // address as the destination to the matching MapNaviUtils
                                        // call.
                                        MapNaviUtils.openGaoDeNavi(CountryTripDetailActivity.this, 0.0, 0.0, null, result.getLatitude(), result.getLongitude(), result.getAddress());
                                    } else if (map.get(ii).equals("百度地图")) {
                                        MapNaviUtils.openBaiDuNavi(CountryTripDetailActivity.this, 0.0, 0.0, null, result.getLatitude(), result.getLongitude(), result.getAddress());
                                    } else if (map.get(ii).equals("腾讯地图")) {
                                        MapNaviUtils.openTenXunNavi(CountryTripDetailActivity.this, "drive", null, null, null, result.getAddress(), result.getLongitude() + "," + result.getLatitude(), null, getResources().getString(R.string.app_name));
                                    }

                                }
                            });
                        }
                        dialog.show();
                    } else {
                        dialog.addSheetItem("手机未安装地图应用", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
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

    @Override
    protected void rightImageBtn1Pressed() {

        // If the user is not logged in, the login screen opens and nothing else happens. If logged
        // in, nothing happens until result and its map part have loaded; a followed listing asks
        // for confirmation before removal, and an unfollowed one is followed at once.
        if (DataCenter.getInstance().isLogin()) {
            if (result != null && result.getMap() != null) {
                if (result.getMap().isFollowed()) {
                    new AlertDialog(this).builder().
                            setTitle(getResources().getString(R.string.hint)).setNegativeButton().
                            setMsg(getResources().getString(R.string.no_colletion_trip)).
                            setPositiveButton("确定", new View.OnClickListener() {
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
     * Sets the title from type (1, 2 or 3; any other value leaves the title unchanged) and fetches
     * the detail for id; type itself is not sent with the request.
     */
    private void getDataByType(int type) {
        QueryInfo queryInfo = new QueryInfo();
        switch (type) {
            case 1:
                setTitle("民宿详情");
                break;
            case 2:
                setTitle("美食详情");
                break;
            case 3:
                setTitle("休闲详情");
                break;
        }
        countryTripDetailProductIntroTitle.setText("详情描述");
        queryInfo.setId(id);
        // The token and key go as separate arguments, and the query goes as JSON.
        Services.homeService.getMingSuDetail(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<MingSuDetailBean>>() {
            @Override
            protected void successResp(BaseResp<MingSuDetailBean> respDataBaseResp) {
                if (respDataBaseResp != null) {
                    // A null response or a null result leaves the screen as it was.
                    result = respDataBaseResp.getResult();
                    if (result != null) {
                        showData(result);
                        // If a location fix came before the data, it is replayed through a new
                        // listener so the distance shows now rather than at the next fix.
                        if (location != null) {
                            new MyLocationListener().onReceiveLocation(location);
                        }
                    }
                }
            }
        });
    }

    /**
     * Configures the banner once: a number indicator, centered, and autoplay every 2000 ms. The
     * click listener set here does nothing and is replaced in showData once the image URLs exist.
     */
    private void initBanner() {
        countryTripDetailBanner.setBannerStyle(BannerConfig.NUM_INDICATOR);
//设置图片加载器
        countryTripDetailBanner.setImageLoader(new GlideImageLoader());
//设置轮播动画
        countryTripDetailBanner.setBannerAnimation(Transformer.Default);
//设置是否自动轮播，默认自动
        countryTripDetailBanner.isAutoPlay(true);
//设置轮播时间
        countryTripDetailBanner.setDelayTime(2000);
//设置指示器位置（当banner模式中有指示器时）
        countryTripDetailBanner.setIndicatorGravity(BannerConfig.CENTER);
        countryTripDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        countryTripDetailBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        countryTripDetailBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // The client is null when location permission was never granted, since only startLoaction
        // creates it. It is stopped before super.onDestroy so that no further fixes are delivered.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Fills each text view only for a non-null field, so a missing field keeps the layout's text.
     * The price gets a ￥ prefix, so 88 becomes ￥88.
     */
    private void showData(MingSuDetailBean result) {
        if (result.getTitle() != null) {
            countryTripDetailTitle.setText(result.getTitle());
        }
        if (result.getPrice() != null) {
            countryTripDetailPrice.setText("￥" + result.getPrice());
        }
        if (result.getContract() != null) {
            countryTripDetailConnectionPerson.setText(result.getContract());
        }
        if (result.getAddress() != null) {
            countryTripDetailAddress.setText(result.getAddress());
        }
        if (result.getDes() != null) {
            countryTripDetailProductIntro.setText(result.getDes());
        }
        // When getMap() is absent the banner gets an empty image list; it is checked again lower
        // down before the follow icon is set.
        List<String> imgUrlList = result.getMap() != null ? result.getMap().getImgUrlList() : new ArrayList<String>();
        countryTripDetailBanner.setImages(imgUrlList);
        countryTripDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Builds one entry per image for the browser: the URL and the same zero-size Rect
                // at the horizontal center at y = 200. On a screen 1080 pixels wide, each Rect is
                // (540, 200, 540, 200). The same Rect instance is added each time.
                List<Rect> rects = new ArrayList<>();
                ArrayList<String> photoImages = new ArrayList<>();
                Rect rect = new Rect();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                rect.left = dm.widthPixels / 2;
                rect.top = 200;
                rect.right = dm.widthPixels / 2;
                rect.bottom = 200;
                for (int i = 0; i < imgUrlList.size(); i++) {
                    photoImages.add(imgUrlList.get(i));
                    rects.add(rect);
                }
                // position is the tapped banner page, which the browser uses as its starting
                // image.
                JBrowseImgActivity.start(CountryTripDetailActivity.this, photoImages, position, rects);
            }
        });
        //开始轮播
        countryTripDetailBanner.start();

        // Centers the map on the listing at zoom 11 and adds a marker at that point.
        float latitude = (float) result.getLatitude();
        float longitude = (float) result.getLongitude();
        LatLng center_point = new LatLng(latitude, longitude);
//定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(center_point)
                .zoom(11)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        countryTripDetailMap.getMap().setMapStatus(mMapStatusUpdate);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.draw_map_click_mipmap);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(center_point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        countryTripDetailMap.getMap().addOverlay(option);
        // The follow icon is set only when the map part exists, which matches the check in
        // rightImageBtn1Pressed.
        if (result.getMap() != null) {
            if (result.getMap().isFollowed()) {
                //已经收藏
                setRightImageBtn1(R.drawable.collection_yes);
            } else {
                //未收藏
                setRightImageBtn1(R.drawable.collection);
            }
        }


    }

    /**
     * Entry point for other screens; it puts the type and id extras that onCreate reads.
     */
    public static void launch(Context context, int type, String id) {
        Intent intent = new Intent(context, CountryTripDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return PermissionUtil.mainPermissionCode;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,};
    }

    @Override
    public void requestPermissionsSuccess() {
        startLoaction();
    }

    /**
     * Gets the list of denied permissions and then opens the app's permission settings page;
     * location is not started on this path.
     */
    @Override
    public void requestPermissionsFail() {
        PermissionUtil.getDeniedPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        });
        permissionPageUtils.OpenPermissionPage();
    }

    /**
     * Called only from requestPermissionsSuccess. It turns on the map's location layer and starts
     * a LocationClient with GPS on and bd09ll coordinates, the coordinate type the Baidu map SDK
     * uses.
     */
    private void startLoaction() {
        //开启地图的定位图层
        countryTripDetailMap.getMap().setMyLocationEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        //注册LocationListener监听器
        mLocationClient.registerLocationListener(listener);
        //开始定位
        mLocationClient.start();
    }

    /**
     * Receives location fixes repeatedly, and each fix recomputes the distance label. onDestroy
     * stops mLocationClient.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || countryTripDetailMap.getMap() == null) {
                return;
            } else {
                // The fix is kept, so the distance also shows when the detail data comes after it.
                CountryTripDetailActivity.this.location = location;
                if (result != null) {
                    float latitude = (float) result.getLatitude();
                    float longitude = (float) result.getLongitude();
                    LatLng center_point = new LatLng(latitude, longitude);
                    LatLng myLocationPoint = new LatLng(location.getLatitude(), location.getLongitude());
                    // DistanceUtil returns meters; dividing by 1000 and formatting to one decimal
                    // turns 12345 m into 12.3 km.
                    double distance = DistanceUtil.getDistance(center_point, myLocationPoint);
                    double distanKilomit = distance / 1000;
                    //格式化
                    String format = String.format("%.1f", distanKilomit);
                    // The distance view is made visible only here, once both a fix and result
                    // exist.
                    countryTripDetailDistance.setVisibility(View.VISIBLE);
                    countryTripDetailDistance.setText("距您" + format + "千米");
                }
            }
        }
    }

    /**
     * Runs only when result and result.getMap() are non-null, as rightImageBtn1Pressed ensures. On
     * success it sets the local followed flag and the icon so the next tap offers removal, and
     * posts ReFreshMyGyfw for any subscriber that shows follows.
     */
    private void attentionCooperative() {
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_SERVICE, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(true);
                setRightImageBtn1(R.drawable.collection_yes);
                ToastUtils.showShort("收藏成功");
                EventBus.getDefault().post(new ReFreshMyGyfw());
            }
        });
    }

    /**
     * Mirror of attentionCooperative: removes the follow and, on success, clears the flag,
     * restores the plain icon and posts the same refresh event.
     */
    private void deleteAttentionCooperative() {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_SERVICE, result.getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                result.getMap().setFollowed(false);
                setRightImageBtn1(R.drawable.collection);
                ToastUtils.showShort("已取消收藏");
                EventBus.getDefault().post(new ReFreshMyGyfw());
            }
        });
    }
}
