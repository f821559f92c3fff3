package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.InfomationerCertificationReq;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;

import java.io.Serializable;

/**
 * Informationer certification, step 2: where the informationer serves, region down to the town and
 * the detailed address, handed to the photo step as an InfomationerCertificationReq.
 */
public class InfomationerCertificationBaseInfoFragment extends BaseFragment {

    /**
     * Set only by newInstance, as in the other steps.
     */
    private OnFragmentInteractionListener mListener;

    private TextView inputAddressRegion;
    private EditText inputAddressDetail;
    /**
     * Province, city, county and town; null until a town has been picked.
     */
    private District[] selectedCy;
    private int lv;

    /**
     * @param certificationType ExpertRenZhengActivity's content type; this step serves only the
     *                          informationer flow (3), so it needs nothing from it
     */
    public static InfomationerCertificationBaseInfoFragment newInstance(int certificationType, OnFragmentInteractionListener listener) {
        InfomationerCertificationBaseInfoFragment fragment = new InfomationerCertificationBaseInfoFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certification_area_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.certification_area_intro)).setText(R.string.infomationer_base_info_intro);
        inputAddressRegion = view.findViewById(R.id.certification_area_region);
        inputAddressDetail = view.findViewById(R.id.certification_area_detail);
        inputAddressRegion.setOnClickListener(v -> showAddressSelectDialog());
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());
        view.setOnClickListener(v -> KeyboardUtils.hideSoftInput(getActivity()));
    }

    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        dialog.setOnCitySelectedListener((selectedData, level) -> {
            // As in CertificationBaseInfoFragment, the region must go down to the town.
            if (selectedData.length < 4 || selectedData[3] == null) {
                selectedCy = null;
                lv = 0;
                inputAddressRegion.setText("");
                ToastUtils.showShort("请选择到乡镇");
                return;
            }
            selectedCy = selectedData;
            lv = level;
            StringBuilder sb = new StringBuilder();
            for (District district : selectedData) {
                if (district != null) {
                    sb.append(district.getName());
                }
            }
            inputAddressRegion.setText(sb);
        });
        dialog.show(getChildFragmentManager().beginTransaction(), "AddressSelectDialog");
    }

    private void next() {
        if (selectedCy == null) {
            ToastUtils.showShort("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(inputAddressDetail.getText().toString().trim())) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }
        InfomationerCertificationReq infomationerCertificationReq = new InfomationerCertificationReq();
        // The province is not sent, as for the expert request.
        infomationerCertificationReq.setCity(selectedCy[1].getCode());
        infomationerCertificationReq.setCounty(selectedCy[2].getCode());
        infomationerCertificationReq.setTown(selectedCy[3].getCode());
        infomationerCertificationReq.setDetailedAddress(inputAddressDetail.getText().toString().trim());
        if (mListener != null) {
            mListener.onFragmentInteraction(infomationerCertificationReq);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable data);
    }
}
