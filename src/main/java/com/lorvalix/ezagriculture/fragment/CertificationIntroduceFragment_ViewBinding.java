/*
 * Connects CertificationIntroduceFragment to its inflated view. The constructor fills the icon,
 * heading, rights list and button fields and gives the button a debounced listener that calls
 * startCertification(). unbind() nulls the four fields and detaches that listener through the kept
 * button view. It may run only once: the target is cleared first, so a second call throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationIntroduceFragment_ViewBinding implements Unbinder {
    private CertificationIntroduceFragment target;

    private View certificationActionView;

    @UiThread
    public CertificationIntroduceFragment_ViewBinding(final CertificationIntroduceFragment target, View source) {
        this.target = target;

        View view;
        target.certificationIcon = Utils.findRequiredViewAsType(source, R.id.certification_icon, "field 'certificationIcon'", ImageView.class);
        target.certificationRightsText = Utils.findRequiredViewAsType(source, R.id.certification_rights_text, "field 'certificationRightsText'", TextView.class);
        target.certificationRightsList = Utils.findRequiredViewAsType(source, R.id.certification_rights_list, "field 'certificationRightsList'", RecyclerView.class);
        // The button is looked up untyped so one view serves as the Button field and as the handle
        // kept for removing its listener. A missing id, or a view that is not a Button, throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.certification_btn, "field 'certificationAction' and method 'startCertification'");
        target.certificationAction = Utils.castView(view, R.id.certification_btn, "field 'certificationAction'", Button.class);
        certificationActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startCertification();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationIntroduceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.certificationIcon = null;
        target.certificationRightsText = null;
        target.certificationRightsList = null;
        target.certificationAction = null;

        // Detaching matters because the anonymous listener captures the fragment and would
        // otherwise keep it reachable from the button and still call startCertification after
        // unbinding.
        certificationActionView.setOnClickListener(null);
        certificationActionView = null;
    }
}
