/*
 * Wires QuestionDetailActivity's annotated fields to views in its layout and routes taps on
 * submit_comment to onViewClicked, then undoes both on unbind. The constructor assigns the fields
 * and installs the click listener. unbind clears the fields, detaches the listener and may run
 * only once.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.widget.HeaderScrollView;
import com.lorvalix.ezagriculture.widget.MultiImageView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Kept so that unbind can detach the listener installed on it.
   */
  private View submitCommentView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type, and the message names the field.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionerAvatar = Utils.findRequiredViewAsType(source, R.id.questioner_avatar, "field 'questionerAvatar'", ImageView.class);
    target.questionerName = Utils.findRequiredViewAsType(source, R.id.questioner_name, "field 'questionerName'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.questionDescription = Utils.findRequiredViewAsType(source, R.id.question_description, "field 'questionDescription'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", LinearLayout.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.questionImage = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'questionImage'", MultiImageView.class);
    target.answerListContainer = Utils.findRequiredViewAsType(source, R.id.answer_list_container, "field 'answerListContainer'", FrameLayout.class);
    target.headScrollView = Utils.findRequiredViewAsType(source, R.id.header_scroll_view, "field 'headScrollView'", HeaderScrollView.class);
    // The submit view is required as well. Its description names the method, so a missing id
    // points at onViewClicked.
    View view = Utils.findRequiredView(source, R.id.submit_comment, "method 'onViewClicked'");
    submitCommentView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a double tap sends one reply request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can call it. It keeps pointing at the activity
        // after unbind clears this.target, which is why unbind removes the listener.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
    target.questionerAvatar = null;
    target.questionerName = null;
    target.questionTime = null;
    target.questionDescription = null;
    target.reply = null;
    target.inputComment = null;
    target.questionImage = null;
    target.answerListContainer = null;
    target.headScrollView = null;

    // Removing the listener stops later taps from reaching the activity through the captured
    // target.
    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
  }
}
