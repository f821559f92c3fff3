/*
 * Binds the three ServerFragment views by id when it is created and clears them on unbind,
 * following ButterKnife's binding pattern.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

public class ServerFragment_ViewBinding implements Unbinder {
  private ServerFragment target;

  @UiThread
  public ServerFragment_ViewBinding(ServerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.commonSearch = Utils.findRequiredViewAsType(source, R.id.common_search, "field 'commonSearch'", CommonSearchTitle.class);
    target.serverFragmentTabLayout = Utils.findRequiredViewAsType(source, R.id.server_fragment_tab_layout, "field 'serverFragmentTabLayout'", XTabLayout.class);
    target.serverFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.server_fragment_view_pager, "field 'serverFragmentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's view references after unbind.
    target.commonSearch = null;
    target.serverFragmentTabLayout = null;
    target.serverFragmentViewPager = null;
  }
}
