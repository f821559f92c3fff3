/*
 * Draws district items as a name plus a select marker, using the product item layout. The list
 * starts empty.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.District;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends com.lorvalix.ezagriculture.fragment.ListFragment<District, BaseViewHolder> {
    @Override
    protected List<District> getContentData() {
        // A fresh empty list is returned each time, so the list shows nothing until items are
        // supplied some other way.
        return new ArrayList<>();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, District item) {
        holder.setText(R.id.text, item.getName());
        // The select view's visibility follows the item's selected flag.
        holder.setGone(R.id.select, item.isSelected());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_product_item;
    }
}
