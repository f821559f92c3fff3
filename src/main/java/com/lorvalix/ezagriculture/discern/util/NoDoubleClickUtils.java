/*
 * Flags a click as a double click when the same view is clicked again within 250 ms of the
 * previous recorded click.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.view.View;

public class NoDoubleClickUtils {
    private static long lastClickTime;
    private final static int SPACE_TIME = 250;
    private static View mView;

    /**
     * Every call records the view and time, even a flagged one, so the window restarts each time.
     * E.g. clicks at 0, 200 and 400 ms on one view flag the second and the third.
     */
    public synchronized static boolean isDoubleClick(View view) {
        boolean doubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (mView != null && view != null && view == mView && timeD <= SPACE_TIME) {
            doubleClick = true;
        }
        mView = view;
        lastClickTime = currentTime;
        return doubleClick;
    }
}
