/*
 * Connects MyCollectionActivity's annotated fields to the views in its layout and routes clicks on
 * the delete button to onViewClicked through a debouncing listener. Binding happens in the
 * constructor; unbind clears the fields and the listener and may be called only once.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View deleteView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Binds against the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    target.collectionViewPager = Utils.findRequiredViewAsType(source, R.id.collection_view_pager, "field 'collectionViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    // Kept so that unbind can detach the click listener after the activity's field has been
    // cleared.
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.scrollViewTabLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view_tab_layout, "field 'scrollViewTabLayout'", XTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionViewPager = null;
    target.delete = null;
    target.scrollViewTabLayout = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
