package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.ExpertCertificationReq;

import java.io.Serializable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CertificationPersonalProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CertificationPersonalProfileFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "req";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.personal_profile)
    EditText personalProfile;

    private Serializable req;

    private OnFragmentInteractionListener mListener;

    public CertificationPersonalProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param req      expertCertificationReq.
     * @param listener 回调。
     * @return A new instance of fragment CertificationPersonalProfileFragment.
     */
    public static CertificationPersonalProfileFragment newInstance(Serializable req, OnFragmentInteractionListener listener) {
        // The request object and listener are kept only in fields, not in the arguments bundle, so
        // the same request instance passed in is the one this fragment fills in and hands back.
        CertificationPersonalProfileFragment fragment = new CertificationPersonalProfileFragment();
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            req = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_certification_personal_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Writes the typed resume into the shared request before checking it, so the request holds the
     * text even when the check then rejects it as empty.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Assumes req is an ExpertCertificationReq; any other type throws ClassCastException here.
        ExpertCertificationReq reqInside = (ExpertCertificationReq) this.req;
        reqInside.setIndividualResume(personalProfile.getText().toString());
        if (TextUtils.isEmpty(reqInside.getIndividualResume())) {
            ToastUtils.showShort(R.string.content_not_empty);
            return;
        }
        if (mListener != null) {
            // The listener gets the same request object, now carrying the resume.
            mListener.onFragmentInteraction(this.req);
        }
    }

    /**
     * Callback used to pass the filled request on to the next step.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}
