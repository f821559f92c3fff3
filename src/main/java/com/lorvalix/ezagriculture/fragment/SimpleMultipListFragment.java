/*
 * Shows a paged list of cooperative news for one gfcId and columnId, which getInstance passes in
 * as arguments. onCreate reads the arguments and starts loading page 0. getData posts the page
 * request and, on success, marks the first item of page 0 as a large-image row (type 1) and every
 * other item as a title-and-image row (type 3). Page 0 replaces the adapter data and later pages
 * are appended. loadMore advances currentPage and requests it only while it is below the page
 * count of the last response, and tapping an item opens its news details.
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
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.bean.MultipleItem;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.News;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SimpleMultipListFragment<T extends MultipleItem> extends MultipleListFragment<T, BaseViewHolder> {

    /**
     * Starts empty and is returned by getContentData; fetched pages reach the adapter through
     * setNewDatas and addDatas, not through this field.
     */
    private List<T> findTtechnologyDatas = new ArrayList<>();

    /**
     * Zero-based page index sent in QueryInfo; refresh resets it and loadMore advances it.
     */
    private int currentPage = 0;

    private String gfcId;

    private String columnId;

    /**
     * Only the latest page is kept, so page counts refer to that page alone.
     */
    private PageListResp<News> result;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gfcId = bundle.getString("gfcId");
            columnId = bundle.getString("columnId");
            // Loading starts here, before the view exists, and only when arguments were set;
            // without a bundle nothing is requested.
            refresh();
        }

    }


    @Override
    protected void init() {
        super.init();
        enablePullPush();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void refresh() {
        currentPage = 0;
        getData(currentPage);
    }

    /**
     * The callback reads the field currentPage through SimpleMultipListFragment.this, not this
     * parameter, when it decides between replacing and appending.
     */
    private void getData(int currentPage) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setCurrentPage(currentPage);
        queryInfo.setGfcId(gfcId);
        queryInfo.setColumnId(columnId);

        Services.cooperativeService.cooperativeNewsList(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<News>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<News>> resp) {
                        if (resp != null) {
                            result = resp.getResult();

                            // A missing or empty list returns without touching the adapter, so the
                            // rows already shown stay.
                            if (result != null && result.getList() != null && result.getList().size() > 0) {
                                // Example: a first page of three items gets types 1, 3 and 3,
                                // while every item of page 1 gets type 3.
                                for (int i = 0; i < result.getList().size(); i++) {
                                    News findTtechnology = result.getList().get(i);

                                    // 第一页第一条用大图样式，其余用标题加图片样式
                                    if (SimpleMultipListFragment.this.currentPage == 0 && i == 0) {
                                        findTtechnology.setItemType(1);
                                        continue;
                                    }

                                    findTtechnology.setItemType(3);
                                }
                            }else{
                                return;
                            }

                            if (SimpleMultipListFragment.this.currentPage == 0) {
                                // A raw List cast is used because the adapter holds T while the
                                // response holds News.
                                setNewDatas((List) result.getList());
                            } else {
                                addDatas((List) result.getList());
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadMore() {
        // Without a response there is no page count to compare against.
        if (result == null)
            return;
        Logger.info("loadMore" + result.getPageNum() + " / " + result.getPages());
        // Example: with pages = 3, successive calls after page 0 request page 1 and then page 2;
        // the next call raises currentPage to 3 and requests nothing.
        currentPage++;
        if (result!=null && currentPage < result.getPages()) {
            getData(currentPage);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is an adapter index, so the item is taken from the adapter's full data.
        Object item = adapter.getItem(position);
        // Items that are not News or have no id are ignored; the title text and the number 2 are
        // passed to NewsDetailsActivity as they are.
        if (item instanceof News && ((News) item).getId() != null) {
            News news = (News) item;
            NewsDetailsActivity.launch(getActivity(), "新闻动态详情", news.getId(), 2, news.getMap().getImgUrl());
        }
    }

    @Override
    protected List<T> getContentData() {
        return findTtechnologyDatas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, MultipleItem multipleItem) {
        // Types 1 and 3 match those set in getData; any other type leaves the row unbound.
        switch (multipleItem.getItemType()) {
            case 1:
                if (multipleItem instanceof News) {
                    News findTtechnology = (News) multipleItem;
                    Glide.with(getContext()).load(findTtechnology.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.image));
                    helper.setText(R.id.title, findTtechnology.getInfoTitle());
                }
                break;
            case 3:
                if (multipleItem instanceof News) {
                    News findTtechnology = (News) multipleItem;
                    helper.setText(R.id.layout_top_title_bottom_three_title, findTtechnology.getInfoTitle());
                    Glide.with(getContext()).load(findTtechnology.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.layout_top_title_bottom_three_image_one));
                    helper.setText(R.id.layout_top_title_bottom_three_des, findTtechnology.getInfoContent());
                }
                break;
        }
    }

    /**
     * The values travel in a Bundle, and onCreate reads them back under the keys gfcId and
     * columnId.
     */
    public static SimpleMultipListFragment getInstance(String gfcId, String columnId) {
        SimpleMultipListFragment simpleMultipListFragment = new SimpleMultipListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gfcId", gfcId);
        bundle.putString("columnId", columnId);
        simpleMultipListFragment.setArguments(bundle);
        return simpleMultipListFragment;
    }

}
