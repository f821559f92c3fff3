/*
 * Shows a paged list of expert questions with pull-to-refresh and load-more, fetching each page
 * from the expert service and opening the detail screen on tap. refresh resets the page counter to
 * 0 and loadMore advances it, and both go through getData. The getData callback replaces the list
 * when the shared counter is 0 and appends to it otherwise. The last response is kept in result,
 * so loadMore can stop once the counter reaches the reported page count.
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
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends ListFragment<Question, BaseViewHolder> {
    /**
     * Backing list handed to the base list fragment through getContentData.
     */
    private List<Question> expertQaList = new ArrayList<>();
    /**
     * Last page response; it stays null until the first request succeeds, which keeps loadMore
     * from fetching before then.
     */
    private PageListResp<Question> result;
    /**
     * Zero-based page index shared by refresh, loadMore and the response callback.
     */
    private int currentPage = 0;

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data holds Question items, so the position maps straight to the tapped
        // question.
        Question question = (Question) adapter.getData().get(position);
        QuestionDetailTwoActivity.launch(getContext(), question.getMessageId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    public void refresh() {
        currentPage = 0;
        getData(currentPage);
    }

    private void getData(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);

        Services.expertService.questionList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Question>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Question>> baseResp) {
                result = baseResp.getResult();
                // Reads the field rather than the parameter, so whether the page replaces or
                // extends the list depends on the counter when the response arrives.
                if (QuestionListFragment.this.currentPage == 0) {
                    setNewDatas(result.getList());
                } else {
                    addDatas(result.getList());
                }

                // Tells the load-more footer whether more pages remain, based on the server's
                // flag.
                if (result.isHasNextPage()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd();
                }
            }
        });

    }

    @Override
    protected void loadMore() {
        // The counter advances before the bound check. With getPages() of 3, calls fetch pages 1
        // and 2, and later calls fetch nothing.
        ++currentPage;
        if (result != null && currentPage < result.getPages()) {
            getData(currentPage);
        }
    }

    @Override
    protected List<Question> getContentData() {
        return expertQaList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder baseViewHolder, Question question) {
        Glide.with(getContext()).load(question.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into((ImageView) baseViewHolder.getView(R.id.avatar));
        baseViewHolder.setText(R.id.name, question.getMap().getUserName());
        baseViewHolder.setText(R.id.date, DateUtils.formatDateYYYYMMDD(question.getMessageTime()));
        baseViewHolder.setText(R.id.title, question.getTitle());
        MultiImageView multiImageView = baseViewHolder.getView(R.id.multi_image_view);
        List<String> imageList = question.getMap().getImgUrlList();
        // A null or empty image list hides the grid, so the row shows no empty image area.
        if (imageList == null || imageList.size() == 0) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(imageList);
            // Tapping an image opens the same detail screen as tapping the row; the position comes
            // from indexOf because the row position isn't available in this listener.
            multiImageView.setOnItemClickListener((view, position) -> QuestionListFragment.this.onItemClick(getRecycleAdapter(), view, getDatas().indexOf(question)));
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_question_item;
    }
}
