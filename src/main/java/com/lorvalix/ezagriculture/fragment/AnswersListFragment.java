/*
 * Renders Answer records as list rows for the ListFragment base: it supplies the row layout, the
 * list object used as content, and a binder that fills each row's avatar, user name, update date
 * and reply text.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.Answer;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswersListFragment extends ListFragment<Answer, BaseViewHolder> {

    /**
     * Starts empty; getContentData returns this same instance each time it is called.
     */
    private List<Answer> answerEntities = new ArrayList<>();


    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected List<Answer> getContentData() {
        return answerEntities;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Answer item) {
        // Glide.with(this) ties the avatar load to this fragment's lifecycle; the avatar request
        // options come from GlideUtils.
        Glide
                .with(this)
                .load(item.getMap().getHeadPhoto())
                .apply(GlideUtils.getAvatarReqOptions())
                .into((ImageView) helper.getView(R.id.answer_avatar));

        helper.setText(R.id.answer_name, item.getMap().getUserName());

        // Only the date part of the update time is shown, formatted by DateUtils.
        helper.setText(R.id.answer_time, DateUtils.formatDateYYYYMMDD(item.getUpdateTime()));
        helper.setText(R.id.answer_description, item.getReplyContent());

    }


    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_answer_item;
    }
}
