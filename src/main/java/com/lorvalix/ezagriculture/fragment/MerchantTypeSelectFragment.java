/*
 * Turns the checked radio button into a merchant type code and passes a new request carrying it to
 * the listener; with nothing checked it shows a toast and stays on the page.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;

import java.io.Serializable;

/**
 * Merchant certification, step 2: the kind of merchant, 1 农产品, 2 美食, 3 民宿 or 4 休闲 (the
 * codes MineFragment shows). The choice starts the MerchantCertificationReq that the next steps
 * fill in.
 */
public class MerchantTypeSelectFragment extends BaseFragment {
    /**
     * The order fixes the codes: the button at index i yields type i + 1.
     */
    private static final int[] TYPE_IDS = {R.id.merchant_type_product, R.id.merchant_type_food,
            R.id.merchant_type_stay, R.id.merchant_type_leisure};

    /**
     * Set only by newInstance, as in the other steps.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Found in onViewCreated; next() can only run after that, since its button lives in the same
     * view.
     */
    private RadioGroup typeGroup;

    public static MerchantTypeSelectFragment newInstance(OnFragmentInteractionListener listener) {
        MerchantTypeSelectFragment fragment = new MerchantTypeSelectFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant_type_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        typeGroup = view.findViewById(R.id.merchant_type_group);
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    /**
     * getCheckedRadioButtonId returns -1 when no button is checked, which matches no id, so
     * merchantType stays 0. Example: the leisure button at index 3 gives 4.
     */
    private void next() {
        int merchantType = 0;
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (TYPE_IDS[i] == typeGroup.getCheckedRadioButtonId()) {
                merchantType = i + 1;
            }
        }
        if (merchantType == 0) {
            ToastUtils.showShort(R.string.merchant_type_select_empty);
            return;
        }
        // A fresh request each time, so nothing set on an earlier request is carried into the new
        // one.
        MerchantCertificationReq req = new MerchantCertificationReq();
        req.setMerchantType(merchantType);
        // Without a listener the choice is dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(req);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable data);
    }
}
