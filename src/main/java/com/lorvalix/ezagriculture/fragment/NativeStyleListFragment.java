/*
 * Shows five fixed local entries, each with the launcher icon and a numbered title, using a layout
 * with the image above the text; taps do nothing.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.IconTextEntity;

import java.util.ArrayList;
import java.util.List;

public class NativeStyleListFragment extends ListFragment<IconTextEntity, BaseViewHolder> {
    private List<IconTextEntity> datas = new ArrayList<>();

    @Override
    protected List<IconTextEntity> getContentData() {
        // Fills the list from local data before returning it, so the list shows without any
        // network request.
        initDatas();
        return datas;
    }

    private void initDatas() {
        for (int i = 0; i < 5; i++) {
            // i runs from 0 to 4, so the titles end with the digits 0 to 4.
            IconTextEntity e = new IconTextEntity(R.mipmap.ic_launcher, "姚湾中心小学" + i);
            datas.add(e);
        }
    }

    @Override
    protected void convertEntityToView(BaseViewHolder viewHolder, IconTextEntity itemEntity) {
        viewHolder.setText(R.id.title, itemEntity.getText());
        viewHolder.setImageResource(R.id.image, itemEntity.getIconResId());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_top_image_bottom_text;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
