/*
 * Lists comments for one cooperative or one course, chosen by a type constant, on top of the
 * ListFragment base. setId stores the type, target id, display mode and callback, and then starts
 * loading at page 0. The type picks one of two request methods that differ only in the service
 * endpoint and share the same success handling. In full mode pages are fetched as the user scrolls
 * and appended. In preview mode only the first five comments of the first page are shown and
 * passed to the callback, and paging stops.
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends ListFragment<Comment, BaseViewHolder> {

    /**
     * These are the values accepted by setId's commentType; any other value makes getCommentList
     * send nothing.
     */
    public static final int COMMENT_TYPE_COOPERATIVE = 1;
    public static final int COMMENT_TYPE_COURSE = 2;

    private int currentPage = 0;
    /**
     * Last page response; loadMore compares the page counter with its page count.
     */
    private PageableResp<Comment> result;
    /**
     * Returned by getContentData; starts empty.
     */
    private List<Comment> datas = new ArrayList<>();
    private int commentType;
    private String id;
    private OnGetDataCallBack callBack;
    /**
     * True for the full, pageable list; false for the five-item preview that reports to callBack.
     */
    private boolean isShowAll;

    /**
     * Loads straight away through refresh, so all fields are set before it; calling again restarts
     * from page 0 with the new values.
     */
    public void setId(int commentType, String id, boolean isShowAll, OnGetDataCallBack dataCallBack) {
        this.commentType = commentType;
        this.id = id;
        this.isShowAll = isShowAll;
        this.callBack = dataCallBack;
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    /**
     * Resets the counter before fetching so the success handler sees page 0 and passes the list to
     * setNewDatas instead of addDatas.
     */
    @Override
    public void refresh() {
        super.refresh();
        currentPage = 0;
        getCommentList(currentPage);
    }

    private void getCommentList(int currentPage) {
        if (commentType == COMMENT_TYPE_COOPERATIVE) {
            getCooperativeCommentList(currentPage);
        } else if (commentType == COMMENT_TYPE_COURSE) {
            getCourseCommentList(currentPage);
        }
    }

    private void getCourseCommentList(int currentPage) {
        IdPageableReq idPageableReq = new IdPageableReq();
        idPageableReq.setCurrentPage(currentPage);
        idPageableReq.setId(id);
        Services.serviceService
                .courseComments(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idPageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Comment>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Comment>> data) {
                        result = data.getResult();
                        // Full mode passes page 0 to setNewDatas and later pages to addDatas.
                        // Preview mode shows a null list or up to five items as they are;
                        // otherwise only indexes 0 to 4 go to the list and the callback, e.g. 8
                        // comments show the first 5.
                        if (isShowAll) {
                            // The field, not the shadowing parameter, is checked, so a response is
                            // judged by the latest page counter.
                            if (CommentListFragment.this.currentPage == 0) {
                                setNewDatas(result.getList());
                            } else {
                                addDatas(result.getList());
                            }
                        } else if (result.getList() == null || result.getList().size() <= 5) {
                            setNewDatas(result.getList());
                            if (callBack != null) {
                                callBack.onGetData(result.getList());
                            }
                        } else {
                            setNewDatas(result.getList().subList(0, 5));
                            if (callBack != null) {
                                callBack.onGetData(result.getList().subList(0, 5));
                            }
                        }
                        // Footer state: with getPages() of 1, page 0 gives 0 < 1 and leaves
                        // load-more open; the next loadMore raises the counter to 1 and ends it
                        // there.
                        if (CommentListFragment.this.currentPage < result.getPages()) {
                            loadMoreComplete();
                        } else {
                            loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Same flow as getCourseCommentList, sent to the cooperative comments endpoint instead.
     */
    private void getCooperativeCommentList(int currentPage) {
        IdPageableReq idPageableReq = new IdPageableReq();
        idPageableReq.setCurrentPage(currentPage);
        idPageableReq.setId(id);
        Services.cooperativeService
                .cooperativeComments(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idPageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Comment>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Comment>> data) {
                        result = data.getResult();
                        if (isShowAll) {
                            if (CommentListFragment.this.currentPage == 0) {
                                setNewDatas(result.getList());
                            } else {
                                addDatas(result.getList());
                            }
                        } else if (result.getList() == null || result.getList().size() <= 5) {
                            setNewDatas(result.getList());
                            if (callBack != null) {
                                callBack.onGetData(result.getList());
                            }
                        } else {
                            setNewDatas(result.getList().subList(0, 5));
                            if (callBack != null) {
                                callBack.onGetData(result.getList().subList(0, 5));
                            }
                        }
                        if (CommentListFragment.this.currentPage < result.getPages()) {
                            loadMoreComplete();
                        } else {
                            loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * The five-item preview loads no further pages. Page counter is advanced before the check; when
     * it reaches getPages() no request is sent and the footer is marked as ended.
     */
    @Override
    protected void loadMore() {
        super.loadMore();
        if (!isShowAll) {
            loadMoreEnd();
            return;
        }
        currentPage++;
        if (result != null && currentPage < result.getPages()) {
            getCommentList(currentPage);
        } else {
            loadMoreEnd();
        }
    }

    /**
     * Comment rows do nothing when tapped.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected List<Comment> getContentData() {
        return datas;
    }

    /**
     * Fills one row from the comment and its map: the avatar through Glide with the shared avatar
     * options, the user name, the message time as a year-month-day date, and the text.
     */
    @Override
    protected void convertEntityToView(BaseViewHolder helper, Comment item) {
        Glide.with(this).load(item.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getMap().getUserName());
        helper.setText(R.id.date, DateUtils.formatDateYYYYMMDD(item.getMessageTime()));
        helper.setText(R.id.comment, item.getContent());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_comment_item;
    }

    /**
     * Receives the comments shown in preview mode, at most five.
     */
    public interface OnGetDataCallBack {
        public void onGetData(List<Comment> data);
    }

}
