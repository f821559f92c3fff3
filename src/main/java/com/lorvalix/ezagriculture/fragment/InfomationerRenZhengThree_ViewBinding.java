/*
 * Wires InfomationerRenZhengThree to its layout: each view is looked up by id, the two image slots
 * are cast into the fragment's ImageView fields, and every clickable view gets a debouncing
 * listener that forwards to onViewClicked. The views are kept in fields so that unbind can detach
 * the listeners and clear the fragment's references.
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

public class InfomationerRenZhengThree_ViewBinding implements Unbinder {
  private InfomationerRenZhengThree target;

  /**
   * Held only so unbind can remove the click listener from the first image slot.
   */
  private View viewOne;

  private View viewTwo;

  private View btnNextView;

  @UiThread
  public InfomationerRenZhengThree_ViewBinding(final InfomationerRenZhengThree target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_infomationer_ren_zheng_three_one, "field 'fragmentInfomationerRenZhengThreeOne' and method 'onViewClicked'");
    target.fragmentInfomationerRenZhengThreeOne = Utils.castView(view, R.id.fragment_infomationer_ren_zheng_three_one, "field 'fragmentInfomationerRenZhengThreeOne'", ImageView.class);
    viewOne = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_infomationer_ren_zheng_three_two, "field 'fragmentInfomationerRenZhengThreeTwo' and method 'onViewClicked'");
    target.fragmentInfomationerRenZhengThreeTwo = Utils.castView(view, R.id.fragment_infomationer_ren_zheng_three_two, "field 'fragmentInfomationerRenZhengThreeTwo'", ImageView.class);
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    InfomationerRenZhengThree target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentInfomationerRenZhengThreeOne = null;
    target.fragmentInfomationerRenZhengThreeTwo = null;

    // Listeners are removed so the detached views no longer reach back to the fragment.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
