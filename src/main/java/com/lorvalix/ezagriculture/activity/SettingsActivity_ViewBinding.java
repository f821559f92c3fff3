/*
 * Binds the settings screen's views into SettingsActivity's fields and routes taps on its eight
 * clickable rows and buttons to one handler, then undoes both in unbind. The constructor looks up
 * every view by id under a root view and checks its type before storing it on the activity. For
 * each clickable view it also keeps the view here and attaches a debouncing listener. unbind
 * clears the activity's fields and then detaches those listeners. It may run only once per
 * binding, and the constructor must run after the activity's layout is set so that every id can be
 * found.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is also how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * These keep the clickable views apart from the activity's fields, because unbind nulls those
   * fields before it removes the listeners and still needs the views then.
   */
  private View feedbackContainerView;
  private View clearCacheContainerView;
  private View noticeSettingContainerView;
  private View alertVoiceContainerView;
  private View aboutContainerView;
  private View loginOutView;
  private View shareAppContainerView;
  private View xieYiContainerView;

  /**
   * Searches the whole window through the decor view, so it must be called after setContentView;
   * otherwise the first required lookup fails.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field description,
    // when the id is absent under source or the view has another type, so a layout change surfaces
    // at bind time rather than as a later null.
    target.textFeedback = Utils.findRequiredViewAsType(source, R.id.text_feedback, "field 'textFeedback'", TextView.class);
    // Clickable views are fetched untyped first so the same reference can be cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.feedback_container, "field 'feedbackContainer' and method 'onViewClicked'");
    target.feedbackContainer = Utils.castView(view, R.id.feedback_container, "field 'feedbackContainer'", ConstraintLayout.class);
    feedbackContainerView = view;
    // The debouncing listener drops further clicks, on this or any other such listener, until a
    // posted reset runs on the main thread, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the tapped view, so the handler has
        // to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.textClearCache = Utils.findRequiredViewAsType(source, R.id.text_clear_cache, "field 'textClearCache'", TextView.class);
    // The size label gets no listener; only its container row below does.
    target.sizeClearCache = Utils.findRequiredViewAsType(source, R.id.size_clear_cache, "field 'sizeClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_container, "field 'clearCacheContainer' and method 'onViewClicked'");
    target.clearCacheContainer = Utils.castView(view, R.id.clear_cache_container, "field 'clearCacheContainer'", ConstraintLayout.class);
    clearCacheContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textNoticeSetting = Utils.findRequiredViewAsType(source, R.id.text_notice_setting, "field 'textNoticeSetting'", TextView.class);
    target.iconNoticeSettingMore = Utils.findRequiredViewAsType(source, R.id.icon_notice_setting_more, "field 'iconNoticeSettingMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notice_setting_container, "field 'noticeSettingContainer' and method 'onViewClicked'");
    target.noticeSettingContainer = Utils.castView(view, R.id.notice_setting_container, "field 'noticeSettingContainer'", ConstraintLayout.class);
    noticeSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAlertVoice = Utils.findRequiredViewAsType(source, R.id.text_alert_voice, "field 'textAlertVoice'", TextView.class);
    target.iconAlertVoiceMore = Utils.findRequiredViewAsType(source, R.id.icon_alert_voice_more, "field 'iconAlertVoiceMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alert_voice_container, "field 'alertVoiceContainer' and method 'onViewClicked'");
    target.alertVoiceContainer = Utils.castView(view, R.id.alert_voice_container, "field 'alertVoiceContainer'", ConstraintLayout.class);
    alertVoiceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAbout = Utils.findRequiredViewAsType(source, R.id.text_about, "field 'textAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_container, "field 'aboutContainer' and method 'onViewClicked'");
    target.aboutContainer = Utils.castView(view, R.id.about_container, "field 'aboutContainer'", ConstraintLayout.class);
    aboutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the rows, this clickable view is cast to TextView, so its layout element must be a
    // TextView or binding fails.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.share_app, "field 'shareApp'", TextView.class);
    target.iconShareAppMore = Utils.findRequiredViewAsType(source, R.id.icon_share_app_more, "field 'iconShareAppMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_app_container, "field 'shareAppContainer' and method 'onViewClicked'");
    target.shareAppContainer = Utils.castView(view, R.id.share_app_container, "field 'shareAppContainer'", ConstraintLayout.class);
    shareAppContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last row bound; lookups run in the order written, so an absent id earlier throws before the
    // later fields are set.
    target.textXieYi = Utils.findRequiredViewAsType(source, R.id.text_xie_yi, "field 'textXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xie_yi_container, "field 'xieYiContainer' and method 'onViewClicked'");
    target.xieYiContainer = Utils.castView(view, R.id.xie_yi_container, "field 'xieYiContainer'", ConstraintLayout.class);
    xieYiContainerView = view;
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
    SettingsActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views after unbinding.
    target.textFeedback = null;
    target.feedbackContainer = null;
    target.textClearCache = null;
    target.sizeClearCache = null;
    target.clearCacheContainer = null;
    target.textNoticeSetting = null;
    target.iconNoticeSettingMore = null;
    target.noticeSettingContainer = null;
    target.textAlertVoice = null;
    target.iconAlertVoiceMore = null;
    target.alertVoiceContainer = null;
    target.textAbout = null;
    target.aboutContainer = null;
    target.loginOut = null;
    target.shareApp = null;
    target.iconShareAppMore = null;
    target.shareAppContainer = null;
    target.textXieYi = null;
    target.xieYiContainer = null;

    // Each listener captures the activity, so removing it stops a view that outlives this binding
    // from keeping the activity reachable; the view fields are non-null here since the constructor
    // assigned all eight.
    feedbackContainerView.setOnClickListener(null);
    feedbackContainerView = null;
    clearCacheContainerView.setOnClickListener(null);
    clearCacheContainerView = null;
    noticeSettingContainerView.setOnClickListener(null);
    noticeSettingContainerView = null;
    alertVoiceContainerView.setOnClickListener(null);
    alertVoiceContainerView = null;
    aboutContainerView.setOnClickListener(null);
    aboutContainerView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    shareAppContainerView.setOnClickListener(null);
    shareAppContainerView = null;
    xieYiContainerView.setOnClickListener(null);
    xieYiContainerView = null;
  }
}
