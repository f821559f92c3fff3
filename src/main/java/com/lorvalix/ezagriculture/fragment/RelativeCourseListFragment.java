/*
 * Loads the courses related to one course id and shows them as a multi-type list, with at most two
 * unless the caller asks for all. setCourseId stores the id, the show-all flag and an optional
 * callback, then triggers refresh, which requests page 0. setItemType tags the response with item
 * types before setNewDatas. The same list, or its first-two slice, is passed to the callback. Only
 * one page is ever requested, and load-more is ended after each response.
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
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.VideoUtil;
import com.lorvalix.ezagriculture.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

public class RelativeCourseListFragment extends MultipleListFragment<Course, BaseViewHolder> {
    /**
     * Latest server result; setItemType tags these objects in place.
     */
    private List<Course> result;
    private List<Course> courseEntityList = new ArrayList<>();
    private String courseId;
    /**
     * Optional listener told which courses were shown after each response.
     */
    private OnGetDataCallBack callBack;
    private boolean isAll;

    /**
     * Must be called for data to load, since the request reads courseId; each call issues a new
     * request.
     */
    public void setCourseId(String courseId, boolean isAll, OnGetDataCallBack callBack) {
        this.courseId = courseId;
        this.isAll = isAll;
        this.callBack = callBack;
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void refresh() {
        getTranList(0);
    }

    private void getTranList(int currentPage) {
        IdPageableReq idPageableReq = new IdPageableReq();
        idPageableReq.setId(courseId);
        idPageableReq.setCurrentPage(currentPage);
        Services.serviceService.relativeCourse(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idPageableReq)).enqueue(new CommonResponseCallback<BaseResp<List<Course>>>() {
            @Override
            protected void successResp(BaseResp<List<Course>> baseResp) {
                result = baseResp.getResult();
                // Item types must be set before the data reaches the adapter, because the
                // multi-type layout and convertEntityToView switch on them.
                setItemType();
                // Unless all courses are requested, only the first two are shown
                if (!isAll) {
                    // With five results and isAll false, subList(0, 2) gives the first two, which
                    // are both shown and reported; the sublist is a view backed by result.
                    if (result.size() > 2) {
                        setNewDatas(result.subList(0, 2));
                        if (callBack != null) {
                            callBack.onGetData(result.subList(0, 2));
                        }
                    } else {
                        setNewDatas(result);
                        if (callBack != null) {
                            callBack.onGetData(result);
                        }
                    }
                } else {
                    setNewDatas(result);
                    if (callBack != null) {
                        callBack.onGetData(result);
                    }
                }

                // Related courses are not paged here, so the footer is closed right away.
                loadMoreEnd();
            }
        });
    }

    private void setItemType() {
        if (result != null) {
            for (Course course : result) {
                // Course file type 1 maps to item type 5, and every other value maps to item type
                // 4.
                if (course.getCourseFileType() == 1) {
                    course.setItemType(5);
                } else {
                    course.setItemType(4);
                }
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Course course = (Course) adapter.getData().get(position);
        TrainDetailActivityTwo.launch(getContext(), course.getId());
    }

    @Override
    protected List<Course> getContentData() {
        return courseEntityList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, Course multipleEntity) {
        switch (multipleEntity.getItemType()) {
            case 4:
                // Type 4 rows get their cover from the file type. Type 2 loads the file URL, or a
                // placeholder when the URL is empty; type 3 shows a fixed PDF icon; any other
                // value leaves the image untouched.
                if (multipleEntity.getCourseFileType() == 2) {
                    if (!TextUtils.isEmpty(multipleEntity.getMap().getFileUrl())) {
                        Glide.with(this).load(multipleEntity.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) holder.getView(R.id.image));
                    } else {
                        holder.setImageResource(R.id.image, R.drawable.no_image);
                    }
                } else if (multipleEntity.getCourseFileType() == 3) {
                    holder.setImageResource(R.id.image, R.drawable.pdf);
                }
                break;
            case 5:
                // Type 5 rows show the name in an extra title field instead of an image.
                holder.setText(R.id.title_top, multipleEntity.getCourseName());
                break;
        }


        // The fields below are set for both row types, so both item layouts need these ids.
        holder.setText(R.id.title, multipleEntity.getCourseName());
        // The learner count is followed by a fixed text suffix.
        holder.setText(R.id.learn_count, multipleEntity.getCount() + "\u4eba\u5df2\u5b66\u4e60");
        // The status value is printed with one decimal place and also drives the star rating, so a
        // status of 4 shows as 4.0 next to four stars.
        holder.setText(R.id.rating_number, String.format("%.1f", multipleEntity.getStatus()));
        StarRatingView starRatingView = holder.getView(R.id.rating);
        starRatingView.setRating(multipleEntity.getStatus());
        // The play overlay's visibility follows VideoUtil.isVidoe on the file URL.
        holder.setGone(R.id.play, VideoUtil.isVidoe(multipleEntity.getMap().getFileUrl()));
    }

    /**
     * Receives the shown courses after each load, either the first two or the full result.
     */
    public interface OnGetDataCallBack {
        void onGetData(List<Course> data);
    }

}
