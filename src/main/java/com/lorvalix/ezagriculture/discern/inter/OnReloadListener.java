/*
 * A single callback, fired when the user asks to reload a page that failed to load.
 */
package com.lorvalix.ezagriculture.discern.inter;

/**
 * 网页加载失败后点击重新加载
 */
public interface OnReloadListener {
    void onReload();
}
