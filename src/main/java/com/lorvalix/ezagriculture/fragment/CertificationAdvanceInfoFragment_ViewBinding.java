/*
 * Connects a CertificationAdvanceInfoFragment's fields to views found under a root view and sends
 * next-button taps to its onViewClicked, then undoes all of this in unbind. The constructor looks
 * up each required view by id and casts it to the field's type, so a missing or mistyped view
 * fails at once rather than on first use. unbind may run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationAdvanceInfoFragment_ViewBinding implements Unbinder {
    private CertificationAdvanceInfoFragment target;

    /**
     * Kept only so unbind can detach the click listener and drop the button reference.
     */
    private View btnNextView;

    @UiThread
    public CertificationAdvanceInfoFragment_ViewBinding(final CertificationAdvanceInfoFragment target, View source) {
        this.target = target;

        target.inputExpertType = Utils.findRequiredViewAsType(source, R.id.input_expert_type, "field 'inputExpertType'", EditText.class);
        target.inputExpertTypeIcon = Utils.findRequiredViewAsType(source, R.id.input_expert_type_icon, "field 'inputExpertTypeIcon'", ImageView.class);
        target.inputEducationLevel = Utils.findRequiredViewAsType(source, R.id.input_education_level, "field 'inputEducationLevel'", EditText.class);
        target.inputEducationLevelIcon = Utils.findRequiredViewAsType(source, R.id.input_education_level_icon, "field 'inputEducationLevelIcon'", ImageView.class);
        target.inputProfession = Utils.findRequiredViewAsType(source, R.id.input_profession, "field 'inputProfession'", EditText.class);
        target.inputProject = Utils.findRequiredViewAsType(source, R.id.input_project, "field 'inputProject'", EditText.class);
        target.inputAward = Utils.findRequiredViewAsType(source, R.id.input_award, "field 'inputAward'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        // The debouncing listener drops taps that follow a previous tap too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationAdvanceInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent, so any later unbind call
        // hits the check above.
        this.target = null;

        target.inputExpertType = null;
        target.inputExpertTypeIcon = null;
        target.inputEducationLevel = null;
        target.inputEducationLevelIcon = null;
        target.inputProfession = null;
        target.inputProject = null;
        target.inputAward = null;

        // Removing the listener releases the anonymous class's hold on the fragment, so the
        // fragment can be freed even if the button view lives on.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
