/*
 * Connects the dialog to its inflated layout. The constructor looks up each view by id and stores
 * six of them in the dialog's fields. It routes clicks on seven views, including submit and close,
 * which have no field, to onViewClicked. The clickable views are kept so unbind can detach their
 * listeners and clear the dialog's fields once; a second unbind throws.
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

public class AddressSelectDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AddressSelectDialog target;

  /**
   * Each clickable view is held only so unbind can remove its listener.
   */
  private View provinceClick;
  private View cityClick;
  private View countyClick;
  private View townClick;
  private View citySelectClearClick;
  private View submitClick;
  private View closeDialogClick;

  @UiThread
  public AddressSelectDialog_ViewBinding(AddressSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.province, "field 'province' and method 'onViewClicked'");
    target.province = Utils.castView(view, R.id.province, "field 'province'", TextView.class);
    provinceClick = view;
    // Each click goes through a debouncing ButterKnife listener that forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.county, "field 'county' and method 'onViewClicked'");
    target.county = Utils.castView(view, R.id.county, "field 'county'", TextView.class);
    countyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.town, "field 'town' and method 'onViewClicked'");
    target.town = Utils.castView(view, R.id.town, "field 'town'", TextView.class);
    townClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list container is bound as a field only and gets no click handler.
    target.cityListContainer = Utils.findRequiredViewAsType(source, R.id.city_list_container, "field 'cityListContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.city_select_clear, "field 'citySelectClear' and method 'onViewClicked'");
    target.citySelectClear = Utils.castView(view, R.id.city_select_clear, "field 'citySelectClear'", TextView.class);
    citySelectClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit and close are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onViewClicked'");
    closeDialogClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectDialog target = this.target;
    // The target is cleared first, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.city = null;
    target.county = null;
    target.town = null;
    target.cityListContainer = null;
    target.citySelectClear = null;

    // Removing the listeners drops their references to the dialog.
    provinceClick.setOnClickListener(null);
    provinceClick = null;
    cityClick.setOnClickListener(null);
    cityClick = null;
    countyClick.setOnClickListener(null);
    countyClick = null;
    townClick.setOnClickListener(null);
    townClick = null;
    citySelectClearClick.setOnClickListener(null);
    citySelectClearClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    closeDialogClick.setOnClickListener(null);
    closeDialogClick = null;
  }
}
