/*
 * Binds CertificationIDCardFragment by giving the next button a debounced listener that calls the
 * fragment's argument-less onViewClicked(); no view fields are assigned. unbind() runs once: it
 * clears the target, detaches that listener and drops the kept button, and a second call throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationIDCardFragment_ViewBinding implements Unbinder {
    private CertificationIDCardFragment target;

    private View btnNextView;

    @UiThread
    public CertificationIDCardFragment_ViewBinding(final CertificationIDCardFragment target, View source) {
        this.target = target;

        View view;
        // The description names only the method because no field receives this view; the lookup
        // still throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
