/*
 * Connects ClubFragment's annotated fields to views in its inflated layout and disconnects them
 * again; ButterKnife.bind(this, view) in ClubFragment returns an instance of this class as the
 * Unbinder. The constructor fills six fields by id, and unbind sets them back to null.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.view.CommonSearchTitle;

public class ClubFragment_ViewBinding implements Unbinder {
  private ClubFragment target;

  @UiThread
  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so a layout change shows up at bind time.
    target.commonSearch = Utils.findRequiredViewAsType(source, R.id.common_search, "field 'commonSearch'", CommonSearchTitle.class);
    target.radioGroupClub = Utils.findRequiredViewAsType(source, R.id.radio_group_club, "field 'radioGroupClub'", RadioGroup.class);
    target.clubViewPager = Utils.findRequiredViewAsType(source, R.id.club_view_pager, "field 'clubViewPager'", ViewPager.class);
    target.myClub = Utils.findRequiredViewAsType(source, R.id.my_club, "field 'myClub'", RadioButton.class);
    target.excellentClub = Utils.findRequiredViewAsType(source, R.id.excellent_club, "field 'excellentClub'", RadioButton.class);
    target.allClub = Utils.findRequiredViewAsType(source, R.id.all_club, "field 'allClub'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubFragment target = this.target;
    // A second unbind call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSearch = null;
    target.radioGroupClub = null;
    target.clubViewPager = null;
    target.myClub = null;
    target.excellentClub = null;
    target.allClub = null;
  }
}
