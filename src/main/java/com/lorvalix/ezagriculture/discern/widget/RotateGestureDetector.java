/*
 * Turns two-finger touch streams into rotation steps. A second finger going down records the angle
 * of the line from pointer 0 to pointer 1, each move reports the change since the last event
 * together with the midpoint, and any finger lifting ends the gesture. The return value tells the
 * caller whether a rotation is in progress.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.view.MotionEvent;

/**
 * 双指旋转手势：两指连线的角度每次变化时回调变化的角度（度）和两指中点。
 */
class RotateGestureDetector {

    private final OnRotateListener mListener;
    private float mLastAngle;
    private boolean mRotating;

    RotateGestureDetector(OnRotateListener listener) {
        mListener = listener;
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mLastAngle = angle(event);
                    mRotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRotating && event.getPointerCount() >= 2) {
                    float angle = angle(event);
                    // Example: last angle 170 and new angle -170 give -340, which is corrected to
                    // +20.
                    float delta = angle - mLastAngle;
                    // 跨过 ±180° 时取较小的那个方向
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    mLastAngle = angle;
                    // Skipping zero deltas avoids callbacks for events where the angle did not
                    // change.
                    if (delta != 0) {
                        mListener.onRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRotating = false;
                break;
            default:
        }
        return mRotating;
    }

    /**
     * atan2 gives -180 to 180 degrees, measured from pointer 0 towards pointer 1.
     */
    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
