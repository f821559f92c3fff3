/*
 * Connects MeChantRenZhengFourFragment to its inflated layout. It looks up the three image views
 * by id, stores them on the fragment, and routes clicks on them and on the next button to
 * onViewClicked. Each clickable view is also kept here so that unbind can detach its listener, and
 * unbind clears the fragment's three image fields.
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

public class MeChantRenZhengFourFragment_ViewBinding implements Unbinder {
  private MeChantRenZhengFourFragment target;

  /**
   * Each of these four view fields is kept only so unbind can remove the click listener set on it.
   */
  private View view7f090235;

  private View view7f090237;

  private View view7f090236;

  private View view7f0900dc;

  @UiThread
  public MeChantRenZhengFourFragment_ViewBinding(final MeChantRenZhengFourFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // layout without the view stops at bind time.
    view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_one, "field 'fragmentMeChantRenZhengFourOne' and method 'onViewClicked'");
    target.fragmentMeChantRenZhengFourOne = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_one, "field 'fragmentMeChantRenZhengFourOne'", ImageView.class);
    view7f090235 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so rapid repeat taps do not
    // each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_two, "field 'fragmentMeChantRenZhengFourTwo' and method 'onViewClicked'");
    target.fragmentMeChantRenZhengFourTwo = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_two, "field 'fragmentMeChantRenZhengFourTwo'", ImageView.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third image view is bound the same way as the first two, and its clicks also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_me_chant_ren_zheng_four_three, "field 'fragmentMeChantRenZhengFourThree' and method 'onViewClicked'");
    target.fragmentMeChantRenZhengFourThree = Utils.castView(view, R.id.fragment_me_chant_ren_zheng_four_three, "field 'fragmentMeChantRenZhengFourThree'", ImageView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field on the fragment. It is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0900dc = view;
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
    MeChantRenZhengFourFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMeChantRenZhengFourOne = null;
    target.fragmentMeChantRenZhengFourTwo = null;
    target.fragmentMeChantRenZhengFourThree = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
