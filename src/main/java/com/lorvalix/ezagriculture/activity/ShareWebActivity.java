/*
 * Opens the URL given to launch in a wrapped WebView under the given title and lets the back key
 * walk the page history. The right title button builds a ShareInfo from the same URL and title and
 * passes it to SharePanel.show.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenmenix.umsocialize.ShareInfo;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.ProgressWebViewWrap;
import com.lorvalix.ezagriculture.widget.SharePanel;
import com.umeng.analytics.MobclickAgent;

/**
 * A web page under its title (agreements, web shops, convenience and welfare links); the right
 * title button shares the page through SharePanel.
 */
public class ShareWebActivity extends TitleActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private ProgressWebViewWrap webView;
    private String url;
    private String title;

    /**
     * Both extras may be null; onCreate then shows an empty title and skips loading when the URL
     * is empty.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_web);
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title == null ? "" : title);
        setRightTextBtnText(getString(R.string.share_web_share));
        webView = findViewById(R.id.screens_web_view);
        webView.setActivity(this);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
        // Without a URL there is nothing to share, so the tap is ignored; the title fills both of
        // the first two ShareInfo arguments.
        if (TextUtils.isEmpty(url)) return;
        ShareInfo shareInfo = new ShareInfo(title, title, url, null, null);
        shareInfo.setTargetUrl(url);
        SharePanel.show(this, shareInfo);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and leaves the screen only when there is
        // none.
        if (webView.getWebView().canGoBack()) {
            webView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so its resources are released while the activity
        // is torn down.
        webView.getWebView().destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume here is paired with the onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
