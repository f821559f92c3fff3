/*
 * Screen that lists cooperatives in a child AllCooperativeListFragment under an area selector bar.
 * Tapping the bar opens AddressSelectDialog seeded with the saved level and selection. Its
 * callback stores the result, shows each level's name in its own text view and calls the child's
 * setAddressFilter, which restarts the list from page 0 with the new filter. The child is created
 * in onViewCreated and must exist before the callback runs.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.view.AddressSelectDialog;

/**
 * 按地址筛选的合作社列表
 */
public class AddressSelectedFragment extends BaseFragment {
    /**
     * One text view per area level, filled by array index 0 to 3.
     */
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.town)
    TextView town;
    //行政区级别
    private int lv;
    //已选行政区
    private District[] selectedCy = new District[4];

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Child list created in initView; the dialog callback forwards the selection to it.
     */
    private AllCooperativeListFragment allCooperativeListFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null parent, so the root's XML layout parameters are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_address_select, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        allCooperativeListFragment = new AllCooperativeListFragment();
        // replace swaps out any fragment in the container; the commit runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.container, allCooperativeListFragment).commit();
    }

    @OnClick(R.id.area_selected_container)
    public void onViewClicked() {
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClick", false);
        bundle.putInt("level", lv);
        // The current selection, four null slots at first, seeds the dialog.
        bundle.putSerializable("selectedArea", selectedCy);
        addressSelectDialog.setArguments(bundle);
        addressSelectDialog.setOnCitySelectedListener(new AddressSelectDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(District[] districts, int lv) {
                selectedCy = districts;
                // Qualified because the callback parameter lv shadows the field.
                AddressSelectedFragment.this.lv = lv;
                province.setText("");
                city.setText("");
                county.setText("");
                town.setText("");
                // Names are joined only to detect an empty choice; if every slot is null the
                // province view shows the placeholder.
                StringBuilder addressStr = new StringBuilder();
                for (District district : districts) {
                    if (district != null) {
                        addressStr.append(district.getName());
                    }
                }
                if (TextUtils.isEmpty(addressStr)) {
                    province.setText("选择地区");
                }
                // Array index maps to view: 0 province, 1 city, 2 county, 3 town; e.g. {A, B,
                // null, null} shows A and B and leaves county and town blank.
                for (int i = 0; i < districts.length; i++) {
                    if (districts[i] != null) {
                        switch (i) {
                            case 0:
                                province.setText(districts[i].getName());
                                break;
                            case 1:
                                city.setText(districts[i].getName());
                                break;
                            case 2:
                                county.setText(districts[i].getName());
                                break;
                            case 3:
                                town.setText(districts[i].getName());
                                break;
                        }
                    }
                }
                // The child resets to page 0 and reloads with the new area filter.
                allCooperativeListFragment.setAddressFilter(selectedCy);
            }
        });
        addressSelectDialog.show(getChildFragmentManager(), "meiy");
    }
}
