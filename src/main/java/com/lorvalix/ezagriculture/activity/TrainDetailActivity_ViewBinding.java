/*
 * Wires TrainDetailActivity's view fields and routes clicks on four views into its onViewClicked.
 * Six fields are bound. go_comment and go_score are each both a field and a click source, while
 * course_view_all and view_all are click sources only. Each click view is kept in a field so
 * unbind can detach its listener, drop the activity's view references and refuse a second call.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  private TrainDetailActivity target;

  /**
   * Kept only so unbind can detach this view's listener, since the activity holds no field for it.
   */
  private View viewAllClickedView;

  private View goCommentClickedView;

  private View goScoreClickedView;

  private View courseViewAllClickedView;

  @UiThread
  public TrainDetailActivity_ViewBinding(TrainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.commentListContainer = Utils.findRequiredViewAsType(source, R.id.comment_list_container, "field 'commentListContainer'", FrameLayout.class);
    // The lookup throws if the id is missing; its description string names both the field and the
    // method, for the error message.
    view = Utils.findRequiredView(source, R.id.go_comment, "field 'goComment' and method 'onViewClicked'");
    target.goComment = Utils.castView(view, R.id.go_comment, "field 'goComment'", Button.class);
    goCommentClickedView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go_score is wired to onViewClicked like the others, but that method has no case for its id.
    view = Utils.findRequiredView(source, R.id.go_score, "field 'goScore' and method 'onViewClicked'");
    target.goScore = Utils.castView(view, R.id.go_score, "field 'goScore'", Button.class);
    goScoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.course_view_all, "method 'onViewClicked'");
    courseViewAllClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all, "method 'onViewClicked'");
    viewAllClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailActivity target = this.target;
    // A second unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.comments = null;
    target.commentListContainer = null;
    target.goComment = null;
    target.goScore = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    goCommentClickedView.setOnClickListener(null);
    goCommentClickedView = null;
    goScoreClickedView.setOnClickListener(null);
    goScoreClickedView = null;
    courseViewAllClickedView.setOnClickListener(null);
    courseViewAllClickedView = null;
    viewAllClickedView.setOnClickListener(null);
    viewAllClickedView = null;
  }
}
