/*
 * Lists District entries through ListFragment. Each row comes from layout_city_item, showing the
 * district name and a select marker whose visibility follows isSelected. The supplied list starts
 * empty, and row clicks do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.District;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends ListFragment<District, BaseViewHolder> {


    @Override
    protected List<District> getContentData() {
        List<District> data = new ArrayList<>();
        return data;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, District district) {
        helper.setText(R.id.text, district.getName());
        // setGone receives the selection flag, so the marker's visibility is recomputed from
        // isSelected each time a row is bound.
        helper.setGone(R.id.select, district.isSelected());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_city_item;
    }
}
