/*
 * Lets the user pick a point on a map and returns its address text and coordinates to the caller.
 * onCreate reads coordinates and an address from the starting intent. Positive coordinates center
 * the map on that point with a marker; otherwise a one-shot device location fix does the same. Map
 * and POI taps replace the markers and start a reverse geocode, whose result overwrites the
 * latitude and longitude fields and the address label. Either the address label or the confirm
 * label packs the label text and the current fields into an OK result and finishes. onDestroy then
 * releases the location client, the geocoder and the map view.
 */
package com.lorvalix.ezagriculture.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 【选择详细地址】
 */
public class SelectDetailAddressActivity extends AppCompatActivity {
    /**
     * Holds the point that will be returned. It is set from the intent, then overwritten by each
     * accepted location fix or successful reverse geocode; -1 is what a missing extra leaves here.
     */
    private double latitude;  // 纬度
    private double longitude; // 经度
    @BindView(R.id.select_details_address_tv)
    TextView selectDetailsAddressTv;
    @BindView(R.id.select_details_address_map)
    MapView selectDetailsAddressMap;

    /**
     * Created only when the intent carries no usable coordinates, so it can stay null; onDestroy
     * checks for that.
     */
    private LocationClient mLocation;

    private LocationListener mBDListener;
    private BDLocation mBdLocation;

    /**
     * Created in every onCreate and destroyed in onDestroy. Each map or POI tap sends one reverse
     * geocode request through it.
     */
    private GeoCoder mCoder;

    @BindView(R.id.select_details_address_tv_yes)
    TextView selectDetailsAddressTvYes;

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

        StatusBarUtils.StatusBarLightMode(this);
        setContentView(R.layout.activity_select_detail_address);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // A missing extra yields -1 for both values, which fails the positive check below and
            // falls through to device location.
            latitude = getIntent().getDoubleExtra("latitude", -1);
            longitude = getIntent().getDoubleExtra("longitude", -1);
            //展示下地址
            if (!TextUtils.isEmpty(getIntent().getStringExtra("detailedAddress"))) {
                selectDetailsAddressTv.setText(getIntent().getStringExtra("detailedAddress"));
            }
            // Both values must be strictly positive to be used. For example, latitude 31.8 and
            // longitude 117.2 center the map at zoom 11 with a marker and start no location
            // client. A zero or negative value on either axis starts a location fix instead.
            if (longitude > 0 && latitude > 0) {
                LatLng ll = new LatLng(latitude, longitude);
                MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(11f).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //在地图上添加marker，并显示
                selectDetailsAddressMap.getMap().setMapStatus(mMapStatusUpdate);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.draw_map_click_mipmap);
                OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
                selectDetailsAddressMap.getMap().addOverlay(option);
            } else {
                // initLocation must run before start, since it creates the client and registers
                // the listener that handles the fix.
                initLocation();
                mLocation.start();
            }
        }

        // The geocoder is created before the tap listener is installed, because both tap callbacks
        // below send requests through it.
        mCoder = GeoCoder.newInstance();
        BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first leaves only the new marker in view. The reverse geocode fills in
                // the address and coordinates asynchronously, so until it returns the fields still
                // hold the previous point.
                removeLocationMarker();
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.draw_map_click_mipmap);
                OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                selectDetailsAddressMap.getMap().addOverlay(option);

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                removeLocationMarker();
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.draw_map_click_mipmap);
                OverlayOptions option = new MarkerOptions().position(mapPoi.getPosition()).icon(bitmap);
                selectDetailsAddressMap.getMap().addOverlay(option);

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapPoi.getPosition()));
                return false;
            }
        };
        selectDetailsAddressMap.getMap().setOnMapClickListener(mapClickListener);
        OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or any error leaves the label and the coordinates untouched, so a
                // failed lookup keeps the previous point. On success the coordinates come from the
                // result's own location rather than from the tapped point.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    longitude = reverseGeoCodeResult.getLocation().longitude;
                    latitude = reverseGeoCodeResult.getLocation().latitude;
                    String addressDetail = reverseGeoCodeResult.getAddress();
                    selectDetailsAddressTv.setText(addressDetail);
                }
            }
        };
        mCoder.setOnGetGeoCodeResultListener(geoCoderResultListener);
        // Tapping the address label and tapping the confirm label do the same thing. The label
        // text goes back under the extra detailsAddress, together with the two coordinate doubles,
        // with RESULT_OK. If no point was ever resolved, the returned coordinates are the -1
        // defaults.
        selectDetailsAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("detailsAddress", selectDetailsAddressTv.getText().toString());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        selectDetailsAddressTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("detailsAddress", selectDetailsAddressTv.getText().toString());
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 去除地图上的覆盖物
     */
    private void removeLocationMarker() {
        // Collects the markers inside the map's status-limit bounds and removes each one, so every
        // marker there goes, not only one placed by this screen. A null or empty list does
        // nothing.
        List<Marker> markerList = selectDetailsAddressMap.getMap().getMarkersInBounds(selectDetailsAddressMap.getMap().getMapStatusLimit());
        if (markerList != null && markerList.size() > 0) {
            for (int i = 0; i < markerList.size(); i++) {
                markerList.get(i).remove();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The location client is stopped and the coder released before the map view is
        // destroyed. The activity's own super call comes last.
        if (mLocation != null) {
            // mLocation is null when the intent supplied coordinates, hence the check. mCoder
            // needs no check because onCreate always creates it.
            mLocation.stop();
        }
        mCoder.destroy();
        selectDetailsAddressMap.onDestroy();
        super.onDestroy();
    }

    private void initLocation() {
        //定位初始化
        mLocation = new LocationClient(this);
        // Registering before setLocOption and start means the single fix requested below is
        // delivered to mListener.
        mLocation.registerLocationListener(mListener); //注册监听函数
        //设置定位参数
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，
        // 高精度LocationMode.Hight_Accuracy，仅设备LocationMode.Device_Sensors，低功耗LocationMode.Battery_Saving
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的位置信息，此处必须为true
        option.setIsNeedLocationDescribe(true);
        mLocation.setLocOption(option);
    }

    /**
     * Accepts only GPS, network, cache and offline results; any other location type is ignored,
     * leaving the map and label as they were. An accepted fix recenters the map at zoom 11 and
     * replaces the markers with one at the fix. It also writes the coordinates into the fields and
     * the fix's address into the label, which relies on setIsNeedAddress(true) above.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            int resultCode = bdLocation.getLocType();
            if (resultCode == BDLocation.TypeGpsLocation ||
                    resultCode == BDLocation.TypeNetWorkLocation ||
                    resultCode == BDLocation.TypeCacheLocation ||
                    resultCode == BDLocation.TypeOffLineLocation) {
                mBdLocation = bdLocation;
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();

                LatLng ll = new LatLng(latitude, longitude);
                MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(11f).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //在地图上添加marker，并显示
                selectDetailsAddressMap.getMap().setMapStatus(mMapStatusUpdate);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.draw_map_click_mipmap);
                // Markers are cleared after the camera move but before the new marker is added, so
                // the fix's marker is the only one left in bounds.
                removeLocationMarker();
                OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
                selectDetailsAddressMap.getMap().addOverlay(option);

                selectDetailsAddressTv.setText(bdLocation.getAddress().address);
            }
        }
    };
}
