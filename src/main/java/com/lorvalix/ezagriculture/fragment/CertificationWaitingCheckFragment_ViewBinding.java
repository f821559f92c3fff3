/*
 * Connects a CertificationWaitingCheckFragment to its inflated layout. The constructor finds the
 * two intro text views, the waiting image and the next button, stores each in the fragment, and
 * routes next-button clicks to onViewClicked. unbind clears those fields and the listener, and it
 * throws if run a second time.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationWaitingCheckFragment_ViewBinding implements Unbinder {
  private CertificationWaitingCheckFragment target;

  private View view2131296345;

  @UiThread
  public CertificationWaitingCheckFragment_ViewBinding(
      final CertificationWaitingCheckFragment target, View source) {
    this.target = target;

    View view;
    target.pageIntro = Utils.findRequiredViewAsType(source, R.id.page_intro, "field 'pageIntro'", TextView.class);
    target.pageIntroHint = Utils.findRequiredViewAsType(source, R.id.page_intro_hint, "field 'pageIntroHint'", TextView.class);
    target.waitingImage = Utils.findRequiredViewAsType(source, R.id.waiting_image, "field 'waitingImage'", ImageView.class);
    // The next button is stored both as btnNext and in view2131296345, so unbind can still remove
    // its click listener after nulling the fragment's field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296345 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, which
    // guards against a double tap calling onViewClicked twice.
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
    CertificationWaitingCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIntro = null;
    target.pageIntroHint = null;
    target.waitingImage = null;
    target.btnNext = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
