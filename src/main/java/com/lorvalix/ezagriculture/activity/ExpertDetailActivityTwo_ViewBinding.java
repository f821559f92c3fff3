/*
 * Connects the layout views of ExpertDetailActivityTwo to its annotated fields and routes clicks
 * on the attention and advisory containers to onViewClicked. The one-argument constructor binds
 * against the window's decor view, and unbind clears the fields and listeners once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExpertDetailActivityTwo_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private ExpertDetailActivityTwo target;
    /**
     * The two clickable containers are kept so unbind can remove their listeners.
     */
    private View view7f0900a4;
    private View view7f09007e;

    @UiThread
    public ExpertDetailActivityTwo_ViewBinding(ExpertDetailActivityTwo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertDetailActivityTwo_ViewBinding(final ExpertDetailActivityTwo target, View source) {
        this.target = target;

        View view;
        // findRequired* throws with the quoted description if the id is absent from the layout or
        // the view has a different type.
        target.activityExpertDetailTwoPullrv = Utils.findRequiredViewAsType(source, R.id.activity_expert_detail_two_pullrv, "field 'activityExpertDetailTwoPullrv'", PullLoadRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.attention_container, "field 'attentionContainer' and method 'onViewClicked'");
        target.attentionContainer = Utils.castView(view, R.id.attention_container, "field 'attentionContainer'", LinearLayout.class);
        view7f0900a4 = view;
        // The debouncing listener drops rapid repeat taps before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.advisory_container, "field 'advisoryContainer' and method 'onViewClicked'");
        target.advisoryContainer = Utils.castView(view, R.id.advisory_container, "field 'advisoryContainer'", LinearLayout.class);
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.attentionImage = Utils.findRequiredViewAsType(source, R.id.attention_image, "field 'attentionImage'", ImageView.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertDetailActivityTwo target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityExpertDetailTwoPullrv = null;
        target.attentionContainer = null;
        target.advisoryContainer = null;
        target.attentionImage = null;
        target.attention = null;

        // Removing the listeners ends the views' references to the activity through the click
        // callbacks.
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
    }
}
