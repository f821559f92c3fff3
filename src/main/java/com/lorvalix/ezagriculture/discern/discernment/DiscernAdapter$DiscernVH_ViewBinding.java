/*
 * Looks up the five views of one recognition result row by id inside the row's root view and
 * stores them in the holder's fields. unbind later clears the same fields and drops the holder
 * reference.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class DiscernAdapter$DiscernVH_ViewBinding implements Unbinder {
  private DiscernAdapter.DiscernVH target;

  @UiThread
  public DiscernAdapter$DiscernVH_ViewBinding(DiscernAdapter.DiscernVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the message names the field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.idi_imageView, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.idi_nameTextView, "field 'nameView'", TextView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.idi_detailTextView, "field 'detailView'", TextView.class);
    target.confidentView = Utils.findRequiredViewAsType(source, R.id.idi_confidentTextView, "field 'confidentView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.idi_lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernAdapter.DiscernVH target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.detailView = null;
    target.confidentView = null;
    target.lineView = null;
  }
}
