// Stand-in for the Baidu map SDK (not served; the real one is native): the map model behind a
// MapView. It keeps the overlays, the map status (centre, zoom) and the listeners, and redraws
// its view when they change; MapView reports taps to the click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final LatLngBounds WORLD = new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds != null && bounds.contains(((Marker) o).getPosition())) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    /** No limit is ever set on this map, so the limit is the whole world. */
    public LatLngBounds getMapStatusLimit() {
        return WORLD;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        LatLng target = s.target != null ? s.target : status.target;
        float zoom = Float.isNaN(s.zoom) ? status.zoom : Math.max(3f, Math.min(21f, s.zoom));
        status = new MapStatus(target, zoom);
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    OnMapClickListener getOnMapClickListener() {
        return clickListener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }
}
