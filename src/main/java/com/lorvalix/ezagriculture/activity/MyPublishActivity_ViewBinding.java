/*
 * Binds MyPublishActivity's view pager, tab layout and delete button from a root view; the
 * one-argument form uses the activity's decor view. The delete button gets a debouncing click
 * listener that calls the activity's no-argument onViewClicked. unbind nulls the three fields and
 * removes that listener, and a second call throws IllegalStateException because target is cleared
 * first.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  private View view2131296652;

  @UiThread
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    target.myPublishListViewPager = Utils.findRequiredViewAsType(source, R.id.my_publish_list_view_pager, "field 'myPublishListViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    // Stored apart from target.delete so unbind can still remove the listener after that field is
    // nulled.
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myPublishScrollViewTabLayout = Utils.findRequiredViewAsType(source, R.id.my_publish_scroll_view_tab_layout, "field 'myPublishScrollViewTabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPublishListViewPager = null;
    target.delete = null;
    target.myPublishScrollViewTabLayout = null;

    view2131296652.setOnClickListener(null);
    view2131296652 = null;
  }
}
