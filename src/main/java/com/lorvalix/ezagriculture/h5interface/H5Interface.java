/*
 * Holds the Context it is built with, and exposes the methods marked @JavascriptInterface to
 * JavaScript in a WebView this object is added to.
 */
package com.lorvalix.ezagriculture.h5interface;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class H5Interface {
    private Context context;

    public H5Interface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void viewEvidence(int followUpTaskEvidenceId) {
    }

    @JavascriptInterface
    public void playVideo(String videoUrl) {
    }

}
