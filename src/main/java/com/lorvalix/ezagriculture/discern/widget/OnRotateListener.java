/*
 * Package-private callback that receives a Y rotation value and x and y offsets.
 */
package com.lorvalix.ezagriculture.discern.widget;

interface OnRotateListener {
    /**
     * 旋转时的方向
     */
    void onRotate(float degreeY, float dx, float dy);
}
