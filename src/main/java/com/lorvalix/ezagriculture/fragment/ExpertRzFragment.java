/*
 * Lists tech categories using the product item layout, showing each name with a select marker
 * driven by isSelected. getContentData returns a new empty list on each call, so the list starts
 * empty. Row taps do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.TechCategory;

import java.util.ArrayList;
import java.util.List;

public class ExpertRzFragment extends ListFragment<TechCategory, BaseViewHolder> {

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected List<TechCategory> getContentData() {
        List<TechCategory> rzList = new ArrayList<>();
        return rzList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder des, TechCategory entity) {
        des.setText(R.id.text, entity.getName());
        // setGone takes a visibility flag, so the select view's visibility follows the entity's
        // isSelected value.
        des.setGone(R.id.select, entity.isSelected());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_product_item;
    }
}
