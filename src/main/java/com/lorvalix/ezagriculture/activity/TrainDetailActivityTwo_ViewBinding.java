/*
 * Binds TrainDetailActivityTwo's four view fields by looking up required ids in a source view, and
 * clears them again in unbind. A missing view or one of the wrong type makes the lookup throw, so
 * the layout must contain all four ids. Calling unbind a second time throws IllegalStateException.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class TrainDetailActivityTwo_ViewBinding implements Unbinder {
  private TrainDetailActivityTwo target;

  @UiThread
  public TrainDetailActivityTwo_ViewBinding(TrainDetailActivityTwo target) {
    // With no explicit source, views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailActivityTwo_ViewBinding(TrainDetailActivityTwo target, View source) {
    this.target = target;

    target.trainDetailActivityTwoPullrv = Utils.findRequiredViewAsType(source, R.id.train_detail_activity_two_pullrv, "field 'trainDetailActivityTwoPullrv'", RecyclerView.class);
    target.goComment = Utils.findRequiredViewAsType(source, R.id.go_comment, "field 'goComment'", Button.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submitComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the exception above
    // instead of touching the activity.
    this.target = null;

    target.trainDetailActivityTwoPullrv = null;
    target.goComment = null;
    target.inputComment = null;
    target.submitComment = null;
  }
}
