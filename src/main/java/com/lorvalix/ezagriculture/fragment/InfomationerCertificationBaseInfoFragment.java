package com.lorvalix.ezagriculture.fragment;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;

/**
 * Informationer certification, step 2: where the informationer serves, handed to the photo step as
 * an InfomationerCertificationReq.
 */
public class InfomationerCertificationBaseInfoFragment extends CertificationAreaFragment {

    /**
     * @param certificationType ExpertRenZhengActivity's content type; this step serves only the
     *                          informationer flow (3), so it needs nothing from it
     */
    public static InfomationerCertificationBaseInfoFragment newInstance(int certificationType, OnFragmentInteractionListener listener) {
        // Always a fresh request: nothing from the step before is carried into it.
        InfomationerCertificationBaseInfoFragment fragment = new InfomationerCertificationBaseInfoFragment();
        fragment.init(new InfomationerCertificationReq(), R.string.infomationer_base_info_intro, listener);
        return fragment;
    }
}
