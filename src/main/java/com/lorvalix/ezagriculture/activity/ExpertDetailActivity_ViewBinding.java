/*
 * Binds the ExpertDetailActivity layout by assigning sixteen views to fields of the activity and
 * attaching click listeners to the attention and advisory containers that forward to
 * onViewClicked. The containers are not stored in activity fields; they are held here only for
 * unbinding. unbind reverses every assignment and may run only once.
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
import com.lorvalix.ezagriculture.widget.HeaderScrollView;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value marks bindings as already cleared.
     */
    private ExpertDetailActivity target;
    /**
     * These references exist only so unbind can detach the listeners from the two containers.
     */
    private View view7f0900a4;
    private View view7f09007e;

    @UiThread
    public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
        this.target = target;

        View view;
        // Every view is required, so a missing id or a type mismatch throws with the quoted field
        // name, and the layout must contain all sixteen.
        target.headerScrollView = Utils.findRequiredViewAsType(source, R.id.header_scroll_view, "field 'headerScrollView'", HeaderScrollView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.onLineState = Utils.findRequiredViewAsType(source, R.id.online_state, "field 'onLineState'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.unitType = Utils.findRequiredViewAsType(source, R.id.unit_type, "field 'unitType'", TextView.class);
        target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
        target.professionDoamin = Utils.findRequiredViewAsType(source, R.id.profession_domain, "field 'professionDoamin'", TextView.class);
        target.workAddress = Utils.findRequiredViewAsType(source, R.id.work_address, "field 'workAddress'", TextView.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", TextView.class);
        // The layout id field is bound to the Java field mainField; error messages quote the Java
        // name.
        target.mainField = Utils.findRequiredViewAsType(source, R.id.field, "field 'mainField'", TextView.class);
        target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
        target.awards = Utils.findRequiredViewAsType(source, R.id.awards, "field 'awards'", TextView.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
        target.advisory = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'advisory'", TextView.class);
        target.hisAnswerTitle = Utils.findRequiredViewAsType(source, R.id.his_answer_title, "field 'hisAnswerTitle'", TextView.class);
        // Only the method is named here because the container has no matching field, but the view
        // is still required.
        view = Utils.findRequiredView(source, R.id.attention_container, "method 'onViewClicked'");
        view7f0900a4 = view;
        // Taps are debounced before being forwarded, and onViewClicked tells the two containers
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.advisory_container, "method 'onViewClicked'");
        view7f09007e = view;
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
        ExpertDetailActivity target = this.target;
        // A repeated unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to views after unbinding.
        target.headerScrollView = null;
        target.avatar = null;
        target.onLineState = null;
        target.name = null;
        target.position = null;
        target.unitType = null;
        target.unitName = null;
        target.professionDoamin = null;
        target.workAddress = null;
        target.about = null;
        target.mainField = null;
        target.project = null;
        target.awards = null;
        target.attention = null;
        target.advisory = null;
        target.hisAnswerTitle = null;

        // Both click listeners are detached before the container references are dropped.
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;
    }
}
