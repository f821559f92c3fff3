/*
 * Shows a paged list of Course items fetched from the train list service, sorted by a hot-or-time
 * code that setSortType can change. refresh asks for page 0 and loadMore asks for the next page
 * while the last response says more exist. Each response is stored in result and each course is
 * tagged with an item type taken from its file type. The page then replaces or extends the adapter
 * data, depending on its page number. convertEntityToView fills each row, choosing the image by
 * item type and file type, and a click opens the detail screen for that course's id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.SortPageableReq;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.VideoUtil;
import com.lorvalix.ezagriculture.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

public class TrainMultipListFragment extends MultipleListFragment<Course, BaseViewHolder> {

    /**
     * Last page response, shared by the request callback and loadMore. It stays null until the
     * first request succeeds, and loadMore does nothing before then.
     */
    private PageListResp<Course> result;
    /**
     * Returned by getContentData as the starting list; nothing in this class adds to it, because
     * loaded pages go through setNewDatas and addDatas instead.
     */
    private List<Course> courseEntityList = new ArrayList<>();
    public static final int SORT_TYPE_HOT = 1;
    public static final int SORT_TYPE_TIME = 2;

    /**
     * Sent as the sort field of every request; starts as SORT_TYPE_HOT.
     */
    private int sortType = SORT_TYPE_HOT;

    /**
     * Stores the new sort and reloads from page 0, so the rows are replaced under the new order
     * instead of being appended.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only load-more is enabled for this list; pull-to-refresh is switched off.
        setEnablePullRefresh(false);
        setEnableLoadMore(true);
    }

    @Override
    protected void refresh() {
        getTranList(0);
    }

    /**
     * Builds a SortPageableReq from the current sortType and the given page, sends it as JSON with
     * the static token and key, and passes a successful page to the adapter. For example, a reply
     * with pageNum 1 replaces the rows, a reply with pageNum 3 is appended, and hasNextPage then
     * decides whether load-more stays open.
     */
    private void getTranList(int currentPage) {
        SortPageableReq req = new SortPageableReq();
        req.setSort(sortType);
        req.setCurrentPage(currentPage);
        Services.serviceService.trainList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Course>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Course>> body) {
                        // Overwrites the shared result, so the next loadMore reads this page's
                        // number and next-page flag.
                        result = body.getResult();
                        // Item types must be set before the rows reach the adapter, because
                        // convertEntityToView switches on them.
                        setItemType();
                        // A page number of 1 or less counts as a fresh list and replaces all rows;
                        // any higher number is appended.
                        if(result.getPageNum() <= 1) {
                            setNewDatas(result.getList());
                        }else {
                            addDatas(result.getList());
                        }

                        // loadMoreComplete allows another load-more request; loadMoreEnd marks
                        // that the last page has been reached.
                        if(result.isHasNextPage()) {
                            loadMoreComplete();
                        }else {
                            loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Maps each course's file type to an adapter item type: file type 1 becomes 5 and any other
     * value becomes 4. Returns without changes when no response has arrived yet.
     */
    private void setItemType() {
        if(result == null) {
            return;
        }
        for(Course course : result.getList()) {
            if(course.getCourseFileType() == 1) {
                course.setItemType(5);
            }else {
                course.setItemType(4);
            }
        }
    }

    /**
     * Does nothing before the first response or after a response whose hasNextPage was false;
     * otherwise it requests with the last response's page number as currentPage.
     */
    @Override
    protected void loadMore() {
        if(result == null) {
            return;
        }
        if(result.isHasNextPage()) {
            getTranList(result.getPageNum());
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads the clicked row from the adapter's own data and opens the detail screen with that
        // course's id.
        Course course = (Course) adapter.getData().get(i);
        TrainDetailActivityTwo.launch(getContext(), course.getId());
    }

    @Override
    protected List<Course> getContentData() {
        return courseEntityList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder baseViewHolder, Course courseEntity) {
        // For item type 4, file type 2 loads the map's file URL with Glide using the cover
        // options, or shows no_image when the URL is empty; file type 3 shows the pdf drawable;
        // any other file type leaves the image as it was. Item type 5 always shows
        // background_video.
        switch(courseEntity.getItemType()) {
            case 4:
                if(courseEntity.getCourseFileType() == 2) {
                    if(!TextUtils.isEmpty(courseEntity.getMap().getFileUrl())) {
                        Glide.with(this).load(courseEntity.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) baseViewHolder.getView(R.id.image));
                    }else {
                        baseViewHolder.setImageResource(R.id.image, R.drawable.no_image);
                    }
                }else if(courseEntity.getCourseFileType() == 3) {
                    baseViewHolder.setImageResource(R.id.image, R.drawable.pdf);
                }
                break;
            case 5:
                baseViewHolder.setImageResource(R.id.image, R.drawable.background_video);
                break;
        }

        // Filled for every row: the name, the learner count followed by a fixed suffix, and the
        // status shown both as one decimal (status 4 gives "4.0") and as a star rating.
        baseViewHolder.setText(R.id.title, courseEntity.getCourseName());
        baseViewHolder.setText(R.id.learn_count, courseEntity.getCount() + "人已学习");
        baseViewHolder.setText(R.id.rating_number, String.format("%.1f", (float) courseEntity.getStatus()));
        StarRatingView starRatingView = baseViewHolder.getView(R.id.rating);
        starRatingView.setRating(courseEntity.getStatus());
        // The play view's visibility follows the VideoUtil.isVidoe result for the same file URL.
        baseViewHolder.setGone(R.id.play, VideoUtil.isVidoe(courseEntity.getMap().getFileUrl()));
    }

    /**
     * Fills a row with the pdf drawable plus the same title, count, rating and play fields as
     * convertEntityToView.
     */
    private void convertDocToView(BaseViewHolder baseViewHolder, Course courseEntity) {
        baseViewHolder.setImageResource(R.id.image, R.drawable.pdf);
        baseViewHolder.setText(R.id.title, courseEntity.getCourseName());
        baseViewHolder.setText(R.id.learn_count, courseEntity.getCount() + "人已学习");
        baseViewHolder.setText(R.id.rating_number, String.format("%.1f", (float) courseEntity.getStatus()));
        StarRatingView starRatingView = baseViewHolder.getView(R.id.rating);
        starRatingView.setRating(courseEntity.getStatus());
        baseViewHolder.setGone(R.id.play, VideoUtil.isVidoe(courseEntity.getMap().getFileUrl()));
    }

    /**
     * Starts a Glide load of the file URL into the image and then sets background_gray_round_rect
     * on that same view before filling the shared fields.
     */
    private void convertImageToView(BaseViewHolder baseViewHolder, Course courseEntity) {
        Glide.with(this).load(courseEntity.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) baseViewHolder.getView(R.id.image));

        baseViewHolder.setImageResource(R.id.image, R.drawable.background_gray_round_rect);
        baseViewHolder.setText(R.id.title, courseEntity.getCourseName());
        baseViewHolder.setText(R.id.learn_count, courseEntity.getCount() + "人已学习");
        baseViewHolder.setText(R.id.rating_number, String.format("%.1f", (float) courseEntity.getStatus()));
        StarRatingView starRatingView = baseViewHolder.getView(R.id.rating);
        starRatingView.setRating(courseEntity.getStatus());
        baseViewHolder.setGone(R.id.play, VideoUtil.isVidoe(courseEntity.getMap().getFileUrl()));
    }

    /**
     * Fills only the text, rating and play visibility; the image view keeps whatever it already
     * showed.
     */
    private void convertVideoToView(BaseViewHolder baseViewHolder, Course courseEntity) {
        baseViewHolder.setText(R.id.title, courseEntity.getCourseName());
        baseViewHolder.setText(R.id.learn_count, courseEntity.getCount() + "人已学习");
        baseViewHolder.setText(R.id.rating_number, String.format("%.1f", (float) courseEntity.getStatus()));
        StarRatingView starRatingView = baseViewHolder.getView(R.id.rating);
        starRatingView.setRating(courseEntity.getStatus());
        baseViewHolder.setGone(R.id.play, VideoUtil.isVidoe(courseEntity.getMap().getFileUrl()));
    }
}
