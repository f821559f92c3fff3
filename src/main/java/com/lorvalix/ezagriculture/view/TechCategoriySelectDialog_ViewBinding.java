/*
 * Ties the dialog's annotated fields and its click method to the inflated layout. The constructor
 * looks up each id in the source view, assigns the five view fields and gives six views a
 * DebouncingOnClickListener that forwards to onViewClicked. ButterKnife.bind in the dialog's
 * onCreateView creates this object as the Unbinder the dialog releases in onDestroy. unbind clears
 * the fields and listeners and may run only once.
 */
package com.lorvalix.ezagriculture.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class TechCategoriySelectDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private TechCategoriySelectDialog target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view2131296549;

  private View view2131296556;

  private View view2131296796;

  private View view2131297471;

  private View view2131297572;

  private View view2131297632;

  @UiThread
  public TechCategoriySelectDialog_ViewBinding(final TechCategoriySelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.first_domain, "field 'firstDomain' and method 'onViewClicked'");
    target.firstDomain = Utils.castView(view, R.id.first_domain, "field 'firstDomain'", TextView.class);
    view2131297471 = view;
    // The debouncing listener blocks rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_domain, "field 'secondDomain' and method 'onViewClicked'");
    target.secondDomain = Utils.castView(view, R.id.second_domain, "field 'secondDomain'", TextView.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_domain, "field 'thirdDomain' and method 'onViewClicked'");
    target.thirdDomain = Utils.castView(view, R.id.third_domain, "field 'thirdDomain'", TextView.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container has no click handler, so it is only looked up and cast to its type.
    target.techCategoryListContainer = Utils.findRequiredViewAsType(source, R.id.tech_category_list_container, "field 'techCategoryListContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.city_select_clear, "field 'citySelectClear' and method 'onViewClicked'");
    target.citySelectClear = Utils.castView(view, R.id.city_select_clear, "field 'citySelectClear'", TextView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit and close have no fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onViewClicked'");
    view2131296556 = view;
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
    TechCategoriySelectDialog target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure further down still leaves the binding marked as
    // done.
    this.target = null;

    target.firstDomain = null;
    target.secondDomain = null;
    target.thirdDomain = null;
    target.techCategoryListContainer = null;
    target.citySelectClear = null;

    // Each listener is removed before its reference is dropped.
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
