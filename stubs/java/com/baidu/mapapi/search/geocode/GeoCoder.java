// Stand-in for the Baidu search SDK (not served): no geocoding service is at hand, so a reverse
// geocode answers, on the main thread like the real service, with the requested point and an
// address written from its coordinates (e.g. "北纬30.57280°，东经104.06680°"); a request without
// a point answers RESULT_NOT_FOUND. Nothing is delivered after destroy().
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(p, p == null ? null : describe(p));
        if (p == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static String describe(LatLng p) {
        return String.format(Locale.CHINA, "%s%.5f°，%s%.5f°",
                p.latitude >= 0 ? "北纬" : "南纬", Math.abs(p.latitude),
                p.longitude >= 0 ? "东经" : "西经", Math.abs(p.longitude));
    }
}
