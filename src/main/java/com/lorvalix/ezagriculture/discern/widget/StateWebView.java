/*
 * Wraps a ProgressWebView together with a load-failure layout inflated from view_web_load, and
 * shows one or the other according to the load state. setState is the only method that switches
 * them, so until it is called the visibility comes from the layout. Loading, history and the
 * WebViewClient are passed through to the WebView that ProgressWebView holds. A tap on the failure
 * layout is forwarded to the OnReloadListener.
 */
package com.lorvalix.ezagriculture.discern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.OnReloadListener;

/**
 * 对系统WebView容器的封装
 */
public class StateWebView extends LinearLayout implements View.OnClickListener {
    /**
     * Prefix tested by HttpWebViewClient; it also matches "https".
     */
    private static final String HTTP = "http";
    private LOAD_STATE mState = LOAD_STATE.NO_FAIL;
    private LinearLayout mLoadFailLl;
    private ProgressWebView mContentWebView;
    private OnReloadListener mOnReloadListener;

    public enum CLIENT_TYPE {HTTP, XINGE}

    public enum LOAD_STATE {NO_FAIL, FAIL}

    public StateWebView(Context context) {
        this(context, null);
    }

    public StateWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //初始化界面
        View root = inflate(getContext(), R.layout.view_web_load, this);
        mLoadFailLl = root.findViewById(R.id.load_fail_Ll);
        mContentWebView = root.findViewById(R.id.load_webview);
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        mContentWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //初始化事件
        mLoadFailLl.setOnClickListener(this);
        // A new view therefore never navigates on link taps until setWebViewClient(HTTP) is
        // called.
        setWebViewClient(CLIENT_TYPE.XINGE);//默认使用定制的WebViewClient
    }

    private void updateUIByState() {
        if (mState == LOAD_STATE.NO_FAIL) {
            // Disabling the failure layout as well as hiding it keeps it from taking clicks while
            // content is shown.
            mLoadFailLl.setEnabled(false);
            mLoadFailLl.setVisibility(GONE);
            mContentWebView.setVisibility(VISIBLE);
        } else {
            mLoadFailLl.setEnabled(true);
            mLoadFailLl.setVisibility(VISIBLE);
            mContentWebView.setVisibility(GONE);
        }
    }

    public void setState(LOAD_STATE state) {
        mState = state;
        updateUIByState();
    }

    public void setContent(String content) {
        // Loads the HTML from a string as UTF-8; with a null base URL, relative links and
        // resources have nothing to resolve against.
        mContentWebView.getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public WebView getWebView() {
        return mContentWebView.getWebView();
    }

    public void setWebViewClient(CLIENT_TYPE type) {
        // Each call installs a new client in place of the previous one; the labels here are the
        // enum constants, not the HTTP string field.
        switch (type) {
            case HTTP:
                mContentWebView.getWebView().setWebViewClient(new HttpWebViewClient());
                break;
            case XINGE:
                mContentWebView.getWebView().setWebViewClient(new XingeWebViewClient());
                break;
        }
    }

    public void loadUrl(String url) {
        mContentWebView.getWebView().loadUrl(url);
    }

    public void goBackOfWebView() {
        mContentWebView.getWebView().goBack();
    }

    public boolean canGoBackOfWebView() {
        return mContentWebView.getWebView().canGoBack();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the failure layout is registered with this listener; without a reload listener the
        // tap does nothing.
        if (v.getId() == R.id.load_fail_Ll) {
            //重新加载数据点击事件
            if (mOnReloadListener != null) {
                mOnReloadListener.onReload();
            }
        }
    }

    class HttpWebViewClient extends WebViewClient {
        /**
         * 在点击请求的是链接是才会调用，
         * 如果url是js中触发window.location.href发起的未经过服务器响应的伪静态页面不会触发
         * return true;//时，自己处理url，false时，系统处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !url.startsWith(HTTP);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes, network images are allowed again and any layer type on the
            // WebView is dropped.
            view.getSettings().setBlockNetworkImage(false);
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    class XingeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL means link taps never navigate; only loadUrl,
            // setContent and goBack change the page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.getSettings().setBlockNetworkImage(false);
            // Same finishing steps as HttpWebViewClient.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
