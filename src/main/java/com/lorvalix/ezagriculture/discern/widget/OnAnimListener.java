/*
 * Animation callbacks with empty defaults; override only the hooks you need.
 */
package com.lorvalix.ezagriculture.discern.widget;

/**
 * 动画状态监听
 */

public class OnAnimListener {
    public void onStart() {};
    public void onEnd() {};
}
