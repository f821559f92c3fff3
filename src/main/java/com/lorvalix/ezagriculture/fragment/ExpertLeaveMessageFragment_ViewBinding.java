/*
 * Connects an ExpertLeaveMessageFragment to its layout. The constructor finds the pull-load list
 * and the no TextView in source by id, checks their types and assigns them to the fragment. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;

public class ExpertLeaveMessageFragment_ViewBinding implements Unbinder {
  private ExpertLeaveMessageFragment target;

  @UiThread
  public ExpertLeaveMessageFragment_ViewBinding(ExpertLeaveMessageFragment target,
      View source) {
    this.target = target;

    target.expertLeaveMessageFragmentPullrv = Utils.findRequiredViewAsType(source, R.id.expert_leave_message_fragment_pullrv, "field 'expertLeaveMessageFragmentPullrv'", PullLoadRecyclerView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertLeaveMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.expertLeaveMessageFragmentPullrv = null;
    target.no = null;
  }
}
