/*
 * Generated binder for the recommended-expert card. The constructor assigns three views to the
 * fragment and sends clicks on the attention and advisory containers to onViewClicked. It keeps
 * both containers so that unbind can detach their listeners. After unbind the target is null, and
 * a second call throws.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ExpertRecommendFragment_ViewBinding implements Unbinder {

    private ExpertRecommendFragment target;
    /**
     * Kept only so unbind can remove the listener that this constructor installs.
     */
    private View attentionContainerView;
    private View advisoryContainerView;

    @UiThread
    public ExpertRecommendFragment_ViewBinding(final ExpertRecommendFragment target, View source) {
        this.target = target;

        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);

        // findRequiredView throws with this description if the layout lacks the id, so a missing
        // container fails while binding, not on the first tap.
        view = Utils.findRequiredView(source, R.id.attention_container, "method 'onViewClicked'");
        attentionContainerView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then forwards
        // the tapped view to the fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.advisory_container, "method 'onViewClicked'");
        advisoryContainerView = view;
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
        ExpertRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.introduction = null;

        // Removing the listeners stops the views from keeping the fragment alive after unbind.
        attentionContainerView.setOnClickListener(null);
        attentionContainerView = null;
        advisoryContainerView.setOnClickListener(null);
        advisoryContainerView = null;
    }
}
