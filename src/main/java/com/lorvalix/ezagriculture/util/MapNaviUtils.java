/*
 * Builds route-planning URIs for three map apps, starts them as Intents, and converts points
 * between the GCJ-02 and BD-09 coordinate systems. The three install checks share isInstallPackage
 * and the package constants. The Gaode and Baidu launchers also use those constants with
 * setPackage to bind the Intent to one app. Both launchers take GCJ-02 input: openGaoDeNavi passes
 * it through unchanged, while openBaiDuNavi runs each point through GCJ02ToBD09 first. In both, a
 * source latitude of exactly 0 leaves the start point out of the URI.
 */
package com.lorvalix.ezagriculture.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.AppUtils;

public class MapNaviUtils {


    /**
     * Package names of the map apps. Each one is used to test installation, and for Gaode and
     * Baidu it also restricts the launch Intent to that app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENXUN_MAP = "com.tencent.map";

    public static final String DOWNLOAD_GAODE_MAP = "http://www.autonavi.com/";
    public static final String DOWNLOAD_BAIDU_MAP = "http://map.baidu.com/zt/client/index/";

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTenXunInstalled() {
        return isInstallPackage(PN_TENXUN_MAP);
    }

    /**
     * Asks the PackageManager, which sees the map apps that the manifest's queries name.
     */
    private static boolean isInstallPackage(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    /**
     * BD-09 坐标转换成GCJ-02 坐标
     */
    public static LatLng BD09ToGCJ02(LatLng latlng) {
        // 52.35987755982988 = π * 3000 / 180
        double x = latlng.longitude - 0.0065, y = latlng.latitude - 0.006;
        // Undoes GCJ02ToBD09 step for step: the fixed offsets come off first, then the radius and
        // angle perturbations are subtracted instead of added. Example: BD-09 (0.006, 0.0065)
        // gives x = 0 and y = 0, so z = 0 and the point maps back to (0, 0).
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double lat = z * Math.sin(theta);
        double lng = z * Math.cos(theta);
        return new LatLng(lat, lng);
    }

    /**
     * GCJ-02 坐标转换成BD-09 坐标
     */
    public static LatLng GCJ02ToBD09(LatLng latlng) {
        // Treats the point as polar coordinates, with longitude as x and latitude as y. It nudges
        // the radius and angle by small sine and cosine terms and only then adds the fixed
        // offsets. Example: (0, 0) gives z = 0, so theta no longer matters and the result is
        // (0.006, 0.0065).
        double x = latlng.longitude, y = latlng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double tempLat = z * Math.sin(theta);
        double tempLon = z * Math.cos(theta);
        // LatLng takes latitude first, so tempLat gets the 0.006 shift and tempLon gets the 0.0065
        // shift.
        LatLng BDLatLng = new LatLng(tempLat + 0.006, tempLon + 0.0065);
        return BDLatLng;
    }

    public static void openGaoDeNavi(Context context, double sourceLatitude, double sourceLongitude,
                                     String sourceName, double destinationLatitude, double destinationLongitude, String dname) {


        StringBuilder sb = new StringBuilder();

        sb.append("amapuri://route/plan?sourceApplication=");
        sb.append("maxuslife");
        // The source block is written only for a nonzero latitude. Passing 0.0 omits sname, slat
        // and slon, and sourceLongitude is not consulted.
        if (0.0 != sourceLatitude) {
            sb.append("&sname=");
            sb.append(sourceName);
            sb.append("&slat=");
            sb.append(sourceLatitude);
            sb.append("&slon=");
            sb.append(sourceLongitude);
        }
        sb.append("&dlat=");
        sb.append(destinationLatitude);
        sb.append("&dlon=");
        sb.append(destinationLongitude);
        sb.append("&dname=");
        sb.append(dname);
        sb.append("&dev=0");
        sb.append("&t=0");
        // startActivity throws ActivityNotFoundException when no installed activity accepts the
        // Intent. Because setPackage restricts resolution to the Gaode app, this happens whenever
        // that app is absent; isGdMapInstalled is the check for it.
        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse(sb.toString()));
        intent.setPackage(MapNaviUtils.PN_GAODE_MAP);
        context.startActivity(intent);

    }

    public static void openBaiDuNavi(Context context, double sourceLatitude, double sourceLongitude,
                                     String sourceName, double destinationLatitude, double destinationLongitude, String dname) {
        // Callers pass GCJ-02 points, the same as for openGaoDeNavi. The destination is always
        // converted to BD-09 before it goes into the URI.
        LatLng mEndGcj02 = MapNaviUtils.GCJ02ToBD09(new LatLng(destinationLatitude, destinationLongitude));

        double eLatitude = mEndGcj02.latitude;
        double eLongitude = mEndGcj02.longitude;

        StringBuilder sb = new StringBuilder();
        sb.append("baidumap://map/direction?mode=driving&");
        // The zero test uses the caller's latitude before conversion; with 0 the whole origin
        // segment is skipped.
        if (0 != sourceLatitude) {
            LatLng startPoint = MapNaviUtils.GCJ02ToBD09(new LatLng(sourceLatitude, sourceLongitude));
            sourceLatitude = startPoint.latitude;
            sourceLongitude = startPoint.longitude;
            // Each point is written as latlng:lat,lng followed by |name:, with latitude first.
            sb.append("origin=latlng:");
            sb.append(sourceLatitude);
            sb.append(",");
            sb.append(sourceLongitude);
            sb.append("|name:");
            sb.append(sourceName);
        }
        sb.append("&destination=latlng:");
        sb.append(eLatitude);
        sb.append(",");
        sb.append(eLongitude);
        sb.append("|name:");
        sb.append(dname);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(sb.toString()));
        intent.setPackage(MapNaviUtils.PN_BAIDU_MAP);
        context.startActivity(intent);

    }


    /**
     * 打开腾讯地图导航
     * 注：实际启动的 Intent 为驾车路线，只使用 end 和 endCoord
     *
     * @param context
     * @param mode      路线类型（type）
     * @param transfer  坐标类型（coord_type），可为空
     * @param start     起点名称（from），可为空
     * @param fromCoord 起点坐标（fromcoord），可为空
     * @param end       终点名称（to）
     * @param endCoord  终点坐标（tocoord），即 latitude,longitude
     * @param coordType 路线策略（policy），可为空
     * @param referer   调用来源（referer）
     */
    public static void openTenXunNavi(Context context, @NonNull String mode, String transfer, String start,
                                      String fromCoord, @NonNull String end, @NonNull String endCoord, String coordType,
                                      @NonNull String referer) {
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/");
        stringBuffer.append("routeplan?");
        stringBuffer.append("type=");
        stringBuffer.append(mode);
        stringBuffer.append("&to=");
        stringBuffer.append(end);
        stringBuffer.append("&tocoord=");
        stringBuffer.append(endCoord);
        stringBuffer.append("&referer=");
        stringBuffer.append(referer);
        // TextUtils.isEmpty is true for both null and "", so each optional value is appended only
        // when it has text.
        if (!TextUtils.isEmpty(start)) {
            stringBuffer.append("&from=");
            stringBuffer.append(start);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            stringBuffer.append("&fromcoord=");
            stringBuffer.append(fromCoord);
        }
        if (!TextUtils.isEmpty(coordType)) {
            stringBuffer.append("&policy=");
            stringBuffer.append(coordType);
        }
        if (!TextUtils.isEmpty(transfer)) {
            stringBuffer.append("&coord_type=").append(transfer);
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + end + "&tocoord=" + endCoord + "&referer=YOUR_TENCENT_MAP_KEY"));
        context.startActivity(intent);

    }
}
