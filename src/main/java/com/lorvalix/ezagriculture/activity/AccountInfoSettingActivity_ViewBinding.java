/*
 * Connects AccountInfoSettingActivity's fields and click handlers to views in its layout and
 * undoes that on unbind. The constructor looks up each id and assigns the three fields. It gives
 * the header, address, upload and OK views a debounced listener that forwards to onViewClicked.
 * The four view fields keep those clickable views so unbind can remove their listeners.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class AccountInfoSettingActivity_ViewBinding implements Unbinder {
  private AccountInfoSettingActivity target;

  private View view7f0902bb;

  private View view7f0900e4;

  private View view7f0900dd;

  private View view7f090250;

  @UiThread
  public AccountInfoSettingActivity_ViewBinding(AccountInfoSettingActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoSettingActivity_ViewBinding(final AccountInfoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; castView then checks the type before assigning
    // the field.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    view7f090250 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inputNickName = Utils.findRequiredViewAsType(source, R.id.input_nick_name, "field 'inputNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_address, "field 'inputAddress' and method 'onViewClicked'");
    target.inputAddress = Utils.castView(view, R.id.input_address, "field 'inputAddress'", TextView.class);
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The upload and OK buttons have no field on the activity; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.btn_upload_avatar, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoSettingActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.inputNickName = null;
    target.inputAddress = null;

    // Listeners are removed so the views no longer reference the activity.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
