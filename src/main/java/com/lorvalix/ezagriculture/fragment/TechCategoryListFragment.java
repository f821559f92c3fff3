/*
 * Binds TechCategory items to the layout_city_item row, putting each name in the text view and
 * tying the select view's visibility to isSelected. getContentData supplies a new empty list on
 * every call.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.TechCategory;

import java.util.ArrayList;
import java.util.List;

public class TechCategoryListFragment extends ListFragment<TechCategory, BaseViewHolder> {

    @Override
    protected void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

    }

    @Override
    protected List<TechCategory> getContentData() {
        List<TechCategory> datas = new ArrayList<>();
        return datas;
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_city_item;
    }

    @Override
    protected void convertEntityToView(final BaseViewHolder helper, final TechCategory item) {
        helper.setText(R.id.text, item.getName());
        // The visibility of the select marker follows the item's isSelected flag.
        helper.setGone(R.id.select, item.isSelected());
    }
}
