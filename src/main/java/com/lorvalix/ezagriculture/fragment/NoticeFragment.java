/*
 * Supplies a notice list built locally instead of fetched, and draws each entry's title, summary
 * and date into the notice item layout.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.SysNoticeEntity;
import com.lorvalix.ezagriculture.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeFragment extends ListFragment<SysNoticeEntity, BaseViewHolder> {

    private List<SysNoticeEntity> mData = new ArrayList<>();

    @Override
    protected List<SysNoticeEntity> getContentData() {
        initData();
        return mData;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void initData() {
        // Builds entries with ids 0 to 15, each title ending in its index and each date set to the
        // moment of creation.
        for (int i = 0; i < 16; i++) {
            SysNoticeEntity entity = new SysNoticeEntity(i, "XXXX消息推送标题" + i, "XXXXXXXXXXXXXXXXXXXX简介", new Date());
            mData.add(entity);
        }
    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, SysNoticeEntity item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.content, item.getContent());
        // The date is shown as year, month and day only, so the creation time is dropped.
        holder.setText(R.id.date, DateUtils.formatDateYYYYMMDD(item.getDate()));
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_sys_notice_item;
    }
}
