/*
 * Binds the CooperativeSettingActivity form views to the activity's fields and attaches click
 * listeners to five views. All five listeners forward to the activity's onViewClicked. Each view
 * with a listener is kept in its own field, because only one of them also has a field on the
 * activity. unbind clears the activity fields, then detaches and forgets each listener view. It
 * must run once, after construction.
 */
package com.lorvalix.ezagriculture.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvalix.ezagriculture.R;

public class CooperativeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; used as the marker that the bindings are still live.
     */
    private CooperativeSettingActivity target;

    /**
     * Each of the five click views is kept here so unbind can detach its listener. Four of them
     * have no activity field, so this is the only reference to them.
     */
    private View inputLocationAreaIconClickView;
    private View inputCooperativeTypeIconClickView;
    private View inputLocationAreaClickView;
    private View uploadImageClickView;
    private View btnSubmitClickView;

    @UiThread
    public CooperativeSettingActivity_ViewBinding(CooperativeSettingActivity target) {
        // Uses the decor view, so setContentView must already have run, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperativeSettingActivity_ViewBinding(final CooperativeSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting the description when the id is absent or the view
        // is not an EditText.
        target.inputCooperativeName = Utils.findRequiredViewAsType(source, R.id.input_cooperative_name, "field 'inputCooperativeName'", EditText.class);
        // Typed as Spinner; a layout that puts a different widget under this id fails the cast
        // check here.
        target.inputCooperativeType = Utils.findRequiredViewAsType(source, R.id.input_cooperative_type, "field 'inputCooperativeType'", Spinner.class);
        target.inputCooperativeNo = Utils.findRequiredViewAsType(source, R.id.input_cooperative_no, "field 'inputCooperativeNo'", EditText.class);
        target.inputConnectionPerson = Utils.findRequiredViewAsType(source, R.id.input_connection_person, "field 'inputConnectionPerson'", EditText.class);
        target.inputConnectionPhone = Utils.findRequiredViewAsType(source, R.id.input_connection_phone, "field 'inputConnectionPhone'", EditText.class);
        target.inputBusinessArea = Utils.findRequiredViewAsType(source, R.id.input_business_area, "field 'inputBusinessArea'", EditText.class);
        // Looked up once and then cast, because this icon is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.input_location_area_icon, "field 'inputLocationAreaIcon' and method 'onViewClicked'");
        target.inputLocationAreaIcon = Utils.castView(view, R.id.input_location_area_icon, "field 'inputLocationAreaIcon'", ImageView.class);
        inputLocationAreaIconClickView = view;
        // The debouncing listener ignores repeat clicks while an earlier one is being handled,
        // then passes the clicked view on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputDetailAddress = Utils.findRequiredViewAsType(source, R.id.input_detail_address, "field 'inputDetailAddress'", EditText.class);
        target.inputMainBusiness = Utils.findRequiredViewAsType(source, R.id.input_main_business, "field 'inputMainBusiness'", EditText.class);
        target.inputSituationIntro = Utils.findRequiredViewAsType(source, R.id.input_situation_intro, "field 'inputSituationIntro'", EditText.class);
        // The description mentions only the method, since this view has no activity field and is
        // stored only for unbinding.
        view = Utils.findRequiredView(source, R.id.input_cooperative_type_icon, "method 'onViewClicked'");
        inputCooperativeTypeIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_location_area, "method 'onViewClicked'");
        inputLocationAreaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same method-only binding as the two before it; the upload_image view stays reachable
        // only through uploadImageClickView.
        view = Utils.findRequiredView(source, R.id.upload_image, "method 'onViewClicked'");
        uploadImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button follows the same method-only pattern and is the last required lookup,
        // so a missing id here still aborts the whole binding.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitClickView = view;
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
        CooperativeSettingActivity target = this.target;
        // Calling unbind twice throws, because the click-view fields are already null after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only the ten views the activity holds; the four views that are click sources only
        // were never stored on the activity.
        target.inputCooperativeName = null;
        target.inputCooperativeType = null;
        target.inputCooperativeNo = null;
        target.inputConnectionPerson = null;
        target.inputConnectionPhone = null;
        target.inputBusinessArea = null;
        target.inputLocationAreaIcon = null;
        target.inputDetailAddress = null;
        target.inputMainBusiness = null;
        target.inputSituationIntro = null;

        // Listeners are removed before each reference is dropped, because the anonymous listeners
        // capture the activity.
        inputLocationAreaIconClickView.setOnClickListener(null);
        inputLocationAreaIconClickView = null;
        inputCooperativeTypeIconClickView.setOnClickListener(null);
        inputCooperativeTypeIconClickView = null;
        inputLocationAreaClickView.setOnClickListener(null);
        inputLocationAreaClickView = null;
        uploadImageClickView.setOnClickListener(null);
        uploadImageClickView = null;
        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
