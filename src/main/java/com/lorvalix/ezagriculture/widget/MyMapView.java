/*
 * Claims each touch gesture for the map by asking the parent chain not to intercept from
 * ACTION_DOWN until ACTION_UP or ACTION_CANCEL, then dispatches as usual. With no parent it only
 * dispatches.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.baidu.mapapi.map.MapView;

/**
 * 放在滚动页面里的地图：手指按在地图上时不让外层滚动容器拦截触摸，地图可以正常拖动和点击，
 * 抬起后恢复。
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
