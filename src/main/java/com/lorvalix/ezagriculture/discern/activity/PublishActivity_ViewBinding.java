/*
 * Binds PublishActivity's layout views to its fields and attaches two click handlers, then undoes
 * both on unbind. The constructor looks up each view by id and casts it to its field's type. It
 * keeps the two clickable views so unbind can later detach their listeners. unbind works only
 * once: it clears the target and throws if called again.
 */
package com.lorvalix.ezagriculture.discern.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.widget.AutoNextLineLinearLayout;
import com.lorvalix.ezagriculture.discern.widget.KeyBoardFrameLayout;
import com.lorvalix.ezagriculture.discern.widget.KeyboardView;
import com.lorvalix.ezagriculture.discern.widget.NestGridView;
import com.lorvalix.ezagriculture.discern.widget.PasteFormatEditText;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Held only so unbind can remove the click listener set on the location row.
   */
  private View locationLlView;

  private View selectTipView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Binds against the decor view, so every id must already be in the window's view tree, meaning
    // the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is absent or the view has the wrong
    // type, so the layout and these fields must change together.
    target.mPublishContentEt = Utils.findRequiredViewAsType(source, R.id.publish_content_et, "field 'mPublishContentEt'", PasteFormatEditText.class);
    target.mPublishImagesGv = Utils.findRequiredViewAsType(source, R.id.publish_images_gv, "field 'mPublishImagesGv'", NestGridView.class);
    View view;
    // The row is looked up once as a plain View so the same instance both fills the field and gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.publish_location_ll, "field 'mPublishLocationLl' and method 'toLocation'");
    target.mPublishLocationLl = Utils.castView(view, R.id.publish_location_ll, "field 'mPublishLocationLl'", LinearLayout.class);
    locationLlView = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps call
    // toLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLocation();
      }
    });
    target.mPublishLocationTv = Utils.findRequiredViewAsType(source, R.id.publish_location_tv, "field 'mPublishLocationTv'", TextView.class);
    target.selectedLabels = Utils.findRequiredViewAsType(source, R.id.publish_selected_labels, "field 'selectedLabels'", AutoNextLineLinearLayout.class);
    target.mKeyBoardFrameLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_root, "field 'mKeyBoardFrameLayout'", KeyBoardFrameLayout.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_keyBoardView, "field 'mKeyboardView'", KeyboardView.class);
    view = Utils.findRequiredView(source, R.id.publish_selected_tip, "field 'selectLabelTIp' and method 'showPlantDesc'");
    target.selectLabelTIp = view;
    selectTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishContentEt = null;
    target.mPublishImagesGv = null;
    target.mPublishLocationLl = null;
    target.mPublishLocationTv = null;
    target.selectedLabels = null;
    target.mKeyBoardFrameLayout = null;
    target.mKeyboardView = null;
    target.selectLabelTIp = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable after
    // unbind.
    locationLlView.setOnClickListener(null);
    locationLlView = null;
    selectTipView.setOnClickListener(null);
    selectTipView = null;
  }
}
