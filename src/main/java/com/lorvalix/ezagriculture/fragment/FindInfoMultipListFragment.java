/*
 * Pages agricultural news for one category into a two-type list: the first item of the first page
 * uses one layout and every other item uses the other. setCategoryId stores the category and calls
 * refresh, which requests page 0. Each successful reply sets item types, then either replaces or
 * appends the data and tells the base list whether more pages remain. loadMore requests the next
 * page based on the stored result. Tapping an item opens the news detail screen with its id and
 * image URL.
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
import com.lorvalix.ezagriculture.net.bean.AgriculturalInfomations;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CategoryPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class FindInfoMultipListFragment<T extends MultipleItem> extends MultipleListFragment<T, BaseViewHolder> {

    private String categoryId;
    /**
     * Most recent page response; loadMore reads its page number and hasNextPage flag, and it stays
     * null until the first successful reply.
     */
    private PageListResp<AgriculturalInfomations> result;

    private List<T> findTtechnologyDatas = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        // Turns on pull and load-more handling in the base list, which is what leads to loadMore
        // being called.
        enablePullPush();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        refresh();
    }

    public void getTechList(int currentPage) {
        CategoryPageableReq pageableReq = new CategoryPageableReq();
        pageableReq.setCurrentPage(currentPage);
        pageableReq.setPageSize(PageableReq.PAGE_SIZE_DEFAULT);
        // The category comes from the last setCategoryId call, and every request uses the same
        // default page size.
        pageableReq.setCategoryId(categoryId);
        Services.homeService.agriculturalInfomations(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AgriculturalInfomations>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AgriculturalInfomations>> t) {
                result = t.getResult();
                if (result != null) {
                    // the first item of the first page uses item type 1, all others type 2
                    for (int i = 0; i < result.getList().size(); i++) {
                        AgriculturalInfomations agriculturalInfomations = result.getList().get(i);
                        if (result.getPageNum() == 1 && i == 0) {
                            agriculturalInfomations.setItemType(1);
                        } else {
                            agriculturalInfomations.setItemType(2);
                        }
                    }

                    // Item types are set before the data reaches the adapter because
                    // convertEntityToView picks its branch from getItemType. A pageNum of 1 or
                    // less replaces the list so a refresh drops earlier pages, and higher page
                    // numbers append.
                    if (result.getPageNum() <= 1) {
                        // The raw List casts let the AgriculturalInfomations list pass where the
                        // base list expects T.
                        setNewDatas((List) result.getList());
                    } else {
                        addDatas((List) result.getList());
                    }
                    // loadMoreComplete keeps load-more active for the next scroll, while
                    // loadMoreEnd marks the list as having no further pages.
                    if (result.isHasNextPage()) {
                        loadMoreComplete();
                    } else {
                        loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        getTechList(0);
    }

    @Override
    protected void loadMore() {
        // There is nothing to page from until a first response has arrived.
        if (result == null) {
            return;
        }
        if (result.isHasNextPage()) {
            // The returned page number is sent as the next currentPage: refresh requests 0, and if
            // that reply carries pageNum 1, the next request asks for currentPage 1.
            getTechList(result.getPageNum());
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter holds AgriculturalInfomations items, as loaded by getTechList; any
        // other item type would fail this cast.
        AgriculturalInfomations agriculturalInfomations = (AgriculturalInfomations) adapter.getData().get(position);
        NewsDetailsActivity.launch(getActivity(), "新闻动态详情",
                agriculturalInfomations.getId(), 2,
                agriculturalInfomations.getMap().getImgUrl());
    }

    @Override
    protected List<T> getContentData() {
        return findTtechnologyDatas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder des, MultipleItem entity) {
        // Both branches load the image and set the title, and type 2 also binds the info content
        // into R.id.text. Items of other types, or items that are not AgriculturalInfomations, are
        // left unbound.
        switch (entity.getItemType()) {
            case 1:
                if (entity instanceof AgriculturalInfomations) {
                    AgriculturalInfomations entity1 = (AgriculturalInfomations) entity;
                    Glide.with(getContext()).load(entity1.getMap().getImgUrl()).into((ImageView) des.getView(R.id.image));
                    des.setText(R.id.title, entity1.getInfoTitle());
                }
                break;
            case 2:
                if (entity instanceof AgriculturalInfomations) {
                    AgriculturalInfomations entity2 = (AgriculturalInfomations) entity;
                    Glide.with(getContext()).load(entity2.getMap().getImgUrl()).into((ImageView) des.getView(R.id.image));
                    des.setText(R.id.title, entity2.getInfoTitle());
                    des.setText(R.id.text, entity2.getInfoContent());
                }
                break;
        }
    }

}
