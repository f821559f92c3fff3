/*
 * Connects the profile fragment's views to its fields and its next-button handler. The constructor
 * finds the EditText for personalProfile and routes btn_next clicks, through a debouncing
 * listener, to onViewClicked. unbind then reverses these steps.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationPersonalProfileFragment_ViewBinding implements Unbinder {
  private CertificationPersonalProfileFragment target;

  private View btnNext;

  @UiThread
  public CertificationPersonalProfileFragment_ViewBinding(
      final CertificationPersonalProfileFragment target, View source) {
    this.target = target;

    View view;
    target.personalProfile = Utils.findRequiredViewAsType(source, R.id.personal_profile, "field 'personalProfile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationPersonalProfileFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again; the click
    // listener is removed before the view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalProfile = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
  }
}
