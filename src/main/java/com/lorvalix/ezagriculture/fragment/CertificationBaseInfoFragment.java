/*
 * Collects the first page of a certification form, either expert registration or real-name
 * verification, and hands the filled request to a listener. newInstance stores the type in the
 * fragment arguments and sets the listener. onCreate reads the type back, and onViewCreated shows
 * or hides field groups to suit it. Tapping next runs the checks for that type in order, and the
 * first empty or invalid field shows a toast and stops. The address picker writes its result into
 * selectedCy and lv, which the expert step later reads for the region codes.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;
import com.lorvalix.ezagriculture.net.bean.NameCertificationReq;
import com.lorvalix.ezagriculture.util.IDUtils;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;

import java.io.Serializable;

/**
 * Use the {@link CertificationBaseInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CertificationBaseInfoFragment extends BaseFragment {

    /**
     * Comes from the "certification_type" argument: 1 is expert, 2 merchant, 3 informationer and 4
     * real-name, following the case comments below. It picks both the layout setup and the
     * next-step checks, and stays 0 when no arguments were set, so no branch runs.
     */
    private int certificationType;

    /**
     * Set only by newInstance and not saved in the arguments, so a fragment built any other way
     * has null here and its results are silently dropped by the null checks.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.input_real_name)
    EditText inputName;
    @BindView(R.id.name_title)
    LinearLayout nameTitle;
    @BindView(R.id.input_id_card_title)
    LinearLayout inputIdCardTitle;
    @BindView(R.id.input_id_card)
    EditText inputIdCard;
    @BindView(R.id.input_sex_ly)
    LinearLayout inputSexLy;
    @BindView(R.id.input_phone_title)
    TextView inputPhoneTitle;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.traceroute_rootview)
    NestedScrollView tracerouteRootview;
    @BindView(R.id.input_expert_type)
    Spinner inputExpertType;
    @BindView(R.id.input_expert_type_icon)
    ImageView inputExpertTypeIcon;
    @BindView(R.id.input_expert_level)
    Spinner inputExpertLevel;
    @BindView(R.id.input_expert_level_icon)
    ImageView inputExpertLevelIcon;
    @BindView(R.id.expert_class_title)
    LinearLayout expertClassTitle;
    @BindView(R.id.expert_class_ly)
    LinearLayout expertClassLy;
    @BindView(R.id.input_sex_icon)
    ImageView inputSexIcon;
    @BindView(R.id.input_sex)
    Spinner inputSex;
    @BindView(R.id.input_sex_title)
    TextView inputSexTitle;
    @BindView(R.id.input_planting_scale)
    EditText inputPlantingScale;
    @BindView(R.id.expert_input_planting_scale_title)
    TextView expertInputPlantingScaleTitle;
    @BindView(R.id.input_address_region)
    TextView inputAddressRegion;
    @BindView(R.id.input_address_region_icon)
    ImageView inputAddressRegionIcon;
    @BindView(R.id.expert_select_address_ly)
    LinearLayout expertSelectAddressLy;
    @BindView(R.id.expert_select_address_title)
    LinearLayout expertSelectAddressTitle;
    @BindView(R.id.input_address_detail)
    EditText inputAddressDetail;
    @BindView(R.id.expert_select_detail_address_title)
    LinearLayout expertSelectDetailAddressTitle;
    @BindView(R.id.input_company)
    EditText inputCompany;
    @BindView(R.id.expert_input_danwei_title)
    TextView expertInputDanweiTitle;
    @BindView(R.id.expert_danwei_class_ly)
    LinearLayout expertDanweiClassLy;
    @BindView(R.id.expert_danwei_class_title)
    LinearLayout expertDanweiClassTitle;
    @BindView(R.id.input_profession)
    EditText inputProfession;
    @BindView(R.id.expert_input_zhuanye_name_title)
    TextView expertInputZhuanyeNameTitle;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.expert_email_title)
    TextView expertEmailTitle;
    @BindView(R.id.input_qq)
    EditText inputQq;
    @BindView(R.id.expert_qq_title)
    TextView expertQqTitle;
    @BindView(R.id.input_wechat)
    EditText inputWechat;
    @BindView(R.id.expert_wechat_title)
    TextView expertWechatTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.traceroute_rootview_two)
    LinearLayout tracerouteRootviewTwo;
    @BindView(R.id.page_intro)
    TextView pageIntro;

    /**
     * One request object per type; the expert and name requests are rebuilt on every next tap, so
     * values from an earlier tap are never reused.
     */
    private ExpertCertificationReq expertCertificationReq;
    private NameCertificationReq nameCertificationReq;
    private MerchantCertificationReq merchantCertificationReq;
    private InfomationerCertificationReq infomationerCertificationReq;

    /**
     * Region picked in the address dialog. The code reads index 1 as city, 2 as county and 3 as
     * town; it is null until the first pick and becomes three nulls after an incomplete pick.
     */
    private District[] selectedCy;
    /**
     * Level reported by the address dialog, passed back to it with selectedCy when it reopens, and
     * reset to 0 after an incomplete pick.
     */
    private int lv;

    public CertificationBaseInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 认证类型
     * @return A new instance of fragment CertificationBaseInfoFragment.
     */
    public static CertificationBaseInfoFragment newInstance(int type, OnFragmentInteractionListener mListener) {
        // The type goes into the arguments bundle, while the listener is only a plain field on
        // this instance.
        CertificationBaseInfoFragment fragment = new CertificationBaseInfoFragment();
        Bundle args = new Bundle();
        args.putInt("certification_type", type);
        fragment.setArguments(args);
        fragment.mListener = mListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            certificationType = getArguments().getInt("certification_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_certification_base_info, container, false);
        // The binding is kept in the inherited unbinder field so the views can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scrolling the form or tapping the second root view hides the soft keyboard so it does
        // not cover the fields.
        tracerouteRootview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
        tracerouteRootviewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
        // Only types 1 and 4 change field visibility; types 2 and 3 just create their request
        // object and keep the layout as inflated.
        switch (certificationType) {
            case 1://专家入驻
                expertCertificationReq = new ExpertCertificationReq();
                initExpertCertificationView();
                break;
            case 2://商户入驻
                merchantCertificationReq = new MerchantCertificationReq();
                break;
            case 3://信息员入驻
                infomationerCertificationReq = new InfomationerCertificationReq();
                break;
            case 4://实名认证
                initNameCertifcationView();
                break;
        }

    }

    /**
     * 初始化实名认证界面
     */
    private void initNameCertifcationView() {
        // Shows the identity fields (name, sex, ID card) and hides every expert field and the
        // phone field.
        nameTitle.setVisibility(View.VISIBLE);
        inputName.setVisibility(View.VISIBLE);
        inputSexTitle.setVisibility(View.VISIBLE);
        inputSexLy.setVisibility(View.VISIBLE);
        inputIdCardTitle.setVisibility(View.VISIBLE);
        inputIdCard.setVisibility(View.VISIBLE);

        expertClassTitle.setVisibility(View.GONE);
        expertClassLy.setVisibility(View.GONE);

        expertEmailTitle.setVisibility(View.GONE);
        inputEmail.setVisibility(View.GONE);

        expertQqTitle.setVisibility(View.GONE);
        inputQq.setVisibility(View.GONE);

        expertWechatTitle.setVisibility(View.GONE);
        inputWechat.setVisibility(View.GONE);

        expertDanweiClassTitle.setVisibility(View.GONE);
        expertDanweiClassLy.setVisibility(View.GONE);

        expertInputDanweiTitle.setVisibility(View.GONE);
        inputCompany.setVisibility(View.GONE);

        expertSelectAddressTitle.setVisibility(View.GONE);
        expertSelectAddressLy.setVisibility(View.GONE);

        expertSelectDetailAddressTitle.setVisibility(View.GONE);
        inputAddressDetail.setVisibility(View.GONE);

        expertInputZhuanyeNameTitle.setVisibility(View.GONE);
        inputProfession.setVisibility(View.GONE);

        expertInputPlantingScaleTitle.setVisibility(View.GONE);
        inputPlantingScale.setVisibility(View.GONE);

        inputPhoneTitle.setVisibility(View.GONE);
        inputPhone.setVisibility(View.GONE);

        // Prefills the sex spinner from the stored user: sex 1 selects position 1, sex 2 selects
        // position 2, and any other value selects position 0. Position 0 is the one nameNextStep
        // rejects as not chosen.
        if (DataCenter.getInstance().getUserInfo().getUserSex() == 1) {
            inputSex.setSelection(1);
        } else if (DataCenter.getInstance().getUserInfo().getUserSex() == 2) {
            inputSex.setSelection(2);
        } else {
            inputSex.setSelection(0);
        }
    }

    /**
     * 初始化专家入驻页面
     */
    private void initExpertCertificationView() {
        // Hides the identity and phone fields and leaves the expert fields as they are in the
        // layout.
        nameTitle.setVisibility(View.GONE);
        inputName.setVisibility(View.GONE);
        inputSexTitle.setVisibility(View.GONE);
        inputSexLy.setVisibility(View.GONE);
        inputIdCardTitle.setVisibility(View.GONE);
        inputIdCard.setVisibility(View.GONE);
        inputPhoneTitle.setVisibility(View.GONE);
        inputPhone.setVisibility(View.GONE);
    }

    @OnClick({R.id.input_expert_type_icon, R.id.input_expert_level_icon, R.id.input_sex_icon, R.id.btn_next, R.id.input_address_region, R.id.input_address_region_icon})
    public void onViewClicked(View view) {
        // Each icon opens its spinner through performClick, so a tap on the icon acts like a tap
        // on the spinner. The region text and its icon both open the address dialog.
        switch (view.getId()) {
            case R.id.btn_next:
                nextStep();
                break;
            case R.id.input_expert_level_icon:
                inputExpertLevel.performClick();
                break;
            case R.id.input_expert_type_icon:
                inputExpertType.performClick();
                break;
            case R.id.input_sex_icon:
                inputSex.performClick();
                break;
            case R.id.input_address_region:
            case R.id.input_address_region_icon:
                showAddressSelectDialog();
                break;
        }
    }

    /**
     * 选择所在地区
     */
    private void showAddressSelectDialog() {
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        // Passes the current lv and selectedCy to the dialog, so it receives the previous pick, or
        // null before any pick.
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        addressSelectDialog.setArguments(bundle);
        addressSelectDialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] selectedData, int lv) {
                // A pick counts only when index 3, the town level, is filled. For example, a pick
                // that stops at county resets lv to 0 and selectedCy to three nulls, clears the
                // text and asks for a town.
                if (selectedData[3] != null) {
                    CertificationBaseInfoFragment.this.lv = lv;
                    CertificationBaseInfoFragment.this.selectedCy = selectedData;
                } else {
                    CertificationBaseInfoFragment.this.lv = 0;
                    CertificationBaseInfoFragment.this.selectedCy = new District[3];
                    ToastUtils.showShort("请选择到乡镇");
                    inputAddressRegion.setText("");
                    return;
                }

                //省市区
                inputAddressRegion.setText("");
                // Joins the names of the non-null levels with no separator, so levels named A, B
                // and C show as "ABC".
                StringBuilder sb = new StringBuilder();
                for (District city : selectedData) {
                    if (city != null) {
                        sb.append(city.getName());
                    }
                }
                if (TextUtils.isEmpty(sb)) {
                    inputAddressRegion.setText("");
                } else {
                    inputAddressRegion.setText(sb);
                }
            }
        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        addressSelectDialog.show(getChildFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

    private void nextStep() {
        switch (certificationType) {
            case 1://专家入驻
                expertNextStep();
                break;
            case 4://实名认证
                nameNextStep();
                break;
            case 2://商户入驻
                break;
            case 3://信息员入驻
                break;
        }
    }

    private void expertNextStep() {
        // A new request is built on each tap, and every check below returns on its first failure,
        // so the listener only ever gets a request that passed all of them.
        expertCertificationReq = new ExpertCertificationReq();
        // Position 0 is the placeholder. The chosen position itself is sent as the code, so
        // position 2 becomes type 2; the level spinner below works the same way.
        if (inputExpertType.getSelectedItemPosition() == 0) {
            ToastUtils.showShort("请选择专家类型");
            return;
        }

        expertCertificationReq.setSpecialistType(inputExpertType.getSelectedItemPosition());

        if (inputExpertLevel.getSelectedItemPosition() == 0) {
            ToastUtils.showShort("请选择单位类型");
            return;
        }

        expertCertificationReq.setLevel(inputExpertLevel.getSelectedItemPosition());

        if (TextUtils.isEmpty(inputAddressDetail.getText().toString())) {
            ToastUtils.showShort("请选择详细地址");
            return;
        }

        expertCertificationReq.setDetailedAddress(inputAddressDetail.getText().toString());

        //所选地址
        StringBuilder sb = new StringBuilder();
        // Passes only if at least one level has a name. After a reset to three nulls it returns
        // here, before the index reads below.
        if (selectedCy != null) {
            for (District city : selectedCy) {
                if (city != null) {
                    sb.append(city.getName());
                }
            }
        }
        if (TextUtils.isEmpty(sb)) {
            ToastUtils.showShort("请选择所在区域");
            return;
        }
        // Only the city, county and town codes are copied, each only when that level is present;
        // index 0 is not sent.
        if (selectedCy[1] != null) {
            expertCertificationReq.setCity(selectedCy[1].getCode());
        }
        if (selectedCy[2] != null) {
            expertCertificationReq.setCounty(selectedCy[2].getCode());
        }
        if (selectedCy[3] != null) {
            expertCertificationReq.setTown(selectedCy[3].getCode());
        }

        if (mListener != null) {
            mListener.onFragmentInteraction(expertCertificationReq);
        }
    }

    private void nameNextStep() {
        // Checks run in the order name, ID card, sex, and each stops at the first missing or
        // invalid value.
        nameCertificationReq = new NameCertificationReq();
        if (!TextUtils.isEmpty(inputName.getText().toString())) {
            nameCertificationReq.setUserName(inputName.getText().toString());
        } else {
            ToastUtils.showShort("请输入真实姓名");
            return;
        }

        if (!TextUtils.isEmpty(inputIdCard.getText().toString())) {
            // IDUtils.isIDNumber decides whether a non-empty ID number is accepted.
            if (IDUtils.isIDNumber(inputIdCard.getText().toString())) {
                nameCertificationReq.setIdentityCard(inputIdCard.getText().toString());
            } else {
                ToastUtils.showShort("请输入正确的身份证号");
                return;
            }
        } else {
            ToastUtils.showShort("请输入身份证号");
            return;
        }

        // Positions 1 and 2 map straight to sex codes 1 and 2, the same mapping the prefill in
        // initNameCertifcationView uses.
        if(inputSex.getSelectedItemPosition()==0){
            ToastUtils.showShort("请选择性别");
            return;
        }else if(inputSex.getSelectedItemPosition()==1){
            nameCertificationReq.setUserSex(1);
        }else if(inputSex.getSelectedItemPosition()==2){
            nameCertificationReq.setUserSex(2);
        }

        if (mListener != null) {
            mListener.onFragmentInteraction(nameCertificationReq);
        }
    }

    /**
     * Receives the filled-in certification request when the user proceeds.
     */
    public interface OnFragmentInteractionListener {
        /**
         * From this fragment the argument is either an ExpertCertificationReq or a
         * NameCertificationReq, so the receiver must check which one it got.
         */
        void onFragmentInteraction(Serializable serializable);
    }
}
