// Stand-in for the Tencent X5 WebView (see QbSdk): the system WebView, with no X5 extension.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    /** The X5 core's extension object; null, as without the core. */
    public Object getX5WebViewExtension() {
        return null;
    }
}
