/*
 * Connects QuestionDetailTwoActivity's annotated fields to the views with matching ids and wires
 * the submit button to onViewClicked; unbind undoes both.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class QuestionDetailTwoActivity_ViewBinding implements Unbinder {
  private QuestionDetailTwoActivity target;

  private View view7f090526;

  @UiThread
  public QuestionDetailTwoActivity_ViewBinding(QuestionDetailTwoActivity target) {
    // With only the activity given, its window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailTwoActivity_ViewBinding(final QuestionDetailTwoActivity target, View source) {
    this.target = target;

    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", LinearLayout.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view7f090526 = Utils.findRequiredView(source, R.id.submit_comment, "method 'onViewClicked'");
    // DebouncingOnClickListener forwards the click to onViewClicked while ignoring rapid repeat
    // taps.
    view7f090526.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailTwoActivity target = this.target;
    // A second unbind fails fast, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reply = null;
    target.inputComment = null;
    target.container = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous click handler.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}
