/*
 * Binds PasswordResetActivity's three input fields and its code button by id. It attaches click
 * listeners to the code button and the next button, and both listeners call onViewClicked. The
 * views that carry listeners are kept in fields so unbind can detach them. Unbind also nulls the
 * activity's fields and throws if run twice. The one-argument constructor searches the decor view,
 * so the layout must already be set.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View getVerfifyCodeView;

  /**
   * btn_next has no field on the activity, so this reference is the only way to reach it when
   * unbinding.
   */
  private View btnNextView;

  @UiThread
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputVerrifyCode = Utils.findRequiredViewAsType(source, R.id.input_verrify_code, "field 'inputVerrifyCode'", EditText.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
    // Found as a plain View first, so the same reference serves both the typed field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.get_verfify_code, "field 'getVerfifyCode' and method 'onViewClicked'");
    target.getVerfifyCode = Utils.castView(view, R.id.get_verfify_code, "field 'getVerfifyCode'", Button.class);
    getVerfifyCodeView = view;
    // The debouncing listener ignores further clicks until the previous click's re-enable has run,
    // so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, because btn_next is bound to a click handler and not to a
    // field.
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
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.inputVerrifyCode = null;
    target.inputNewPassword = null;
    target.getVerfifyCode = null;

    // The listeners are removed here because each one holds a reference to the activity through
    // target.
    getVerfifyCodeView.setOnClickListener(null);
    getVerfifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
