// Stand-in for the Baidu location SDK (not served; the real one is native): there is no GPS or
// network locator here. The position comes from a setting standing in for the GPS receiver, the
// system properties "ezagriculture.location.latitude" / "ezagriculture.location.longitude"
// (WGS-84 degrees; default 30.5728, 104.0668), and is reported in the coordinate type the option
// asks for (wgs84, gcj02 or bd09ll; points outside China stay in WGS-84, as with the real SDK).
// start() delivers one fix on the main thread to every registered listener, and again every
// scanSpan ms when the span is 1000 ms or more, until stop(). An unreadable setting gives a fix
// of type TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public static final String LATITUDE_PROPERTY = "ezagriculture.location.latitude";
    public static final String LONGITUDE_PROPERTY = "ezagriculture.location.longitude";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        double lat, lng;
        try {
            lat = Double.parseDouble(System.getProperty(LATITUDE_PROPERTY, "30.5728").trim());
            lng = Double.parseDouble(System.getProperty(LONGITUDE_PROPERTY, "104.0668").trim());
        } catch (NumberFormatException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, option.coorType, null);
        }
        String type = option.coorType == null ? "gcj02" : option.coorType.toLowerCase(Locale.ROOT);
        if (!"wgs84".equals(type) && inChina(lat, lng)) {
            double[] p = wgsToGcj(lat, lng);
            if ("bd09ll".equals(type)) {
                p = gcjToBd(p[0], p[1]);
            }
            lat = p[0];
            lng = p[1];
        }
        // The fix type here follows the options alone; the real SDK reports the source that
        // actually produced the fix.
        int locType = option.openGps && option.mode != LocationClientOption.LocationMode.Battery_Saving
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String address = option.needAddress ? String.format(Locale.CHINA, "%s%.5f°，%s%.5f°",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lng >= 0 ? "东经" : "西经", Math.abs(lng)) : null;
        return new BDLocation(locType, lat, lng, option.coorType, address);
    }

    // ---- the published WGS-84 -> GCJ-02 -> BD-09 conversion formulas ----

    private static boolean inChina(double lat, double lng) {
        return lng > 72.004 && lng < 137.8347 && lat > 0.8293 && lat < 55.8271;
    }

    private static double[] wgsToGcj(double lat, double lng) {
        final double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = Math.toRadians(lat);
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double[] gcjToBd(double lat, double lng) {
        final double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
