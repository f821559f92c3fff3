/*
 * Generated binder for the certification photo step. For each of the two images and the next
 * button it finds the view, casts it to the field's type, stores it on the fragment and sends
 * clicks to onViewClicked. It keeps a second reference to each clickable view so unbind can detach
 * the listeners after clearing the fields. Once target is null, a second unbind throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ExpertRengZhengFiveFragment_ViewBinding implements Unbinder {

    private ExpertRengZhengFiveFragment target;
    private View fragmentExpertRenZhengFiveOneView;
    private View fragmentExpertRenZhengFiveTwoView;
    private View btnNextView;

    @UiThread
    public ExpertRengZhengFiveFragment_ViewBinding(final ExpertRengZhengFiveFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, so the description names both for
        // the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.fragment_expert_ren_zheng_five_one, "field 'fragmentExpertRenZhengFiveOne' and method 'onViewClicked'");
        // castView throws when the view is not an ImageView, naming the field in the message.
        target.fragmentExpertRenZhengFiveOne = Utils.castView(view, R.id.fragment_expert_ren_zheng_five_one, "field 'fragmentExpertRenZhengFiveOne'", ImageView.class);
        fragmentExpertRenZhengFiveOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_expert_ren_zheng_five_two, "field 'fragmentExpertRenZhengFiveTwo' and method 'onViewClicked'");
        target.fragmentExpertRenZhengFiveTwo = Utils.castView(view, R.id.fragment_expert_ren_zheng_five_two, "field 'fragmentExpertRenZhengFiveTwo'", ImageView.class);
        fragmentExpertRenZhengFiveTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        // The next button is stored as a Button field and also keeps its own reference for
        // removing the listener.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertRengZhengFiveFragment target = this.target;
        // Null target means the bindings were already cleared; unbinding again is treated as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentExpertRenZhengFiveOne = null;
        target.fragmentExpertRenZhengFiveTwo = null;
        target.btnNext = null;

        // Listeners are removed after the fields are nulled; the view references kept here are
        // still valid for this step.
        fragmentExpertRenZhengFiveOneView.setOnClickListener(null);
        fragmentExpertRenZhengFiveOneView = null;
        fragmentExpertRenZhengFiveTwoView.setOnClickListener(null);
        fragmentExpertRenZhengFiveTwoView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
