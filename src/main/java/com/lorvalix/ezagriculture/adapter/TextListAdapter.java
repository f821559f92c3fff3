/*
 * Binds each IconTextEntity's text into the row's R.id.text view. BaseQuickAdapter handles the
 * data list, layout inflation and holder creation, and the three constructors hand the layout and
 * data through to it.
 */
package com.lorvalix.ezagriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.IconTextEntity;

import java.util.List;

public class TextListAdapter extends BaseQuickAdapter<IconTextEntity, BaseViewHolder> {
    public TextListAdapter(int layoutResId, @Nullable List<IconTextEntity> data) {
        super(layoutResId, data);
    }

    public TextListAdapter(@Nullable List<IconTextEntity> data) {
        super(data);
    }

    public TextListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconTextEntity item) {
        helper.setText(R.id.text,item.getText());
    }
}
