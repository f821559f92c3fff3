/*
 * Connects LoginActivity to its layout by finding each bound view under a root and storing it in
 * the activity's field. It also attaches click handlers that call getVerify and nextStep. The two
 * clickable views are kept here as well, so unbind can detach their listeners after clearing the
 * activity's fields. Each binding can be unbound once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View getVerfifyCodeView;

  private View btnNextView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginIntro = Utils.findRequiredViewAsType(source, R.id.login_intro, "field 'loginIntro'", TextView.class);
    target.phoneCountryNo = Utils.findRequiredViewAsType(source, R.id.phone_country_no, "field 'phoneCountryNo'", TextView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputLine1 = Utils.findRequiredView(source, R.id.input_line1, "field 'inputLine1'");
    target.inputVerrifyCode = Utils.findRequiredViewAsType(source, R.id.input_verrify_code, "field 'inputVerrifyCode'", EditText.class);
    // The plain lookup comes first because the same view is both a field and a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.get_verfify_code, "field 'getVerfifyCode' and method 'getVerify'");
    target.getVerfifyCode = Utils.castView(view, R.id.get_verfify_code, "field 'getVerfifyCode'", Button.class);
    getVerfifyCodeView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.inputLine2 = Utils.findRequiredView(source, R.id.input_line2, "field 'inputLine2'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'nextStep'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The same debouncing keeps a double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.loginXieYi = Utils.findRequiredViewAsType(source, R.id.login_xie_yi, "field 'loginXieYi'", TextView.class);
    target.kongBai = Utils.findRequiredViewAsType(source, R.id.kong_bai, "field 'kongBai'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIntro = null;
    target.phoneCountryNo = null;
    target.inputPhone = null;
    target.inputLine1 = null;
    target.inputVerrifyCode = null;
    target.getVerfifyCode = null;
    target.inputLine2 = null;
    target.btnNext = null;
    target.loginXieYi = null;
    target.kongBai = null;

    // Removing the listeners drops their reference to the activity, which they captured as target.
    getVerfifyCodeView.setOnClickListener(null);
    getVerfifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
