/*
 * Connects DiscernFragment's fields and click handlers to the views of its layout. The constructor
 * finds each view by id inside source and stores it in the fragment. For clickable views it also
 * installs a listener that calls the matching fragment method. Each clickable view is kept in a
 * field of this object so that unbind can remove its listener later. unbind may run only once and
 * leaves both the fragment fields and the listeners cleared.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class DiscernFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DiscernFragment target;

  /**
   * Views that received a click listener. They are held here because some, such as the down list
   * arrow and the back button, are not stored in the fragment, and unbind needs each of them to
   * detach its listener.
   */
  private View discernStartClick;
  private View discernSelectedPlantClick;
  private View takePicClick;
  private View galleryClick;
  private View categoryLayoutClick;
  private View findCountTextViewClick;
  private View flashModeLayoutClick;
  private View tvSickClick;
  private View tvInsectSickClick;
  private View downListImageViewClick;
  private View backClick;

  @UiThread
  public DiscernFragment_ViewBinding(final DiscernFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id in the layout produces
    // an error that points at what needed it.
    view = Utils.findRequiredView(source, R.id.discern_start, "field 'discernStart' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is stored; a different type
    // throws.
    target.discernStart = Utils.castView(view, R.id.discern_start, "field 'discernStart'", LinearLayout.class);
    discernStartClick = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell apart the start button and the
        // selected plant label, which both use this handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_selected_plant, "field 'discernSelectedPlant' and method 'onViewClicked'");
    target.discernSelectedPlant = Utils.castView(view, R.id.discern_selected_plant, "field 'discernSelectedPlant'", TextView.class);
    discernSelectedPlantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the stub is bound here; whatever it later inflates is not looked up by this class.
    target.cameraStub = Utils.findRequiredViewAsType(source, R.id.cameraStub, "field 'cameraStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'onTackPicClick'");
    target.takePic = view;
    takePicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onViewClicked, this handler gets no view argument.
        target.onTackPicClick();
      }
    });
    target.msgView = Utils.findRequiredView(source, R.id.msgView, "field 'msgView'");
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.showStep, "field 'mStepView'", TextView.class);
    target.ball = Utils.findRequiredView(source, R.id.fdSwipeView, "field 'ball'");
    target.mTakeContainer = Utils.findRequiredView(source, R.id.fd_bottomCenterContainer, "field 'mTakeContainer'");
    view = Utils.findRequiredView(source, R.id.gallery, "field 'mGallery' and method 'onGalleryClick'");
    target.mGallery = view;
    galleryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    // The category layout, the found count label and the down list arrow below all call
    // onDownListViewClick, so tapping any of them has the same effect.
    view = Utils.findRequiredView(source, R.id.discern_category_layout, "field 'categoryLayout' and method 'onDownListViewClick'");
    target.categoryLayout = view;
    categoryLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownListViewClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ldl_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ldl_findCountTextView, "field 'mFindCountTextView' and method 'onDownListViewClick'");
    target.mFindCountTextView = Utils.castView(view, R.id.ldl_findCountTextView, "field 'mFindCountTextView'", TextView.class);
    findCountTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownListViewClick();
      }
    });
    // The flash icon is bound without a listener; taps are handled by the discern_flashMode
    // layout, which calls changeSplashMode.
    target.mFlashModeImageView = Utils.findRequiredViewAsType(source, R.id.discern_flashModeIcon, "field 'mFlashModeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.discern_flashMode, "field 'mFlashModeLayout' and method 'changeSplashMode'");
    target.mFlashModeLayout = view;
    flashModeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSplashMode();
      }
    });
    // These result and progress views get no listeners and are only stored in the fragment.
    target.tokenPicturesView = Utils.findRequiredViewAsType(source, R.id.discern_tokenPictures, "field 'tokenPicturesView'", RecyclerView.class);
    target.resultLayout = Utils.findRequiredView(source, R.id.discern_result_layout, "field 'resultLayout'");
    target.aiTip = Utils.findRequiredViewAsType(source, R.id.discern_ai_tip, "field 'aiTip'", TextView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.plantResultLayout = Utils.findRequiredView(source, R.id.discern_plant_result_layout, "field 'plantResultLayout'");
    target.plantResultTip = Utils.findRequiredViewAsType(source, R.id.discern_plant_result_tip, "field 'plantResultTip'", TextView.class);
    target.scanProgressView = Utils.findRequiredView(source, R.id.discern_scanProgressView, "field 'scanProgressView'");
    target.plantResultName = Utils.findRequiredViewAsType(source, R.id.discern_plant_result_name, "field 'plantResultName'", TextView.class);
    // The two sick options each have their own handler. Their indicator views vInsectSick and
    // vSick are bound further down without listeners.
    view = Utils.findRequiredView(source, R.id.tv_sick, "field 'tvSick' and method 'onSickClick'");
    target.tvSick = Utils.castView(view, R.id.tv_sick, "field 'tvSick'", TextView.class);
    tvSickClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSickClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insect_sick, "field 'tvInsectSick' and method 'onInsectSickClick'");
    target.tvInsectSick = Utils.castView(view, R.id.tv_insect_sick, "field 'tvInsectSick'", TextView.class);
    tvInsectSickClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsectSickClick();
      }
    });
    target.vInsectSick = Utils.findRequiredView(source, R.id.v_insect_sick, "field 'vInsectSick'");
    target.vSick = Utils.findRequiredView(source, R.id.v_sick, "field 'vSick'");
    target.selectedPlantTip = Utils.findRequiredView(source, R.id.discern_selected_plant_tip, "field 'selectedPlantTip'");
    // Bound for its click only. No fragment field receives this view, so downListImageViewClick is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.ldl_downListImageView, "method 'onDownListViewClick'");
    downListImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownListViewClick();
      }
    });
    // Also bound for its click only, to onBackPress.
    view = Utils.findRequiredView(source, R.id.discern_back, "method 'onBackPress'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so its fields can still be cleared after this.target is set
    // to null.
    DiscernFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any access to these fragment fields after unbind sees null.
    target.discernStart = null;
    target.discernSelectedPlant = null;
    target.cameraStub = null;
    target.takePic = null;
    target.msgView = null;
    target.mStepView = null;
    target.ball = null;
    target.mTakeContainer = null;
    target.mGallery = null;
    target.categoryLayout = null;
    target.mRecyclerView = null;
    target.mFindCountTextView = null;
    target.mFlashModeImageView = null;
    target.mFlashModeLayout = null;
    target.tokenPicturesView = null;
    target.resultLayout = null;
    target.aiTip = null;
    target.llPicture = null;
    target.plantResultLayout = null;
    target.plantResultTip = null;
    target.scanProgressView = null;
    target.plantResultName = null;
    target.tvSick = null;
    target.tvInsectSick = null;
    target.vInsectSick = null;
    target.vSick = null;
    target.selectedPlantTip = null;

    // Each anonymous listener captures the fragment, so removing it from its view drops that
    // reference. A second unbind never reaches here because of the check above.
    discernStartClick.setOnClickListener(null);
    discernStartClick = null;
    discernSelectedPlantClick.setOnClickListener(null);
    discernSelectedPlantClick = null;
    takePicClick.setOnClickListener(null);
    takePicClick = null;
    galleryClick.setOnClickListener(null);
    galleryClick = null;
    categoryLayoutClick.setOnClickListener(null);
    categoryLayoutClick = null;
    findCountTextViewClick.setOnClickListener(null);
    findCountTextViewClick = null;
    flashModeLayoutClick.setOnClickListener(null);
    flashModeLayoutClick = null;
    tvSickClick.setOnClickListener(null);
    tvSickClick = null;
    tvInsectSickClick.setOnClickListener(null);
    tvInsectSickClick = null;
    downListImageViewClick.setOnClickListener(null);
    downListImageViewClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
