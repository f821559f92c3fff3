/*
 * Looks up the tab layout and the view pager by id under a root view, defaulting to the window's
 * decor view, and stores them in the activity's fields. unbind nulls both fields; because it
 * clears target first, a second unbind throws.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
    private NewsCenterActivity target;

    @UiThread
    public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is absent or the view is of
        // the wrong class.
        target.newsTabLayout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'newsTabLayout'", XTabLayout.class);
        target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field 'newsViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsTabLayout = null;
        target.newsViewPager = null;
    }
}
