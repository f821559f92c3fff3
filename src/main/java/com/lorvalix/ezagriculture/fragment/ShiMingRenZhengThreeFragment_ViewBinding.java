/*
 * Connects ShiMingRenZhengThreeFragment to its inflated layout. It finds the three image views and
 * the next button in the source view, assigns the image views to the fragment's fields and routes
 * each click to target.onViewClicked. It keeps its own references to all four views so that unbind
 * can detach their listeners. unbind works once: it clears the fragment's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ShiMingRenZhengThreeFragment_ViewBinding implements Unbinder {
    private ShiMingRenZhengThreeFragment target;

    /**
     * These are kept only so unbind can detach each listener; btn_next has no field in the
     * fragment, so view29f5 is the only reference to it.
     */
    private View view541b;
    private View view541d;
    private View view541c;
    private View view29f5;

    @UiThread
    public ShiMingRenZhengThreeFragment_ViewBinding(final ShiMingRenZhengThreeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView then requires the view to be an ImageView.
        view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_one, "field 'fragmentMeChantRenZhengFourOne' and method 'onViewClicked'");
        target.fragmentMeChantRenZhengFourOne = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_one, "field 'fragmentMeChantRenZhengFourOne'", ImageView.class);
        view541b = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_two, "field 'fragmentMeChantRenZhengFourTwo' and method 'onViewClicked'");
        target.fragmentMeChantRenZhengFourTwo = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_two, "field 'fragmentMeChantRenZhengFourTwo'", ImageView.class);
        view541d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_three, "field 'fragmentMeChantRenZhengFourThree' and method 'onViewClicked'");
        target.fragmentMeChantRenZhengFourThree = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_three, "field 'fragmentMeChantRenZhengFourThree'", ImageView.class);
        view541c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The button is bound only for its click, and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view29f5 = view;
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
        final ShiMingRenZhengThreeFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeat call fails the check above.
        this.target = null;

        target.fragmentMeChantRenZhengFourOne = null;
        target.fragmentMeChantRenZhengFourTwo = null;
        target.fragmentMeChantRenZhengFourThree = null;

        // Removing the listeners stops the views from keeping the fragment reachable.
        view541b.setOnClickListener(null);
        view541b = null;
        view541d.setOnClickListener(null);
        view541d = null;
        view541c.setOnClickListener(null);
        view541c = null;
        view29f5.setOnClickListener(null);
        view29f5 = null;
    }
}
