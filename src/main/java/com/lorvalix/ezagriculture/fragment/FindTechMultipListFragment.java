/*
 * Fetches agricultural-technology entries for one category, page by page, and passes them to the
 * MultipleListFragment base, which draws each one through convertEntityToView. setCategoryId
 * stores the category and calls refresh, which requests page 0. loadMore asks for the page number
 * reported by the last response, but only while that response says more pages exist. The shared
 * field result holds the latest page response and drives both choices. Before the data reaches the
 * base, every item gets a layout type: type 1 for the first item of a page reported as number 1,
 * type 2 for all others.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.bean.MultipleItem;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CategoryPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Technology;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 查找农业科技的列表
 */
public class FindTechMultipListFragment<T extends MultipleItem> extends MultipleListFragment<T, BaseViewHolder> {

    /**
     * Returned by getContentData as the content list; incoming pages are handed to the base
     * through setNewDatas and addDatas rather than added here.
     */
    private List<T> findTtechnologyDatas = new ArrayList<>();

    private String categoryId;

    /**
     * Last page response; it stays null until the first successful reply, and loadMore does
     * nothing while it is null.
     */
    private PageListResp<Technology> result;

    @Override
    protected void init() {
        super.init();
        //设置可以下拉
        enablePullPush();
    }

    /**
     * Changing the category restarts the list: refresh requests page 0 for the new category.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        refresh();
    }

    /**
     * Sends the requested page, the default page size and the current categoryId as JSON, along
     * with the shared token and key; the callback then tags the items and either replaces or
     * extends the list.
     */
    public void getTechList(int page) {
        CategoryPageableReq req = new CategoryPageableReq();
        req.setCurrentPage(page);
        req.setPageSize(PageableReq.PAGE_SIZE_DEFAULT);
        req.setCategoryId(categoryId);

        Services.serviceService.agriTechList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Technology>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Technology>> respContent) {
                        // Overwritten on every successful reply, even with null, which also stops
                        // later loadMore calls.
                        result = respContent.getResult();
                        if (result != null) {

                            // 第一页的第一条用头部样式(1),其余用图文样式(2)
                            for (int i = 0; i < result.getList().size(); i++) {
                                // Example: a reply with pageNum 1 and three items gives types 1,
                                // 2, 2, while a reply with pageNum 2 gives 2, 2, 2.
                                Technology obj = result.getList().get(i);
                                if (result.getPageNum() == 1 && i == 0) {
                                    obj.setItemType(1);
                                } else {
                                    obj.setItemType(2);
                                }
                            }

                            if (result.getPageNum() <= 1) {
                                // A page number of 0 or 1 replaces the list, as on refresh; any
                                // higher number appends. The raw List cast passes the Technology
                                // list where the base expects List<T>.
                                setNewDatas((List) result.getList());
                            } else {
                                addDatas((List) result.getList());
                            }
                            // Tells the base whether to keep offering load-more or to show the end
                            // of the list.
                            if (result.isHasNextPage()) {
                                loadMoreComplete();
                            } else {
                                loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageListResp<Technology>>> call, Throwable throwable) {
                        // Runs the shared callback's failure handling first, then marks the
                        // load-more attempt as failed.
                        super.onFailure(call, throwable);
                        loadMoreFail();
                    }
                });

    }

    @Override
    public void refresh() {
        // Always restarts from page 0, whatever was loaded before.
        getTechList(0);
    }

    @Override
    protected void loadMore() {
        // Without a previous response there is no page number to continue from.
        if(result == null){
            return;
        }
        if (result.isHasNextPage()) {
            // Example: after a reply with pageNum 2 and hasNextPage true, this requests page 2
            // again by that reported number.
            getTechList(result.getPageNum());
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast assumes every item in the adapter is a Technology, which holds for data loaded
        // in getTechList.
        Technology t = (Technology) adapter.getData().get(position);
        // Opens the detail screen with the item's farm id, the fixed value 1 and the item's image
        // URL.
        NewsDetailsActivity.launch(getActivity(), "农技推广详情", t.getFarmId(), 1, t.getMap().getImgUrl());

    }

    @Override
    protected List<T> getContentData() {
        return findTtechnologyDatas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, MultipleItem item) {

        // The types come from successResp: type 1 binds only the image and title, type 2 also
        // binds the content into R.id.text, and any other type binds nothing.
        switch (item.getItemType()) {
            case 1:
                if (item instanceof Technology) {
                    Technology s = (Technology) item;
                    Glide.with(getContext()).load(s.getMap().getImgUrl()).into((ImageView) holder.getView(R.id.image));
                    holder.setText(R.id.title, item.getTitle());
                }
                break;
            case 2:
                if (item instanceof Technology) {
                    Technology s = (Technology) item;
                    Glide.with(getContext()).load(s.getMap().getImgUrl()).into((ImageView) holder.getView(R.id.image));
                    holder.setText(R.id.title, item.getTitle());
                    holder.setText(R.id.text, item.getContent());
                }
                break;
        }

    }
}
