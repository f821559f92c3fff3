/*
 * Generated binder that looks up the pull-load list in the fragment's view and assigns it to the
 * fragment's field. unbind clears that field and drops the fragment reference, so a second unbind
 * throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExpertOnLineFragment_ViewBinding implements Unbinder {

    private ExpertOnLineFragment target;

    @UiThread
    public ExpertOnLineFragment_ViewBinding(ExpertOnLineFragment target, View source) {
        this.target = target;

        // The description string goes into the error raised when the id is missing or the view is
        // not a PullLoadRecyclerView.
        target.expertOnLineFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.expert_on_line_fragment_pullrv, "field 'expertOnLineFragmentPullrv'", PullLoadRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertOnLineFragment target = this.target;
        // A null target means unbind already ran; calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expertOnLineFragmentPullrv = null;
    }
}
