/*
 * Connects ReplyQuestionActivity's title and description fields to the views with matching ids and
 * wires the submit button to onViewClicked; unbind undoes both.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class ReplyQuestionActivity_ViewBinding implements Unbinder {
  private ReplyQuestionActivity target;

  private View view7f090524;

  @UiThread
  public ReplyQuestionActivity_ViewBinding(ReplyQuestionActivity target) {
    // With only the activity given, its window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyQuestionActivity_ViewBinding(final ReplyQuestionActivity target, View source) {
    this.target = target;

    target.inputQuestionTitle = Utils.findRequiredViewAsType(source, R.id.input_question_title, "field 'inputQuestionTitle'", TextView.class);
    target.inputQuestionDescription = Utils.findRequiredViewAsType(source, R.id.input_question_description, "field 'inputQuestionDescription'", EditText.class);
    view7f090524 = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    // DebouncingOnClickListener forwards the click to onViewClicked while ignoring rapid repeat
    // taps.
    view7f090524.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyQuestionActivity target = this.target;
    // A second unbind fails fast, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputQuestionTitle = null;
    target.inputQuestionDescription = null;

    // Removing the listener stops the submit view from keeping a reference to the activity.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
