/*
 * Shows a form for a cooperative's settings: name, type spinner, registration number, contact
 * person and phone, business area, address, main business and an introduction. Analytics sessions
 * are reported around resume and pause. Views are bound after the layout is set, and clicks on
 * five ids are routed to one handler that switches on the view id.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvalix.ezagriculture.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 合作社设置
 */
public class CooperativeSettingActivity extends TitleActivity {

    /**
     * Starts the screen with an explicit intent from the caller's context; no extras are passed.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CooperativeSettingActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics can measure time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Filled by the binding during onCreate and nulled only by that binding's unbind.
     */
    @BindView(R.id.input_cooperative_name)
    EditText inputCooperativeName;
    @BindView(R.id.input_cooperative_type)
    Spinner inputCooperativeType;
    @BindView(R.id.input_cooperative_no)
    EditText inputCooperativeNo;
    @BindView(R.id.input_connection_person)
    EditText inputConnectionPerson;
    @BindView(R.id.input_connection_phone)
    EditText inputConnectionPhone;
    @BindView(R.id.input_business_area)
    EditText inputBusinessArea;
    @BindView(R.id.input_location_area_icon)
    ImageView inputLocationAreaIcon;
    @BindView(R.id.input_detail_address)
    EditText inputDetailAddress;
    @BindView(R.id.input_main_business)
    EditText inputMainBusiness;
    @BindView(R.id.input_situation_intro)
    EditText inputSituationIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_setting);
        // Must follow setContentView, because binding searches the inflated layout and throws on
        // any missing required id.
        ButterKnife.bind(this);
    }

    /**
     * Every id listed here, including input_location_area_icon, which is also a field, sends its
     * clicks to this one method.
     */
    @OnClick({R.id.input_cooperative_type_icon, R.id.input_location_area, R.id.upload_image, R.id.btn_submit, R.id.input_location_area_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_cooperative_type_icon:
                break;
            case R.id.input_location_area:
                break;
            case R.id.input_location_area_icon:
                break;
            case R.id.upload_image:
                break;
            case R.id.btn_submit:
                break;
        }
    }


}
