package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;

import java.io.Serializable;

/**
 * Certification step that asks the user to have both sides of the ID card ready before the photo
 * step, and passes the request on unchanged. An earlier step that ShiMingRenZhengThreeFragment
 * replaced in the real-name flow.
 */
public class CertificationIDCardFragment extends BaseFragment {

    /**
     * Passed on untouched; this step adds nothing to it.
     */
    private Serializable req;
    private OnFragmentInteractionListener mListener;

    public static CertificationIDCardFragment newInstance(Serializable req, OnFragmentInteractionListener listener) {
        CertificationIDCardFragment fragment = new CertificationIDCardFragment();
        fragment.req = req;
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_id_card, container, false);
        // Binding here lets BaseFragment unbind it in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Proceeds with no check, since the step only asks the user to get ready.
     */
    public void onViewClicked() {
        if (mListener != null) {
            mListener.onFragmentInteraction(req);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable req);
    }
}
