/*
 * Collects an expert's title, education level, major, one research project and one research
 * result, checks them and hands them on inside an ExpertCertificationReq. newInstance stores the
 * request from earlier steps and the listener. onViewCreated wires both pickers, each of which
 * stores a 1-based code, and onViewClicked validates the fields in order and passes the filled
 * request to the listener.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.ExpertRenZhengBean;
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;

import java.io.Serializable;
import java.util.Collections;

/**
 * Expert certification, advanced info in one page: title and education picked from lists, the
 * major, one research project and one result. An earlier form of ExpertCertificationAdvanceInfoFragment,
 * which the expert flow now uses; it fills the same ExpertCertificationReq.
 */
public class CertificationAdvanceInfoFragment extends BaseFragment {

    @BindView(R.id.input_expert_type)
    EditText inputExpertType;
    @BindView(R.id.input_expert_type_icon)
    ImageView inputExpertTypeIcon;
    @BindView(R.id.input_education_level)
    EditText inputEducationLevel;
    @BindView(R.id.input_education_level_icon)
    ImageView inputEducationLevelIcon;
    @BindView(R.id.input_profession)
    EditText inputProfession;
    @BindView(R.id.input_project)
    EditText inputProject;
    @BindView(R.id.input_award)
    EditText inputAward;

    /**
     * Request from earlier steps, kept only in this field; if it is not an ExpertCertificationReq,
     * a new one is filled instead.
     */
    private Serializable req;
    private OnFragmentInteractionListener mListener;
    /**
     * Picked positions counted from 1, the codes the request uses; 0 while nothing is picked.
     */
    private int professional;
    private int cultureLevel;

    /**
     * req and the listener are set on the instance rather than in arguments, so they are only
     * present when the fragment comes from this method.
     */
    public static CertificationAdvanceInfoFragment newInstance(Serializable req, OnFragmentInteractionListener listener) {
        CertificationAdvanceInfoFragment fragment = new CertificationAdvanceInfoFragment();
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_advance_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text field and its icon share one listener, so tapping either opens the same list.
        View.OnClickListener pickType = v -> pick(R.array.certification_expert_titles, inputExpertType, true);
        View.OnClickListener pickEducation = v -> pick(R.array.certification_education_levels, inputEducationLevel, false);
        inputExpertType.setOnClickListener(pickType);
        inputExpertTypeIcon.setOnClickListener(pickType);
        inputEducationLevel.setOnClickListener(pickEducation);
        inputEducationLevelIcon.setOnClickListener(pickEducation);
    }

    /**
     * Shows the string array as a list dialog; the chosen text goes into target and which + 1 into
     * the matching code field, so picking the third title stores professional = 3.
     */
    private void pick(int arrayId, EditText target, boolean isTitle) {
        String[] items = getResources().getStringArray(arrayId);
        new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    target.setText(items[which]);
                    if (isTitle) {
                        professional = which + 1;
                    } else {
                        cultureLevel = which + 1;
                    }
                })
                .show();
    }

    /**
     * Checks run in order and stop at the first failure with a toast; text fields count as empty
     * when they hold only whitespace.
     */
    public void onViewClicked() {
        if (professional == 0) {
            ToastUtils.showShort("请选择职称");
            return;
        }
        if (cultureLevel == 0) {
            ToastUtils.showShort("请选择文化程度");
            return;
        }
        if (TextUtils.isEmpty(inputProfession.getText().toString().trim())) {
            ToastUtils.showShort("请输入所学专业");
            return;
        }
        if (TextUtils.isEmpty(inputProject.getText().toString().trim())) {
            ToastUtils.showShort("请至少输入一个科研项目");
            return;
        }
        if (TextUtils.isEmpty(inputAward.getText().toString().trim())) {
            ToastUtils.showShort("请至少输入一个科研成果");
            return;
        }
        // Reusing the earlier request keeps the fields that the previous steps set.
        ExpertCertificationReq expertCertificationReq = req instanceof ExpertCertificationReq
                ? (ExpertCertificationReq) req : new ExpertCertificationReq();
        expertCertificationReq.setProfessional(professional);
        expertCertificationReq.setCultureLevel(cultureLevel);
        expertCertificationReq.setMajorName(inputProfession.getText().toString().trim());
        // Type 1 marks a research project and 2 a research result, as in the newer form.
        expertCertificationReq.setProjectAwardsList(Collections.singletonList(new ExpertRenZhengBean(1, inputProject.getText().toString().trim())));
        // Each list holds exactly one entry, built from the trimmed text.
        expertCertificationReq.setAwardsList(Collections.singletonList(new ExpertRenZhengBean(2, inputAward.getText().toString().trim())));
        // Without a listener the filled request goes nowhere.
        if (mListener != null) {
            mListener.onFragmentInteraction(expertCertificationReq);
        }
    }

    /**
     * Receives the filled request as a Serializable.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}
