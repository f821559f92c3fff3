/*
 * Shows a list of cooperative entries built locally. getContentData fills datas with six sample
 * FinancialEntity objects and returns that list to the base list. Each row binds an image
 * resource, name, intro and address, and taps do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.FinancialEntity;

import java.util.ArrayList;
import java.util.List;

public class FinancialListFragment extends ListFragment<FinancialEntity, BaseViewHolder> {

    private List<FinancialEntity> datas = new ArrayList<>();

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected List<FinancialEntity> getContentData() {
        initData();
        return datas;
    }

    private void initData() {
        // Builds six entries whose names end in the loop index 0 to 5, and every entry uses the
        // launcher icon as its image.
        for (int i = 0; i < 6; i++) {
            FinancialEntity entity = new FinancialEntity();
            entity.setImgResId(R.mipmap.ic_launcher);
            entity.setName("XXXX农村合作社" + i);
            entity.setIntro("XXXXXXXXXXXXXXXXXXXX简介");
            entity.setAddress("XXXXXXXXXXXXXXXXXXXX地址");
            datas.add(entity);
        }

    }

    @Override
    protected void convertEntityToView(BaseViewHolder des, FinancialEntity entity) {
        // The image is a drawable resource id, so it is set directly instead of being loaded from
        // the network.
        des.setImageResource(R.id.image,entity.getImgResId());
        des.setText(R.id.name, entity.getName());
        des.setText(R.id.intro, entity.getIntro());
        des.setText(R.id.address, entity.getAddress());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_financial_item;
    }
}
