// Stand-in for the Baidu map SDK (not served; the real one is native and draws map tiles): a
// plain View that draws its BaiduMap as a schematic map in Web Mercator projection around the
// map status centre (a pale ground with a degree grid, the markers with their icons, and the
// centre coordinates), and reports a tap to the map's OnMapClickListener with the tapped point.
// There are no tiles, POIs or gestures besides the tap. Subclassable (widget.MyMapView).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * The real MapView is a ViewGroup; this one is a plain View, so it takes no child views.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    // No render thread or tile loader runs behind this view, so there is nothing to resume or pause.
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map's overlays; the view draws an empty map afterwards. */
    public void onDestroy() {
        for (Overlay o : map.getOverlays().toArray(new Overlay[0])) {
            o.remove();
        }
    }

    // ---- projection: world size 256dp * 2^zoom, centre of the map status at the view centre ----

    private double worldSize() {
        return 256 * density * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }

    private float screenX(double lng) {
        return (float) (getWidth() / 2.0 + (mercX(lng) - mercX(map.getMapStatus().target.longitude)) * worldSize());
    }

    private float screenY(double lat) {
        return (float) (getHeight() / 2.0 + (mercY(lat) - mercY(map.getMapStatus().target.latitude)) * worldSize());
    }

    /** The point under a view position. */
    private LatLng fromScreen(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double mx = mercX(c.longitude) + (x - getWidth() / 2.0) / worldSize();
        double my = mercY(c.latitude) + (y - getHeight() / 2.0) / worldSize();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
        LatLng sw = fromScreen(0, getHeight());
        LatLng ne = fromScreen(getWidth(), 0);
        // grid lines about 80dp apart, on a 1-2-5 step in degrees
        double raw = 80 * density * 360 / worldSize();
        double step = Math.pow(10, Math.floor(Math.log10(raw)));
        step *= raw / step >= 5 ? 5 : raw / step >= 2 ? 2 : 1;
        paint.setColor(Color.rgb(0xD5, 0xDC, 0xCC));
        paint.setStrokeWidth(density);
        for (double lng = Math.ceil(sw.longitude / step) * step; lng <= ne.longitude; lng += step) {
            canvas.drawLine(screenX(lng), 0, screenX(lng), getHeight(), paint);
        }
        for (double lat = Math.ceil(sw.latitude / step) * step; lat <= ne.latitude; lat += step) {
            canvas.drawLine(0, screenY(lat), getWidth(), screenY(lat), paint);
        }
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                drawMarker(canvas, (Marker) o);
            }
        }
        LatLng c = map.getMapStatus().target;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * density);
        canvas.drawText(String.format("%.5f, %.5f  %.0f级", c.latitude, c.longitude, map.getMapStatus().zoom),
                6 * density, getHeight() - 6 * density, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float x = screenX(marker.getPosition().longitude);
        float y = screenY(marker.getPosition().latitude);
        Drawable icon = null;
        try {
            icon = marker.icon == null ? null : getContext().getDrawable(marker.icon.resourceId);
        } catch (RuntimeException ignored) {
            // a missing icon is drawn as a dot below
        }
        if (icon == null) {
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y, 6 * density, paint);
            return;
        }
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
        icon.setBounds((int) (x - w / 2f), (int) (y - h), (int) (x + w / 2f), (int) y);
        icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    BaiduMap.OnMapClickListener l = map.getOnMapClickListener();
                    if (l != null) {
                        l.onMapClick(fromScreen(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
