package com.lorvalix.ezagriculture.fragment;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.MerchantCertificationReq;

import java.io.Serializable;

/**
 * Merchant certification, step 3: where the business is, added to the MerchantCertificationReq of
 * step 2 and handed to the photo steps.
 */
public class MerchantCertificationBaseInfoFragment extends CertificationAreaFragment {

    public static MerchantCertificationBaseInfoFragment newInstance(Serializable data, OnFragmentInteractionListener listener) {
        MerchantCertificationBaseInfoFragment fragment = new MerchantCertificationBaseInfoFragment();
        // Reuses step 2's request so the merchant type is kept. Any other data starts an empty
        // request without a type.
        fragment.init(data instanceof MerchantCertificationReq ? (MerchantCertificationReq) data : new MerchantCertificationReq(),
                R.string.merchant_base_info_intro, listener);
        return fragment;
    }
}
