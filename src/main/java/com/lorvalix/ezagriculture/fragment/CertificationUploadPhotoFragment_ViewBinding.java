/*
 * Connects a CertificationUploadPhotoFragment to its inflated layout. The constructor looks up the
 * add-image button and the two intro text views, stores them in the fragment's fields, and
 * attaches click listeners to the add-image and next buttons. unbind reverses all of this. The
 * constructor must run on the UI thread before the fragment touches these views, and unbind may
 * run only once.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CertificationUploadPhotoFragment_ViewBinding implements Unbinder {
  private CertificationUploadPhotoFragment target;

  /**
   * Holds the add-image button so that unbind can detach its listener after the fragment's own
   * field has been cleared.
   */
  private View view2131296301;

  private View view2131296345;

  @UiThread
  public CertificationUploadPhotoFragment_ViewBinding(final CertificationUploadPhotoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_image_1, "field 'btnAddImage1' and method 'onViewClicked'");
    target.btnAddImage1 = Utils.castView(view, R.id.btn_add_image_1, "field 'btnAddImage1'", ImageView.class);
    view2131296301 = view;
    // The add-image click passes the clicked view to onViewClicked(View), while the next button
    // calls the no-argument onViewClicked(). The fragment therefore tells the two apart by
    // overload, not by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.pageIntro = Utils.findRequiredViewAsType(source, R.id.page_intro, "field 'pageIntro'", TextView.class);
    target.pageIntroHint = Utils.findRequiredViewAsType(source, R.id.page_intro_hint, "field 'pageIntroHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296345 = view;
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
    CertificationUploadPhotoFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddImage1 = null;
    target.pageIntro = null;
    target.pageIntroHint = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
