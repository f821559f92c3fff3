/*
 * Shows a list of questions answered by one expert, whose id arrives in the fragment arguments
 * under "id". onViewCreated reads that id and calls refresh, which asks the expert service for
 * page 0 and passes the returned list to setNewDatas. Until that response arrives, the list shows
 * expertQaList, which starts empty. Each row binds the asker's avatar, name, date and title.
 * Tapping a row or one of its thumbnails opens the question detail screen by message id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class ExpertReplyFragment extends ListFragment<Question, BaseViewHolder> {

    /**
     * Expert id from the arguments; refresh sends it as the query id, so refresh must not run
     * before onViewCreated has set it.
     */
    private String id;
    /**
     * Last page response, assigned only from a successful reply.
     */
    private PageListResp<Question> result;
    private List<Question> expertQaList = new ArrayList<>();

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds Question items, so this cast follows from the list type.
        Question question = (Question) adapter.getData().get(position);
        QuestionDetailTwoActivity.launch(getContext(), question.getMessageId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be given arguments with an "id" entry; with no arguments, bundle is
        // null and this line throws.
        id = bundle.getString("id");
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setId(id);
        // Always requests the first page, and no load-more path is defined here, so later pages
        // are not requested.
        queryInfo.setCurrentPage(0);
        Services.expertService.expertsAnswerList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo)).
                enqueue(new CommonResponseCallback<BaseResp<PageListResp<Question>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Question>> t) {
                        result = t.getResult();
                        // Replaces the adapter contents rather than appending, so repeated
                        // refreshes don't duplicate rows.
                        setNewDatas(result.getList());
                    }
                });
    }

    @Override
    protected List<Question> getContentData() {
        return expertQaList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder des, Question entity) {
        Glide.with(getContext()).load(entity.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into((ImageView) des.getView(R.id.avatar));
        des.setText(R.id.name, entity.getMap().getUserName());
        des.setText(R.id.date, DateUtils.formatDateYYYYMMDD(entity.getMessageTime()));
        des.setText(R.id.title, entity.getTitle());

        MultiImageView multiImageView = des.getView(R.id.multi_image_view);
        List<String> imgs = entity.getMap().getImgUrlList();
        // Hiding the grid on a null or empty list keeps a recycled row from showing the previous
        // question's images.
        if (imgs == null || imgs.size() == 0) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(imgs);
            multiImageView.setOnItemClickListener((view, position) -> {
                // Thumbnail taps go through onItemClick with the row's index in the current data,
                // so they open the same detail screen as tapping the row.
                ExpertReplyFragment.this.onItemClick(getRecycleAdapter(), view, getDatas().indexOf(entity));
            });
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_question_item;
    }
}
