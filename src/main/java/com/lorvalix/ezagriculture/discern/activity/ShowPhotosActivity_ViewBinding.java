/*
 * Looks up each of ShowPhotosActivity's views by id in a source view and assigns it to the
 * matching field, then attaches a debounced click on the left title area that calls the activity's
 * onLeftLl. The one-argument constructor uses the window's decor view as that source. unbind
 * clears every bound field and detaches the click listener. It may run only once, because a second
 * call finds target already null and throws.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.widget.StateNPSImageView;

public class ShowPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ShowPhotosActivity target;

  /**
   * The clicked view is kept here only so unbind can remove its listener later.
   */
  private View view7f090573;

  @UiThread
  public ShowPhotosActivity_ViewBinding(ShowPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotosActivity_ViewBinding(final ShowPhotosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.show_photos_ivp, "field 'mViewPager'", ViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.main_title_rl, "field 'mTitleView'", RelativeLayout.class);
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'mLeftIv'", StateNPSImageView.class);
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.title_left_tv, "field 'mLeftTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    // The divider is bound as a plain View, so no type check is made for it.
    target.mLineView = Utils.findRequiredView(source, R.id.title_line, "field 'mLineView'");
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'mRightIv'", StateNPSImageView.class);
    target.mSelectRl = Utils.findRequiredViewAsType(source, R.id.show_photos_select_rl, "field 'mSelectRl'", RelativeLayout.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_siv, "field 'mSelectIv'", StateNPSImageView.class);
    target.mBeautifyTv = Utils.findRequiredViewAsType(source, R.id.show_photos_beautify_tv, "field 'mBeautifyTv'", TextView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.show_photos_select_tv, "field 'mSelectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onLeftLl'");
    view7f090573 = view;
    // The debouncing listener ignores a second click that arrives before it resets, so a quick
    // double tap calls onLeftLl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftLl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotosActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitleView = null;
    target.mLeftIv = null;
    target.mLeftTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mLineView = null;
    target.mRightIv = null;
    target.mSelectRl = null;
    target.mSelectIv = null;
    target.mBeautifyTv = null;
    target.mSelectTv = null;

    // Removing the listener drops the anonymous class's reference to the old activity along with
    // the view reference.
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
  }
}
