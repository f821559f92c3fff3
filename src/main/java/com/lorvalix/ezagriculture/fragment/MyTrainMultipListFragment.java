/*
 * Loads the user's training courses from the service layer, sorted by popularity or by time and
 * fetched page by page. Each reply first marks every course as item type 4. On the first page the
 * first course is then set to type 5, and the rows either replace the list or are appended to it.
 * Both types are bound the same way with name, learner count and a star rating. Tapping a course
 * opens its detail screen.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

public class MyTrainMultipListFragment extends MultipleListFragment<Course, BaseViewHolder> {
    private List<Course> courseEntityList = new ArrayList<>();
    /**
     * Sort codes sent as the request's sort field; setSortType takes one of these.
     */
    public static final int SORT_TYPE_HOT = 1;
    public static final int SORT_TYPE_TIME = 2;

    private int sortType = SORT_TYPE_HOT;
    /**
     * Last page response, used by loadMore for the next page number and the has-next check.
     */
    private PageListResp<Course> result;


    /**
     * Changing the sort type reloads from page 0 in the new order.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void refresh() {
        // Always requests page 0 with the current sort type.
        getMyTranList(0);
    }

    /**
     * 我的培训列表
     *
     * @param pageNum
     */
    private void getMyTranList(int pageNum) {
        SortPageableReq req = new SortPageableReq();
        req.setSort(sortType);
        req.setCurrentPage(pageNum);
        Services.serviceService.myTrainList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Course>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Course>> body) {
                result = body.getResult();
                // Every course is set to type 4 before the first one is changed, so the later type
                // 5 is not overwritten.
                setItemType();
                if (result.getPageNum() <= 1) {
                    // 第一页数据，首项使用置顶样式
                    if (!result.getList().isEmpty()) {
                        // For a first page of three courses the types end up 5, 4, 4; an empty
                        // page is left unchanged.
                        result.getList().get(0).setItemType(5);
                    }
                    // 刷新数据，清空原数据
                    setNewDatas(result.getList());

                } else {
                    // 添加数据
                    addDatas(result.getList());
                }
                // 是否还有下一页
                if (result.isHasNextPage()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd();
                }
            }
        });

    }

    private void setItemType() {
        if (result != null) {
            for (Course course : result.getList()) {
                course.setItemType(4);
            }
        }
    }

    @Override
    protected void loadMore() {
        if (result != null && result.isHasNextPage()) {
            // Sends the response's pageNum as the next currentPage; nothing is sent after the last
            // page or before the first reply.
            getMyTranList(result.getPageNum());
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Course itemEntity = (Course) adapter.getData().get(position);
        TrainDetailActivityTwo.launch(getContext(), itemEntity.getId());
    }

    @Override
    protected List<Course> getContentData() {
        //初始化时进行网络请求
        refresh();

        return courseEntityList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder viewHolder, Course itemEntity) {
        // Types 4 and 5 fill the same fields, and any other type leaves the row's views untouched.
        switch (itemEntity.getItemType()) {
            case 4:
            case 5:
                viewHolder.setImageResource(R.id.image, R.mipmap.ic_launcher);
                viewHolder.setText(R.id.title, itemEntity.getCourseName());
                viewHolder.setText(R.id.learn_count, itemEntity.getCount() + "人已学习");
                // The status value supplies both the one-decimal text, e.g. 3.0 shown as "3.0",
                // and the star rating below.
                viewHolder.setText(R.id.rating_number, String.format("%.1f", itemEntity.getStatus()));
                StarRatingView starRatingView = viewHolder.getView(R.id.rating);
                starRatingView.setRating(itemEntity.getStatus());
                // The select view is shown only for a selected course and is gone otherwise.
                viewHolder.setGone(R.id.select, itemEntity.isSelected());
                break;
        }
    }
}
