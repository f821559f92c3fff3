/*
 * Shows a region picker and a detailed address field, requires the region down to the town, and
 * writes the city, county and town codes plus the trimmed address into the request before handing
 * it to the listener. Subclasses supply the request, the intro text resource and the listener
 * through init, which must run before the view is created because onViewCreated reads intro.
 */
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
import com.lorvalix.ezagriculture.net.bean.CertificationAreaReq;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;

import java.io.Serializable;

/**
 * The certification step that asks where: region down to the town and the detailed address,
 * written into the flow's request and handed to the next step.
 */
public abstract class CertificationAreaFragment extends BaseFragment {

    /**
     * The flow's request and this step's intro text; kept in fields only, like the other steps.
     */
    private CertificationAreaReq req;
    /**
     * String resource id of the intro text, passed to TextView.setText(int).
     */
    private int intro;
    private OnFragmentInteractionListener mListener;

    private TextView inputAddressRegion;
    private EditText inputAddressDetail;
    /**
     * Province, city, county and town; null until a town has been picked.
     */
    private District[] selectedCy;
    /**
     * Level reported with the last complete pick; 0 when nothing valid is picked.
     */
    private int lv;

    protected void init(CertificationAreaReq req, int intro, OnFragmentInteractionListener listener) {
        this.req = req;
        this.intro = intro;
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certification_area_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.certification_area_intro)).setText(intro);
        inputAddressRegion = view.findViewById(R.id.certification_area_region);
        inputAddressDetail = view.findViewById(R.id.certification_area_detail);
        // Tapping the region opens the picker; tapping empty space on the page hides the soft
        // keyboard.
        inputAddressRegion.setOnClickListener(v -> showAddressSelectDialog());
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());
        view.setOnClickListener(v -> KeyboardUtils.hideSoftInput(getActivity()));
    }

    /**
     * The previous level and selection go into the dialog arguments, along with the other flag it
     * reads.
     */
    private void showAddressSelectDialog() {
        AddressSelectDialog dialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        bundle.putSerializable("selectedArea", selectedCy);
        dialog.setArguments(bundle);
        // An incomplete pick also clears the old choice, so next() refuses to continue rather than
        // sending an older region.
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
            // The shown text is the names of all non-null levels joined with no separator, for
            // example the province, city, county and town names run together.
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

    /**
     * Reads levels 1 to 3 of selectedCy, which the picker callback stores only when it has at
     * least four entries and a town.
     */
    private void next() {
        if (selectedCy == null) {
            ToastUtils.showShort("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(inputAddressDetail.getText().toString().trim())) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }
        // The province is not sent, as for the expert request.
        req.setCity(selectedCy[1].getCode());
        req.setCounty(selectedCy[2].getCode());
        req.setTown(selectedCy[3].getCode());
        req.setDetailedAddress(inputAddressDetail.getText().toString().trim());
        // The same request object is passed on, now holding this step's fields.
        if (mListener != null) {
            mListener.onFragmentInteraction(req);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Serializable data);
    }
}
