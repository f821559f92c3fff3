/*
 * Attaches a CertificationBaseInfoFragment to its inflated layout. The constructor looks up each
 * required view by resource id, casts it to the expected widget class and stores it in the
 * fragment's fields, then wires six clickable views to the fragment's onViewClicked(View).
 * unbind() reverses this by clearing every field it set and then removing the six click listeners.
 * The constructor must run once on a fully inflated source view before the fragment uses those
 * fields. unbind() may run only once afterwards, and a second call throws.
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

public class CertificationBaseInfoFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is non-null from construction until unbind() sets it to null, which
     * is how a repeated unbind() is detected.
     */
    private CertificationBaseInfoFragment target;

    /**
     * This field and the five below keep the click-wired widgets. unbind() uses them to detach the
     * listeners, because the fragment's own fields are already nulled by then.
     */
    private View inputSexIconView;

    private View inputAddressRegionView;

    private View inputAddressRegionIconView;

    private View btnNextView;

    private View inputExpertTypeIconView;

    private View inputExpertLevelIconView;

    /**
     * Each lookup throws IllegalStateException if the id is absent from source. The typed lookups
     * also throw if the view is not of the stated class, and the quoted description names the
     * field and method in that message. Binding stops at the first failure, with the fields before
     * it already assigned.
     */
    @UiThread
    public CertificationBaseInfoFragment_ViewBinding(final CertificationBaseInfoFragment target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable widget: it holds the raw view through
        // lookup, cast, caching and listener registration.
        View view;
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_real_name, "field 'inputName'", EditText.class);
        target.inputSex = Utils.findRequiredViewAsType(source, R.id.input_sex, "field 'inputSex'", Spinner.class);
        // Clickable widgets are found untyped first, so the same View can be cast into the
        // fragment field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.input_sex_icon, "field 'inputSexIcon' and method 'onViewClicked'");
        target.inputSexIcon = Utils.castView(view, R.id.input_sex_icon, "field 'inputSexIcon'", ImageView.class);
        inputSexIconView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread runs its
        // re-enable step after an accepted click, and every such listener shares that flag, so a
        // quick double tap calls onViewClicked once. The handler gets the clicked view and must
        // tell the six sources apart from that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.inputIdCard = Utils.findRequiredViewAsType(source, R.id.input_id_card, "field 'inputIdCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.input_address_region, "field 'inputAddressRegion' and method 'onViewClicked'");
        target.inputAddressRegion = Utils.castView(view, R.id.input_address_region, "field 'inputAddressRegion'", TextView.class);
        inputAddressRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_address_region_icon, "field 'inputAddressRegionIcon' and method 'onViewClicked'");
        target.inputAddressRegionIcon = Utils.castView(view, R.id.input_address_region_icon, "field 'inputAddressRegionIcon'", ImageView.class);
        inputAddressRegionIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.inputAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_address_detail, "field 'inputAddressDetail'", EditText.class);
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
        target.inputWechat = Utils.findRequiredViewAsType(source, R.id.input_wechat, "field 'inputWechat'", EditText.class);
        target.inputQq = Utils.findRequiredViewAsType(source, R.id.input_qq, "field 'inputQq'", EditText.class);
        target.pageIntro = Utils.findRequiredViewAsType(source, R.id.page_intro, "field 'pageIntro'", TextView.class);
        target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
        target.inputCompany = Utils.findRequiredViewAsType(source, R.id.input_company, "field 'inputCompany'", EditText.class);
        target.inputProfession = Utils.findRequiredViewAsType(source, R.id.input_profession, "field 'inputProfession'", EditText.class);
        target.inputPlantingScale = Utils.findRequiredViewAsType(source, R.id.input_planting_scale, "field 'inputPlantingScale'", EditText.class);
        // The next button shares onViewClicked with the icons and the region field, so that
        // handler is the single place that decides what each click does.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tracerouteRootview = Utils.findRequiredViewAsType(source, R.id.traceroute_rootview, "field 'tracerouteRootview'", NestedScrollView.class);
        target.inputExpertType = Utils.findRequiredViewAsType(source, R.id.input_expert_type, "field 'inputExpertType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.input_expert_type_icon, "field 'inputExpertTypeIcon' and method 'onViewClicked'");
        target.inputExpertTypeIcon = Utils.castView(view, R.id.input_expert_type_icon, "field 'inputExpertTypeIcon'", ImageView.class);
        inputExpertTypeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.inputExpertLevel = Utils.findRequiredViewAsType(source, R.id.input_expert_level, "field 'inputExpertLevel'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.input_expert_level_icon, "field 'inputExpertLevelIcon' and method 'onViewClicked'");
        target.inputExpertLevelIcon = Utils.castView(view, R.id.input_expert_level_icon, "field 'inputExpertLevelIcon'", ImageView.class);
        inputExpertLevelIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These lookups attach no listeners, but each view must still exist under its id and match
        // its declared class. Renaming a layout id or changing a container's widget type breaks
        // binding at this point.
        target.expertClassTitle = Utils.findRequiredViewAsType(source, R.id.expert_class_title, "field 'expertClassTitle'", LinearLayout.class);
        target.expertClassLy = Utils.findRequiredViewAsType(source, R.id.expert_class_ly, "field 'expertClassLy'", LinearLayout.class);
        target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", LinearLayout.class);
        target.expertEmailTitle = Utils.findRequiredViewAsType(source, R.id.expert_email_title, "field 'expertEmailTitle'", TextView.class);
        target.expertQqTitle = Utils.findRequiredViewAsType(source, R.id.expert_qq_title, "field 'expertQqTitle'", TextView.class);
        target.expertWechatTitle = Utils.findRequiredViewAsType(source, R.id.expert_wechat_title, "field 'expertWechatTitle'", TextView.class);
        target.expertDanweiClassTitle = Utils.findRequiredViewAsType(source, R.id.expert_danwei_class_title, "field 'expertDanweiClassTitle'", LinearLayout.class);
        target.expertDanweiClassLy = Utils.findRequiredViewAsType(source, R.id.expert_danwei_class_ly, "field 'expertDanweiClassLy'", LinearLayout.class);
        target.expertInputDanweiTitle = Utils.findRequiredViewAsType(source, R.id.expert_input_danwei_title, "field 'expertInputDanweiTitle'", TextView.class);
        target.expertSelectAddressTitle = Utils.findRequiredViewAsType(source, R.id.expert_select_address_title, "field 'expertSelectAddressTitle'", LinearLayout.class);
        target.expertSelectAddressLy = Utils.findRequiredViewAsType(source, R.id.expert_select_address_ly, "field 'expertSelectAddressLy'", LinearLayout.class);
        target.expertSelectDetailAddressTitle = Utils.findRequiredViewAsType(source, R.id.expert_select_detail_address_title, "field 'expertSelectDetailAddressTitle'", LinearLayout.class);
        target.expertInputZhuanyeNameTitle = Utils.findRequiredViewAsType(source, R.id.expert_input_zhuanye_name_title, "field 'expertInputZhuanyeNameTitle'", TextView.class);
        target.expertInputPlantingScaleTitle = Utils.findRequiredViewAsType(source, R.id.expert_input_planting_scale_title, "field 'expertInputPlantingScaleTitle'", TextView.class);
        target.inputSexTitle = Utils.findRequiredViewAsType(source, R.id.input_sex_title, "field 'inputSexTitle'", TextView.class);
        target.inputSexLy = Utils.findRequiredViewAsType(source, R.id.input_sex_ly, "field 'inputSexLy'", LinearLayout.class);
        target.inputIdCardTitle = Utils.findRequiredViewAsType(source, R.id.input_id_card_title, "field 'inputIdCardTitle'", LinearLayout.class);
        target.inputPhoneTitle = Utils.findRequiredViewAsType(source, R.id.input_phone_title, "field 'inputPhoneTitle'", TextView.class);
        target.tracerouteRootviewTwo = Utils.findRequiredViewAsType(source, R.id.traceroute_rootview_two, "field 'tracerouteRootviewTwo'", LinearLayout.class);
    }

    /**
     * Copying target to a local and nulling this.target before anything else makes a second call
     * fail at the check with IllegalStateException instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        CertificationBaseInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All 40 fields the constructor assigned are nulled here. A field added to the constructor
        // needs a matching line, or the fragment keeps a reference into its old view hierarchy
        // after unbinding.
        target.inputName = null;
        target.inputSex = null;
        target.inputSexIcon = null;
        target.inputIdCard = null;
        target.inputAddressRegion = null;
        target.inputAddressRegionIcon = null;
        target.inputAddressDetail = null;
        target.inputPhone = null;
        target.inputWechat = null;
        target.inputQq = null;
        target.pageIntro = null;
        target.inputEmail = null;
        target.inputCompany = null;
        target.inputProfession = null;
        target.inputPlantingScale = null;
        target.btnNext = null;
        target.tracerouteRootview = null;
        target.inputExpertType = null;
        target.inputExpertTypeIcon = null;
        target.inputExpertLevel = null;
        target.inputExpertLevelIcon = null;
        target.expertClassTitle = null;
        target.expertClassLy = null;
        target.nameTitle = null;
        target.expertEmailTitle = null;
        target.expertQqTitle = null;
        target.expertWechatTitle = null;
        target.expertDanweiClassTitle = null;
        target.expertDanweiClassLy = null;
        target.expertInputDanweiTitle = null;
        target.expertSelectAddressTitle = null;
        target.expertSelectAddressLy = null;
        target.expertSelectDetailAddressTitle = null;
        target.expertInputZhuanyeNameTitle = null;
        target.expertInputPlantingScaleTitle = null;
        target.inputSexTitle = null;
        target.inputSexLy = null;
        target.inputIdCardTitle = null;
        target.inputPhoneTitle = null;
        target.tracerouteRootviewTwo = null;

        // Listeners are detached through the kept views. Each anonymous listener captures the
        // fragment, so leaving one on a view would keep the fragment reachable from that view and
        // still deliver clicks after unbinding.
        inputSexIconView.setOnClickListener(null);
        inputSexIconView = null;
        inputAddressRegionView.setOnClickListener(null);
        inputAddressRegionView = null;
        inputAddressRegionIconView.setOnClickListener(null);
        inputAddressRegionIconView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        inputExpertTypeIconView.setOnClickListener(null);
        inputExpertTypeIconView = null;
        inputExpertLevelIconView.setOnClickListener(null);
        inputExpertLevelIconView = null;
    }
}
