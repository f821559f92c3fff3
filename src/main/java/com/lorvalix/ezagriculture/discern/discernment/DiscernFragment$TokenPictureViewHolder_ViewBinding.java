/*
 * Binds a TokenPictureViewHolder to its item view. The constructor looks up the required image
 * view and the delete icon, and sends clicks on the icon to the holder's onDeleteClick. The icon
 * is kept in a field so that unbind can later detach the listener it set.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class DiscernFragment$TokenPictureViewHolder_ViewBinding implements Unbinder {
  private DiscernFragment.TokenPictureViewHolder target;

  private View cancelUploadPhotoIv;

  @UiThread
  public DiscernFragment$TokenPictureViewHolder_ViewBinding(
      final DiscernFragment.TokenPictureViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_upload_photo_iv, "method 'onDeleteClick'");
    cancelUploadPhotoIv = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernFragment.TokenPictureViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    cancelUploadPhotoIv.setOnClickListener(null);
    cancelUploadPhotoIv = null;
  }
}
