/*
 * Adds nothing to ProgressWebViewWrap; its only constructor takes a Context and an AttributeSet,
 * the pair used when inflating from XML.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvalix.ezagriculture.widget.ProgressWebViewWrap;

/**
 * 带加载进度条的 WebView，即主应用的 {@link ProgressWebViewWrap}
 */
public class ProgressWebView extends ProgressWebViewWrap {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
