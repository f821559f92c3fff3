/*
 * Looks up the activity's web view wrapper by id under a root view, defaulting to the window's
 * decor view, and nulls it on unbind. Because unbind clears target first, a second unbind throws.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.ProgressWebViewWrap;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebViewWrap.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
