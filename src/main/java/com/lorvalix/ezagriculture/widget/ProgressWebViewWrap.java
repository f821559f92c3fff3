/*
 * A FrameLayout that inflates a progress bar and a WebView, configures the WebView and exposes an
 * H5Interface to page scripts under the name "android". The progress bar first animates to 90 over
 * one second, then real page progress is mapped into the 90 to 100 range, and the bar is dismissed
 * at 100. Links that do not start with http are parsed as intent URIs and launched as activities,
 * while http links load in the same WebView. File-chooser requests store their callback in a
 * public field and ask the LocalGalleryListener for a photo or video; nothing in this class
 * invokes those callbacks.
 */
package com.lorvalix.ezagriculture.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.widget.HorizontalProgressView;
import com.lorvalix.ezagriculture.h5interface.H5Interface;

public class ProgressWebViewWrap extends FrameLayout {

    private LocalGalleryListener localGalleryListener;

    private static final String TAG = "ProgressWebViewWrap";
    /**
     * Value reached by the startup animation; real progress fills only the last 10 points above
     * it.
     */
    private static final int FAKE_PROGRESS_VALUE = 90;

    /**
     * Callback stored by the single-Uri openFileChooser overloads.
     */
    public ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Callback stored by onShowFileChooser.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    private boolean mIsOpenInWebview = true;


    HorizontalProgressView mProgressBar;
    WebView mWebView;
    private Activity mactivity;

    public interface LocalGalleryListener {
        void takePhoto();

        void takeVideo();
    }

    public void setLocalGalleryListener(LocalGalleryListener LocalGalleryListener) {
        localGalleryListener = LocalGalleryListener;
    }

    public ProgressWebViewWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.progress_webview, this);
        mProgressBar = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webview);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setTextZoom(100); //字体大小,100为默认
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); //不允许页面支持缩放
        webSettings.setBuiltInZoomControls(false); //不允许页面使用webview自己的控制条
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // the AppCache API is gone since API 33; the HTTP cache stays on
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs cannot read other files or other origins, although the
        // WebView itself may still load files and content URIs.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        //视频或者音频自动播
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Registered before any page is loaded, so scripts on the first page can already reach it.
        addJavaScriptInterface(new H5Interface(getContext()));//支持js调用Android

        mWebView.setWebChromeClient(new WebChromeClient());//webview拦截处理
        // Runs once, at construction, whether or not a page is loading, and rises from 0 to 90
        // over 1000 ms.
        ValueAnimator va = ValueAnimator.ofFloat(0, FAKE_PROGRESS_VALUE).setDuration(1000);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float realProgress = (float) animation.getAnimatedValue();
                mProgressBar.setProgress(realProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                try {
                    // The http check also covers https, so any non-empty string without that
                    // prefix counts as an app scheme.
                    if (!TextUtils.isEmpty(s) && !s.startsWith("http") && !s.startsWith("https")) {//非http、https则处理
                        try {
                            // Clearing the component and selector means the intent is resolved by
                            // its action, data and categories, not by a named target.
                            Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (intent != null) {
                                ActivityUtils.startActivity(intent);
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("尚未安装此应用！");
                            return true;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // HTTP URLs are loaded again in this same WebView and reported as handled, so
                // navigation stays in the view.
                if (s.contains("http") || s.contains("https")) {
                    webView.loadUrl(s);
                    return true;
                }
                // Reached for an empty URL, where the default handling applies.
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
    }


    public void isOpenInWebview(boolean b) {
        mIsOpenInWebview = b;
    }

    private void loadUrl(Context context, String s) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(s));
        context.startActivity(intent);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String s) {
        mWebView.loadUrl(s);
    }

    /**
     * 富文本设置
     */
    public void loadData(String renderText) {
        mWebView.loadDataWithBaseURL(null, renderText, "text/html", "utf-8", null);
    }

    private class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the bar is shown again if it was gone and set to 90 plus a tenth of the
            // progress, which overrides the startup animation; 45 gives (int) 4.5 = 4, so 94.
            if (newProgress == 100) {
                mProgressBar.dismiss();
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress((int) (newProgress * 0.1f) + FAKE_PROGRESS_VALUE);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The three overloads all end here: the callback is stored and a photo is requested
         * whatever accept type or capture value was given.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadCallbackBelow = valueCallback;
            if (localGalleryListener != null) {
                localGalleryListener.takePhoto();
            }

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            openFileChooser(valueCallback);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback);
        }


        @RequiresApi(api = 21)
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = uploadMsg;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null) {
                if (acceptTypes[0].equals("video/*")) {
                    //打开图库或者相机拍摄界面
                    if (localGalleryListener != null) {
                        localGalleryListener.takeVideo();
                    }
                } else {
                    //打开图库或者相机拍摄界面
                    if (localGalleryListener != null) {
                        localGalleryListener.takePhoto();
                    }
                }
            }
            // Returning true tells the WebView that this class has taken charge of the request and
            // its callback.
            return true;
        }
    }

    public void setActivity(Activity activity) {
        mactivity = activity;
    }

    public void addJavaScriptInterface(H5Interface recodeInterface) {
        // Page scripts reach the object through the global name "android".
        this.getWebView().addJavascriptInterface(recodeInterface, "android");
    }

}
