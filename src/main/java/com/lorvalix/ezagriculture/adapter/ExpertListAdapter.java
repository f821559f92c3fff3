/*
 * Binds expert entries into a layout through the quick-adapter base class, showing each expert's
 * avatar resource, name, introduction and a stats line. The three constructors pass the layout and
 * data straight to the base class.
 */
package com.lorvalix.ezagriculture.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.ExpertEntity;

import java.util.List;

public class ExpertListAdapter extends BaseQuickAdapter<ExpertEntity, BaseViewHolder> {

    public ExpertListAdapter(int layoutResId, @Nullable List<ExpertEntity> data) {
        super(layoutResId, data);
    }

    public ExpertListAdapter(@Nullable List<ExpertEntity> data) {
        super(data);
    }

    public ExpertListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpertEntity entity) {
        holder.setImageResource(R.id.avatar, entity.getAvatarResId());
        holder.setText(R.id.name, entity.getName());
        holder.setText(R.id.introduction, entity.getIntroduction());
        // The stats line is formatted from the answer count and the reward count, so 12 and 3 give
        // "回答12个问题 被打赏3次".
        holder.setText(R.id.answeredCount, String.format("回答%d个问题 被打赏%d次", entity.getAnswerCount(), entity.getRewardCount()));
    }
}
