/*
 * Looks up NoticeActivity's four annotated views by id and assigns them to its fields, then sets
 * those fields back to null on unbind. The one-argument constructor searches the activity's decor
 * view, so it needs the content view to be set first. A missing id or a view of the wrong type
 * makes the required-view lookup throw.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks this binding as cleared.
   */
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.sysNotice = Utils.findRequiredViewAsType(source, R.id.sys_notice, "field 'sysNotice'", RadioButton.class);
    target.expertResponse = Utils.findRequiredViewAsType(source, R.id.expert_response, "field 'expertResponse'", RadioButton.class);
    target.radioNotice = Utils.findRequiredViewAsType(source, R.id.radio_notice, "field 'radioNotice'", RadioGroup.class);
    target.noticeViewPager = Utils.findRequiredViewAsType(source, R.id.notice_view_pager, "field 'noticeViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysNotice = null;
    target.expertResponse = null;
    target.radioNotice = null;
    target.noticeViewPager = null;
  }
}
