/*
 * Web page shown under the TitleActivity bar. Each launch method packs either a url or a
 * serialized notice, plus a title, into the intent; onCreate reads them back and loads the page
 * into ProgressWebViewWrap. A notice takes precedence over a plain url. For a notice, its url wins
 * over its HTML content, and if both are empty nothing is loaded. Back steps through the page
 * history before leaving, and resume and pause are reported to the analytics agent.
 */
package com.lorvalix.ezagriculture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.AlertMessageResq;
import com.lorvalix.ezagriculture.widget.ProgressWebViewWrap;
import com.umeng.analytics.MobclickAgent;

/**
 * A web page under its title: banners, "I want to do" entries, or a home notice
 * (AlertMessageResq), which shows its url when it has one and its HTML content otherwise.
 */
public class WebActivity extends TitleActivity {
    /**
     * These keys are shared by the launch methods and onCreate; changing one side alone loses the
     * value.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE = "message";

    private ProgressWebViewWrap webView;

    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, AlertMessageResq message, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_web);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra becomes an empty title rather than leaving the activity's default
        // label in the bar.
        setTitle(title == null ? "" : title);
        // Pages here have no right-side action, so the text button is hidden.
        setRightTextBtnGone();
        webView = findViewById(R.id.screens_web_view);
        webView.setActivity(this);

        String url = getIntent().getStringExtra(EXTRA_URL);
        AlertMessageResq message = (AlertMessageResq) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            if (!TextUtils.isEmpty(message.getUrl())) {
                webView.loadUrl(message.getUrl());
            } else if (!TextUtils.isEmpty(message.getContent())) {
                webView.loadData(message.getContent());
            }
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page in the web view first, and closes the activity only
        // when there is no history. The title bar's back arrow also lands here.
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view before the activity goes away releases its resources.
        webView.getWebView().destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
