/*
 * Binds all ten of PublishBuySellActivity's view fields from its layout and gives five of them,
 * the two icons, the two apply buttons and the close image, debounced click listeners that all
 * call the activity's single onViewClicked, which tells them apart by id. The guideline and the
 * four text views are only assigned and get no listener. The one-argument constructor uses the
 * activity's decor view as the search root; the two-argument one takes any root view that holds
 * the same ids. unbind clears every field, detaches all five listeners and can run only once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PublishBuySellActivity_ViewBinding implements Unbinder {
    private PublishBuySellActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener and drop the
     * reference.
     */
    private View view7f0904df;
    private View view7f0904de;
    private View view7f0900eb;
    private View view7f0900e9;
    private View view7f09012b;

    @UiThread
    public PublishBuySellActivity_ViewBinding(PublishBuySellActivity target) {
        // The decor view spans the whole window, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishBuySellActivity_ViewBinding(final PublishBuySellActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup with a type check; it fails if the id is absent or the view is not a
        // Guideline.
        target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        // Clickable views are looked up first and then cast, so the same View object can be both
        // assigned to the field and given a listener.
        view = Utils.findRequiredView(source, R.id.sell_icon, "field 'sellIcon' and method 'onViewClicked'");
        target.sellIcon = Utils.castView(view, R.id.sell_icon, "field 'sellIcon'", ImageView.class);
        view7f0904df = view;
        // Debouncing drops repeated fast taps, so one tap on the sell icon leads to one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views are only assigned, since onViewClicked never handles their ids.
        target.sellText = Utils.findRequiredViewAsType(source, R.id.sell_text, "field 'sellText'", TextView.class);
        target.sellIntro = Utils.findRequiredViewAsType(source, R.id.sell_intro, "field 'sellIntro'", TextView.class);
        // The sell apply button shares the same handler and relies on its id to reach the
        // permission check.
        view = Utils.findRequiredView(source, R.id.sell_apply, "field 'sellApply' and method 'onViewClicked'");
        target.sellApply = Utils.castView(view, R.id.sell_apply, "field 'sellApply'", Button.class);
        view7f0904de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_icon, "field 'buyIcon' and method 'onViewClicked'");
        target.buyIcon = Utils.castView(view, R.id.buy_icon, "field 'buyIcon'", ImageView.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buyText = Utils.findRequiredViewAsType(source, R.id.buy_text, "field 'buyText'", TextView.class);
        target.buyIntro = Utils.findRequiredViewAsType(source, R.id.buy_intro, "field 'buyIntro'", TextView.class);
        // Binding and wiring happen even when onCreate later hides this button, so it is never
        // null before unbind.
        view = Utils.findRequiredView(source, R.id.buy_apply, "field 'buyApply' and method 'onViewClicked'");
        target.buyApply = Utils.castView(view, R.id.buy_apply, "field 'buyApply'", Button.class);
        view7f0900e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view7f09012b = view;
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
        PublishBuySellActivity target = this.target;
        // A second unbind throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbinding.
        target.guideline = null;
        target.sellIcon = null;
        target.sellText = null;
        target.sellIntro = null;
        target.sellApply = null;
        target.buyIcon = null;
        target.buyText = null;
        target.buyIntro = null;
        target.buyApply = null;
        target.close = null;

        // Each listener is removed before its field is nulled, so no view keeps an anonymous class
        // that holds the activity.
        view7f0904df.setOnClickListener(null);
        view7f0904df = null;
        view7f0904de.setOnClickListener(null);
        view7f0904de = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
    }
}
