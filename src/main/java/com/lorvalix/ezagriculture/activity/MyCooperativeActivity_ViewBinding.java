/*
 * Binds MyCooperativeActivity's views. It looks up each required view by id in a root view, casts
 * it into the matching activity field, and gives the two no-cooperative buttons debouncing click
 * listeners that both pass the clicked view to onViewClicked. The one-argument constructor uses
 * the window's decor view, so it needs the layout already set. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class MyCooperativeActivity_ViewBinding implements Unbinder {
  private MyCooperativeActivity target;

  /**
   * The two buttons are kept here as well as in the activity, so unbind can remove their listeners
   * after it has nulled the activity fields.
   */
  private View view2131297205;

  private View view2131297206;

  @UiThread
  public MyCooperativeActivity_ViewBinding(MyCooperativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCooperativeActivity_ViewBinding(final MyCooperativeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing, and the description names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.my_cooperative_no_have_bottom_guan_lian, "field 'myCooperativeNoHaveBottomGuanLian' and method 'onViewClicked'");
    target.myCooperativeNoHaveBottomGuanLian = Utils.castView(view, R.id.my_cooperative_no_have_bottom_guan_lian, "field 'myCooperativeNoHaveBottomGuanLian'", TextView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cooperative_no_have_bottom_ru_zhu, "field 'myCooperativeNoHaveBottomRuZhu' and method 'onViewClicked'");
    target.myCooperativeNoHaveBottomRuZhu = Utils.castView(view, R.id.my_cooperative_no_have_bottom_ru_zhu, "field 'myCooperativeNoHaveBottomRuZhu'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCooperativeNoHave = Utils.findRequiredViewAsType(source, R.id.my_cooperative_no_have, "field 'myCooperativeNoHave'", LinearLayout.class);
    target.myCooperativePullrv = Utils.findRequiredViewAsType(source, R.id.my_cooperative_pullrv, "field 'myCooperativePullrv'", PullLoadRecyclerView.class);
    target.myCooperativeHave = Utils.findRequiredViewAsType(source, R.id.my_cooperative_have, "field 'myCooperativeHave'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCooperativeActivity target = this.target;
    // target is cleared first, so this check lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCooperativeNoHaveBottomGuanLian = null;
    target.myCooperativeNoHaveBottomRuZhu = null;
    target.myCooperativeNoHave = null;
    target.myCooperativePullrv = null;
    target.myCooperativeHave = null;

    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
