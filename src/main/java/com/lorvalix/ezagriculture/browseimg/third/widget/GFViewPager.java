/*
 * ViewPager whose touch dispatch never lets an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException escape.
 */
package com.lorvalix.ezagriculture.browseimg.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GFViewPager extends ViewPager {
    public GFViewPager(Context context) {
        super(context);
    }

    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // swallow exceptions thrown by the pager's touch handling
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException ex) {

        } catch (ArrayIndexOutOfBoundsException ex) {
        }
        // Returning false reports the event as not consumed, so a touch sequence that threw is
        // dropped instead of crashing the app.
        return false;
    }
}
