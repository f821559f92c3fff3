/*
 * Connects RuZhuClubStatusActivity's annotated fields and click handler to views in its layout,
 * and undoes that on unbind. The constructor looks up six views by id, then attaches debouncing
 * listeners to che_xiao and back, and both forward to onViewClicked. It keeps those two views so
 * that unbind can detach the listeners. ButterKnife.bind(activity) builds it with the decor view
 * as root, which is why the activity binds after setContentView.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class RuZhuClubStatusActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null state is how a repeated unbind is detected.
     */
    private RuZhuClubStatusActivity target;

    /**
     * Holds the che_xiao view only so unbind can remove its listener.
     */
    private View view7f09010f;
    private View view7f0900af;

    @UiThread
    public RuZhuClubStatusActivity_ViewBinding(RuZhuClubStatusActivity target) {
        // Uses the window's decor view as lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RuZhuClubStatusActivity_ViewBinding(final RuZhuClubStatusActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so layout and fields must stay in step.
        target.pageIntro = Utils.findRequiredViewAsType(source, R.id.page_intro, "field 'pageIntro'", TextView.class);
        target.pageIntroHint = Utils.findRequiredViewAsType(source, R.id.page_intro_hint, "field 'pageIntroHint'", TextView.class);
        target.shiBai = Utils.findRequiredViewAsType(source, R.id.shi_bai, "field 'shiBai'", TextView.class);
        target.shiBaiYuanYin = Utils.findRequiredViewAsType(source, R.id.shi_bai_yuan_yin, "field 'shiBaiYuanYin'", TextView.class);
        target.waitingImage = Utils.findRequiredViewAsType(source, R.id.waiting_image, "field 'waitingImage'", ImageView.class);
        target.bindClubStatus = Utils.findRequiredViewAsType(source, R.id.bind_club_status, "field 'bindClubStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.che_xiao, "method 'onViewClicked'");
        view7f09010f = view;
        // The debouncing listener drops a click that arrives before it has re-enabled after the
        // previous one, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900af = view;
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
        RuZhuClubStatusActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageIntro = null;
        target.pageIntroHint = null;
        target.shiBai = null;
        target.shiBaiYuanYin = null;
        target.waitingImage = null;
        target.bindClubStatus = null;

        // Removing the listeners drops the views' references back to the activity.
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
    }
}
