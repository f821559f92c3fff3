/*
 * Binds the views of the fragment's layout to the fields of a MineFragment and routes taps on
 * twelve of those views to its single onViewClicked method. The constructor looks up each view by
 * resource id, casts it to its field's type and, for clickable views, keeps the raw view in a
 * private field and attaches a debounced click listener. unbind reverses this: it clears every
 * bound field on the fragment, then removes each listener and drops the kept view. The constructor
 * must run once, after the layout is inflated, and unbind at most once after it.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

/**
 * Holds the fragment reference between construction and unbind, plus one reference per clickable
 * view. Those references are kept so unbind can remove listeners even after the fragment's own
 * fields have been set to null.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these twelve fields holds the same view object that was cast into the matching
   * fragment field, stored as a plain View so its listener can be removed later.
   */
  private View nameView;
  private View settingsContainerView;
  private View myCooperativeView;
  private View publishProductView;
  private View myTrainContainerView;
  private View editPersonalInfoView;
  private View myCooperativeQrcodeView;
  private View myPublishContainerView;
  private View expertAdviceContainerView;
  private View myCollectionContainerView;
  private View myAttentionContainerView;
  private View goVerifiedView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // Clickable views are looked up untyped first. The same object can then be both cast into the
    // fragment field and kept as a raw View for unbind.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run. This gate is shared by all such listeners, so a quick double tap on one
    // view, or on two of these views, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same method and passes the view that was
        // tapped. The fragment must tell the twelve sources apart by the view's id, so a new
        // clickable id also needs handling there.
        target.onViewClicked(clicked);
      }
    });
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.sex_icon, "field 'sexIcon'", ImageView.class);
    target.nameVerified = Utils.findRequiredViewAsType(source, R.id.name_verified, "field 'nameVerified'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settings_container, "field 'settingsContainer' and method 'onViewClicked'");
    target.settingsContainer = Utils.castView(view, R.id.settings_container, "field 'settingsContainer'", LinearLayout.class);
    settingsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.othersContainer = Utils.findRequiredViewAsType(source, R.id.others_container, "field 'othersContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.my_cooperative, "field 'myCooperative' and method 'onViewClicked'");
    target.myCooperative = Utils.castView(view, R.id.my_cooperative, "field 'myCooperative'", CardView.class);
    myCooperativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_product, "field 'publishProduct' and method 'onViewClicked'");
    target.publishProduct = Utils.castView(view, R.id.publish_product, "field 'publishProduct'", CardView.class);
    publishProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id my_train_container is bound to the field myTrain. Its kept view goes into
    // myTrainContainerView, which unbind clears.
    view = Utils.findRequiredView(source, R.id.my_train_container, "field 'myTrain' and method 'onViewClicked'");
    target.myTrain = Utils.castView(view, R.id.my_train_container, "field 'myTrain'", LinearLayout.class);
    myTrainContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title, like the other fields bound with findRequiredViewAsType, is only assigned and gets no
    // listener, so unbind only nulls it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_personal_info, "field 'editPersonalInfo' and method 'onViewClicked'");
    target.editPersonalInfo = Utils.castView(view, R.id.edit_personal_info, "field 'editPersonalInfo'", TextView.class);
    editPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myCooperativeIcon = Utils.findRequiredViewAsType(source, R.id.my_cooperative_icon, "field 'myCooperativeIcon'", ImageView.class);
    target.myCooperativeTitle = Utils.findRequiredViewAsType(source, R.id.my_cooperative_title, "field 'myCooperativeTitle'", TextView.class);
    target.myCooperativeAddress = Utils.findRequiredViewAsType(source, R.id.my_cooperative_address, "field 'myCooperativeAddress'", TextView.class);
    // The QR code button is cast to ImageButton. If the layout declares this id as a different
    // widget, the cast fails with an error that names the field.
    view = Utils.findRequiredView(source, R.id.my_cooperative_qrcode, "field 'myCooperativeQrcode' and method 'onViewClicked'");
    target.myCooperativeQrcode = Utils.castView(view, R.id.my_cooperative_qrcode, "field 'myCooperativeQrcode'", ImageButton.class);
    myCooperativeQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconPublishProduct = Utils.findRequiredViewAsType(source, R.id.icon_publish_product, "field 'iconPublishProduct'", ImageView.class);
    target.textPublishProduct = Utils.findRequiredViewAsType(source, R.id.text_publish_product, "field 'textPublishProduct'", TextView.class);
    target.publishProductMore = Utils.findRequiredViewAsType(source, R.id.publish_product_more, "field 'publishProductMore'", ImageView.class);
    target.iconMyPublish = Utils.findRequiredViewAsType(source, R.id.icon_my_publish, "field 'iconMyPublish'", ImageView.class);
    target.textMyPublish = Utils.findRequiredViewAsType(source, R.id.text_my_publish, "field 'textMyPublish'", TextView.class);
    target.myPublishMore = Utils.findRequiredViewAsType(source, R.id.my_publish_more, "field 'myPublishMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_publish_container, "field 'myPublishContainer' and method 'onViewClicked'");
    target.myPublishContainer = Utils.castView(view, R.id.my_publish_container, "field 'myPublishContainer'", LinearLayout.class);
    myPublishContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconExpertAdvice = Utils.findRequiredViewAsType(source, R.id.icon_expert_advice, "field 'iconExpertAdvice'", ImageView.class);
    target.textExpertAdvice = Utils.findRequiredViewAsType(source, R.id.text_expert_advice, "field 'textExpertAdvice'", TextView.class);
    target.expertAdviceMore = Utils.findRequiredViewAsType(source, R.id.expert_advice_more, "field 'expertAdviceMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.expert_advice_container, "field 'expertAdviceContainer' and method 'onViewClicked'");
    target.expertAdviceContainer = Utils.castView(view, R.id.expert_advice_container, "field 'expertAdviceContainer'", LinearLayout.class);
    expertAdviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconMyTrain = Utils.findRequiredViewAsType(source, R.id.icon_my_train, "field 'iconMyTrain'", ImageView.class);
    target.textMyTrain = Utils.findRequiredViewAsType(source, R.id.text_my_train, "field 'textMyTrain'", TextView.class);
    target.myTrainMore = Utils.findRequiredViewAsType(source, R.id.my_train_more, "field 'myTrainMore'", ImageView.class);
    target.iconMyCollection = Utils.findRequiredViewAsType(source, R.id.icon_my_collection, "field 'iconMyCollection'", ImageView.class);
    target.textMyCollection = Utils.findRequiredViewAsType(source, R.id.text_my_collection, "field 'textMyCollection'", TextView.class);
    target.myCollectionMore = Utils.findRequiredViewAsType(source, R.id.my_collection_more, "field 'myCollectionMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_collection_container, "field 'myCollectionContainer' and method 'onViewClicked'");
    target.myCollectionContainer = Utils.castView(view, R.id.my_collection_container, "field 'myCollectionContainer'", LinearLayout.class);
    myCollectionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconMyAttention = Utils.findRequiredViewAsType(source, R.id.icon_my_attention, "field 'iconMyAttention'", ImageView.class);
    target.textMyAttention = Utils.findRequiredViewAsType(source, R.id.text_my_attention, "field 'textMyAttention'", TextView.class);
    target.myAttentionMore = Utils.findRequiredViewAsType(source, R.id.my_attention_more, "field 'myAttentionMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_attention_container, "field 'myAttentionContainer' and method 'onViewClicked'");
    target.myAttentionContainer = Utils.castView(view, R.id.my_attention_container, "field 'myAttentionContainer'", LinearLayout.class);
    myAttentionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This container and the four views after it are display-only bindings with no click handling.
    target.personRelativeContainer = Utils.findRequiredViewAsType(source, R.id.person_relative_container, "field 'personRelativeContainer'", CardView.class);
    target.iconSettings = Utils.findRequiredViewAsType(source, R.id.icon_settings, "field 'iconSettings'", ImageView.class);
    target.textSettings = Utils.findRequiredViewAsType(source, R.id.text_settings, "field 'textSettings'", TextView.class);
    target.settingsMore = Utils.findRequiredViewAsType(source, R.id.settings_more, "field 'settingsMore'", ImageView.class);
    target.userFlag = Utils.findRequiredViewAsType(source, R.id.user_flag, "field 'userFlag'", TextView.class);
    // goVerified is the last clickable binding. Its listener is the twelfth, matching the twelve
    // view fields released in unbind.
    view = Utils.findRequiredView(source, R.id.go_verified, "field 'goVerified' and method 'onViewClicked'");
    target.goVerified = Utils.castView(view, R.id.go_verified, "field 'goVerified'", LinearLayout.class);
    goVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails here rather than dereferencing the view fields, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are touched. Even if a later step throws, a repeated
    // unbind is caught by the check above.
    this.target = null;

    // Nulling the fragment's fields lets its destroyed view hierarchy be collected while the
    // fragment instance itself lives on.
    target.avatar = null;
    target.name = null;
    target.sexIcon = null;
    target.nameVerified = null;
    target.settingsContainer = null;
    target.othersContainer = null;
    target.myCooperative = null;
    target.publishProduct = null;
    target.myTrain = null;
    target.title = null;
    target.editPersonalInfo = null;
    target.myCooperativeIcon = null;
    target.myCooperativeTitle = null;
    target.myCooperativeAddress = null;
    target.myCooperativeQrcode = null;
    target.iconPublishProduct = null;
    target.textPublishProduct = null;
    target.publishProductMore = null;
    target.iconMyPublish = null;
    target.textMyPublish = null;
    target.myPublishMore = null;
    target.myPublishContainer = null;
    target.iconExpertAdvice = null;
    target.textExpertAdvice = null;
    target.expertAdviceMore = null;
    target.expertAdviceContainer = null;
    target.iconMyTrain = null;
    target.textMyTrain = null;
    target.myTrainMore = null;
    target.iconMyCollection = null;
    target.textMyCollection = null;
    target.myCollectionMore = null;
    target.myCollectionContainer = null;
    target.iconMyAttention = null;
    target.textMyAttention = null;
    target.myAttentionMore = null;
    target.myAttentionContainer = null;
    target.personRelativeContainer = null;
    target.iconSettings = null;
    target.textSettings = null;
    target.settingsMore = null;
    target.userFlag = null;
    target.goVerified = null;

    // Each anonymous listener captures target, so removing it breaks the path from the views back
    // to the fragment. The views must be non-null here, which holds because the constructor
    // assigned all twelve before this unbind could run.
    nameView.setOnClickListener(null);
    nameView = null;
    settingsContainerView.setOnClickListener(null);
    settingsContainerView = null;
    myCooperativeView.setOnClickListener(null);
    myCooperativeView = null;
    publishProductView.setOnClickListener(null);
    publishProductView = null;
    myTrainContainerView.setOnClickListener(null);
    myTrainContainerView = null;
    editPersonalInfoView.setOnClickListener(null);
    editPersonalInfoView = null;
    myCooperativeQrcodeView.setOnClickListener(null);
    myCooperativeQrcodeView = null;
    myPublishContainerView.setOnClickListener(null);
    myPublishContainerView = null;
    expertAdviceContainerView.setOnClickListener(null);
    expertAdviceContainerView = null;
    myCollectionContainerView.setOnClickListener(null);
    myCollectionContainerView = null;
    myAttentionContainerView.setOnClickListener(null);
    myAttentionContainerView = null;
    goVerifiedView.setOnClickListener(null);
    goVerifiedView = null;
  }
}
