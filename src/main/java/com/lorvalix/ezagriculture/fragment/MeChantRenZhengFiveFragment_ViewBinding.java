/*
 * Connects MeChantRenZhengFiveFragment to its inflated layout. It looks up the two fixed image
 * views and the grid by id, stores them on the fragment, and routes clicks on both image views and
 * the next button to onViewClicked. The clickable views are also kept here so that unbind can
 * detach their listeners and clear the fragment's view fields.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class MeChantRenZhengFiveFragment_ViewBinding implements Unbinder {
  private MeChantRenZhengFiveFragment target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener set on it.
   */
  private View view7f090235;

  private View view7f090237;

  private View view7f0900dc;

  @UiThread
  public MeChantRenZhengFiveFragment_ViewBinding(final MeChantRenZhengFiveFragment target,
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
    // The grid gets no click listener here; only the fragment field is set.
    target.publishSupplyRcy = Utils.findRequiredViewAsType(source, R.id.publish_supply_rcy, "field 'publishSupplyRcy'", RecyclerView.class);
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
    MeChantRenZhengFiveFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMeChantRenZhengFourOne = null;
    target.fragmentMeChantRenZhengFourTwo = null;
    target.publishSupplyRcy = null;

    // Removing the listeners stops these views from calling back into the fragment.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
