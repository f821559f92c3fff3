/*
 * Connects an ExpertCertificationAdvanceInfoFragment to its inflated layout. The constructor looks
 * up each required view in source, casts it to the field's widget type and assigns it into the
 * fragment. Three of those views also get click handlers, and all three forward to the fragment's
 * single onViewClicked. unbind undoes this once: it clears every view field on the fragment and
 * removes the three listeners, so the views no longer point back at the fragment. The constructor
 * must run before the fragment uses these fields, and unbind may be called only once per binding.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

/**
 * One instance belongs to one fragment and one source view, from construction until unbind.
 */
public class ExpertCertificationAdvanceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private ExpertCertificationAdvanceInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from the inputEducationLevelIcon view.
   */
  private View view7f0902d3;

  /**
   * Kept only so unbind can remove the click listener from the btnNext view.
   */
  private View view7f0900dc;

  /**
   * Kept only so unbind can remove the click listener from the expertZhiChengIcon view.
   */
  private View view7f090209;

  /**
   * Each findRequired call throws if source has no view with that id or the view is not the
   * expected class. A layout missing any of these ids therefore fails here, instead of leaving a
   * null field to fail later.
   */
  @UiThread
  public ExpertCertificationAdvanceInfoFragment_ViewBinding(
      final ExpertCertificationAdvanceInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance can be stored in the fragment field,
    // saved for unbind and given a listener.
    View view;
    target.inputResearchDirection = Utils.findRequiredViewAsType(source, R.id.input_research_direction, "field 'inputResearchDirection'", EditText.class);
    target.inputEducationLevel = Utils.findRequiredViewAsType(source, R.id.input_education_level, "field 'inputEducationLevel'", Spinner.class);
    target.pageIntro = Utils.findRequiredViewAsType(source, R.id.page_intro, "field 'pageIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_education_level_icon, "field 'inputEducationLevelIcon' and method 'onViewClicked'");
    target.inputEducationLevelIcon = Utils.castView(view, R.id.input_education_level_icon, "field 'inputEducationLevelIcon'", ImageView.class);
    view7f0902d3 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
    // fragment tells the three click sources apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhuYaoYanJiuLingYuEditOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_yan_jiu_ling_yu_edit_one, "field 'zhuYaoYanJiuLingYuEditOne'", EditText.class);
    target.zhuYaoYanJiuLingYuAddOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_yan_jiu_ling_yu_add_one, "field 'zhuYaoYanJiuLingYuAddOne'", ImageView.class);
    target.zhuYaoYanJiuLingYuBigLy = Utils.findRequiredViewAsType(source, R.id.zhu_yao_yan_jiu_ling_yu_big_ly, "field 'zhuYaoYanJiuLingYuBigLy'", LinearLayout.class);
    target.zhuYaoKeYanXiangMuEditOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_xiang_mu_edit_one, "field 'zhuYaoKeYanXiangMuEditOne'", EditText.class);
    target.zhuYaoKeYanXiangMuAddOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_xiang_mu_add_one, "field 'zhuYaoKeYanXiangMuAddOne'", ImageView.class);
    target.zhuYaoKeYanXiangMuBigLy = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_xiang_mu_big_ly, "field 'zhuYaoKeYanXiangMuBigLy'", LinearLayout.class);
    target.zhuYaoKeYanChengGuoEditOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_cheng_guo_edit_one, "field 'zhuYaoKeYanChengGuoEditOne'", EditText.class);
    target.zhuYaoKeYanChengGuoAddOne = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_cheng_guo_add_one, "field 'zhuYaoKeYanChengGuoAddOne'", ImageView.class);
    target.zhuYaoKeYanChengGuoBigLy = Utils.findRequiredViewAsType(source, R.id.zhu_yao_ke_yan_cheng_guo_big_ly, "field 'zhuYaoKeYanChengGuoBigLy'", LinearLayout.class);
    // The next button shares onViewClicked with the two icons, so that method has to branch on the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhuanYeShengChanOne = Utils.findRequiredViewAsType(source, R.id.zhuan_ye_sheng_chan_one, "field 'zhuanYeShengChanOne'", TextView.class);
    target.zhuanYeShengChanAddOne = Utils.findRequiredViewAsType(source, R.id.zhuan_ye_sheng_chan_add_one, "field 'zhuanYeShengChanAddOne'", ImageView.class);
    target.zhuanYeShengChanBigLy = Utils.findRequiredViewAsType(source, R.id.zhuan_ye_sheng_chan_big_ly, "field 'zhuanYeShengChanBigLy'", LinearLayout.class);
    target.expertZhiChengSpinner = Utils.findRequiredViewAsType(source, R.id.expert_zhi_cheng_spinner, "field 'expertZhiChengSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.expert_zhi_cheng_icon, "field 'expertZhiChengIcon' and method 'onViewClicked'");
    target.expertZhiChengIcon = Utils.castView(view, R.id.expert_zhi_cheng_icon, "field 'expertZhiChengIcon'", ImageView.class);
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyLayout = Utils.findRequiredViewAsType(source, R.id.ly_layout, "field 'lyLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Must run on a bound instance. A second call throws IllegalStateException, because target is
   * already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertCertificationAdvanceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any cleanup makes a repeated call fail at the check above instead of
    // running the cleanup again.
    this.target = null;

    target.inputResearchDirection = null;
    target.inputEducationLevel = null;
    target.pageIntro = null;
    target.inputEducationLevelIcon = null;
    target.zhuYaoYanJiuLingYuEditOne = null;
    target.zhuYaoYanJiuLingYuAddOne = null;
    target.zhuYaoYanJiuLingYuBigLy = null;
    target.zhuYaoKeYanXiangMuEditOne = null;
    target.zhuYaoKeYanXiangMuAddOne = null;
    target.zhuYaoKeYanXiangMuBigLy = null;
    target.zhuYaoKeYanChengGuoEditOne = null;
    target.zhuYaoKeYanChengGuoAddOne = null;
    target.zhuYaoKeYanChengGuoBigLy = null;
    target.btnNext = null;
    target.zhuanYeShengChanOne = null;
    target.zhuanYeShengChanAddOne = null;
    target.zhuanYeShengChanBigLy = null;
    target.expertZhiChengSpinner = null;
    target.expertZhiChengIcon = null;
    target.lyLayout = null;
    target.scrollView = null;

    // Removing each listener drops that listener's captured reference to the fragment from the
    // view; the saved view field is then nulled as well.
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
