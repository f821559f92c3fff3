// Stand-in for the Baidu map SDK (not served; the real one is native): there is no map engine or
// key check to start, so initialize() has nothing to load; the coordinate type is kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
