// Stand-in for the Baidu map SDK (not served): describes a marker (position and icon).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        return new Marker(position, icon);
    }
}
