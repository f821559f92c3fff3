/*
 * Lists the user's published buying requests in pages, with pull-to-refresh and load-more, and
 * lets a host switch on a selection mode. A tap either toggles the item's selected flag, which
 * convertEntityToView turns into a highlighted background, or opens the detail screen. The query
 * depends on the fragment arguments: with isNei set it asks for publish status 2, limited to the
 * gfcId argument; otherwise it asks for publish status 1. result holds the last page response and
 * drives both load-more and getResult.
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
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的求购列表
 */
public class MyPublishBuyingListFragment extends ListFragment<BuyingProduct, BaseViewHolder> {

    /**
     * Last page response; null until the first request succeeds.
     */
    private PageListResp<BuyingProduct> result;
    /**
     * True while taps toggle selection instead of opening details.
     */
    private boolean select;

    /**
     * Hosts can read the last page from here; it is null before the first load.
     */
    public PageListResp<BuyingProduct> getResult() {
        return result;
    }

    public void setRefresh() {
        // Rows are emptied and redrawn at once, before the new first page arrives, so stale items
        // are not shown while the request runs.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * Turning selection off clears the flags on every item held by the adapter, from all loaded
     * pages, and then redraws every row.
     */
    public void isSelect(boolean select) {
        this.select = select;
        if (!select) {
            if (getRecycleAdapter() != null) {
                for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                    ((BuyingProduct) getRecycleAdapter().getData().get(i)).setSelected(false);
                }
                getRecycleAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BuyingProduct item = (BuyingProduct) adapter.getData().get(position);
        if (select) {
            // Selection lives only on the item's flag and no separate list is kept, so selected
            // items must be found by scanning the data.
            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
            // Only this row is redrawn, since no other item changed.
            adapter.notifyItemChanged(position);
        } else {
            BuyingDetailActivity.launch(getContext(), item.getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on the pull-to-refresh and load-more gestures of the base list.
        enablePullPush();
    }

    @Override
    protected void refresh() {
        // The base refresh runs first, then page 0 is requested.
        super.refresh();
        getMyBuyingList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Follows the page number the server last reported; nothing is requested without a prior
        // response or when no further page exists.
        if (result != null)
            if (result.isHasNextPage())
                getMyBuyingList(result.getPageNum());
    }

    private void getMyBuyingList(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);
        Bundle bundle = getArguments();
        // A missing bundle and a false isNei both fall through to publish status 1.
        if (bundle != null && bundle.getBoolean("isNei")) {
            pageableReq.setPublishStatus(2L);
            pageableReq.setGfcId(bundle.getString("gfcId"));
        } else
            pageableReq.setPublishStatus(1L);
        Services.mineService.myBuyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<BuyingProduct>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<BuyingProduct>> resp) {
                        result = resp.getResult();
                        // The response's pageNum picks the action: 0 or 1 replaces the data, while
                        // a higher value appends to it.
                        if (result.getPageNum() <= 1)
                            setNewDatas(result.getList());
                        else
                            addDatas(result.getList());
                        if (result.isHasNextPage())
                            loadMoreComplete();
                        else
                            loadMoreEnd();
                    }
                });
    }

    @Override
    protected List<BuyingProduct> getContentData() {
        refresh();
        // An empty list is shown until the asynchronous refresh delivers the first page.
        return new ArrayList<>();
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_buying_item;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, BuyingProduct item) {
        if (TextUtils.isEmpty(item.getMap().getImgUrl())) {
            // Clearing cancels any load still pending for this recycled view, so an image from an
            // earlier row cannot land over the placeholder.
            Glide.with(this).clear(helper.<View>getView(R.id.image));
            helper.setImageResource(R.id.image, R.drawable.no_image);
        } else {
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.image));
        }
        helper.setText(R.id.name, item.getTitle());
        // An empty price shows 面议 instead of a blank label.
        helper.setText(R.id.buying_price, TextUtils.isEmpty(item.getPrice()) ? "面议" : item.getPrice());
        helper.setText(R.id.time, DateUtils.formatDateYYYYMMDD(item.getCreateTime()));
        // Every bind sets the background in both branches, because recycled rows keep the last
        // background they were given.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.drawable.selected);
        } else {
            helper.itemView.setBackgroundColor(helper.itemView.getContext().getColor(R.color.white));
        }
    }

}
