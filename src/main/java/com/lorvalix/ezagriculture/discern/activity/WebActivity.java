/*
 * Shows a web page in a StateWebView under TitledActivity's toolbar. startHttpClient puts the URL
 * and an HTTP-client flag into the Intent. onCreate loads that URL, and analyseIntent either sets
 * the HTTP client type or hides the right title image. Back presses and left title clicks step
 * back through web history before finishing, and the web view is paused and resumed along with the
 * activity.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.widget.StateWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * web页面
 */
public class WebActivity extends TitledActivity {
    private static final String URL = "WebActivity.url";
    private static final String WEBVIEWCLIENT_HTTP = "WebActivity.webViewClient_http";

    @BindView(R.id.web_contentView)
    StateWebView mStateWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAlias("WebActivity", true);
        // The layout is inflated into TitledActivity's container, so binding has to follow it for
        // mStateWebView to be found.
        setContentView(R.layout.activity_web_two);
        ButterKnife.bind(this);
        // This is null when the activity is started without startHttpClient, which always sets a
        // non-null value.
        String openUrl = getIntent().getStringExtra(URL);
        analyseIntent(getIntent());
        mStateWebView.loadUrl(openUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only reapplies the client setting; its URL is not loaded.
        analyseIntent(intent);
    }

    private void analyseIntent(Intent intent) {
        if (intent.getBooleanExtra((WEBVIEWCLIENT_HTTP), false)) {
            mStateWebView.setWebViewClient(StateWebView.CLIENT_TYPE.HTTP);
        } else {
            hideRightIv();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        if (mStateWebView != null) {
            mStateWebView.getWebView().onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mStateWebView != null) {
            mStateWebView.getWebView().onPause();
        }
    }


    @Override
    public void onLeftClick() {
        // Steps back through the web history first and leaves the page only when there is nothing
        // left to go back to.
        if (mStateWebView.canGoBackOfWebView()) {
            mStateWebView.goBackOfWebView();
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same path as the left title button.
        onLeftClick();
    }

    public static void startHttpClient(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEBVIEWCLIENT_HTTP, true);
        // A null url is stored as an empty string.
        intent.putExtra(URL, url == null ? "" : url);
        context.startActivity(intent);
    }

}
