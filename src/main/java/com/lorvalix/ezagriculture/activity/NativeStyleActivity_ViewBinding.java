/*
 * Finds the activity's main container FrameLayout under a root view, defaulting to the window's
 * decor view, and stores it in the activity. unbind nulls that field; because it clears target
 * first, only one unbind per binding succeeds.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class NativeStyleActivity_ViewBinding implements Unbinder {
    private NativeStyleActivity target;

    @UiThread
    public NativeStyleActivity_ViewBinding(NativeStyleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NativeStyleActivity_ViewBinding(NativeStyleActivity target, View source) {
        this.target = target;

        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
    }
}
