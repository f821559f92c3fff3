/*
 * Shows a paged list of buying requests on top of ListFragment, which supplies the adapter and the
 * refresh and load-more hooks used here. refresh requests page 0. loadMore requests the last
 * response's page number while that response says another page exists. The callback replaces the
 * rows when the returned page number is at most 1, appends them otherwise, and then marks
 * load-more as complete or ended. Tapping a row opens the detail screen for that item's id.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * 求购列表
 */
public class BuyingListFragment extends ListFragment<BuyingProduct, BaseViewHolder> {

    private LinearLayoutManager linearLayoutManager;
    /**
     * Last page response. It stays null until the first success, so loadMore does nothing before
     * then.
     */
    private PageListResp<BuyingProduct> result;

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's entity is read from the adapter's current data, so position must match what is
        // displayed.
        BuyingProduct entity = (BuyingProduct) adapter.getData().get(position);
        BuyingDetailActivity.launch(getContext(), entity.getId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        return linearLayoutManager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();

    }

    @Override
    protected void refresh() {
        super.refresh();
        getBuyingList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (result != null && result.isHasNextPage()) {
            // Sends the pageNum from the last response unchanged; for example a response with
            // pageNum 2 and a next page leads to a request for page 2.
            getBuyingList(result.getPageNum());
        }
    }

    private void getBuyingList(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);
        Services.buySellService.buyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<BuyingProduct>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<BuyingProduct>> baseResp) {
                        result = baseResp.getResult();
                        // A page number of 1 or less counts as a fresh list, so a refresh replaces
                        // the rows instead of appending them.
                        if (result.getPageNum() <= 1) {
                            setNewDatas(result.getList());
                        } else {
                            addDatas(result.getList());
                        }
                        // Load-more is re-enabled only while the server reports another page;
                        // otherwise it is marked ended.
                        if (result.isHasNextPage()) {
                            loadMoreComplete();
                        } else {
                            loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    protected List<BuyingProduct> getContentData() {
        // Starts the network refresh and returns an empty list; the real rows arrive later through
        // setNewDatas.
        refresh();
        return new ArrayList<BuyingProduct>();
    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, BuyingProduct entity) {
        // With no image URL, any pending Glide load on the recycled view is cancelled first, so it
        // cannot later overwrite the placeholder.
        if (TextUtils.isEmpty(entity.getMap().getImgUrl())) {
            Glide.with(this).clear(holder.<View>getView(R.id.image));
            holder.setImageResource(R.id.image, R.drawable.no_image);
        } else {
            holder.getView(R.id.image).setVisibility(View.VISIBLE);
            Glide.with(this).load(entity.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(((ImageView) holder.getView(R.id.image)));
        }
        // An empty price shows the 面议 text instead, and the creation time is formatted by
        // DateUtils.
        holder.setText(R.id.name, entity.getTitle())
                .setText(R.id.buying_price, TextUtils.isEmpty(entity.getPrice()) ? "面议" : entity.getPrice())
                .setText(R.id.time, DateUtils.formatDateYYYYMMDD(entity.getCreateTime()));
        // The selection marker is visible only for selected entities and gone otherwise.
        if (entity.isSelected()) {
            holder.setGone(R.id.seleted_image, true);
        } else {
            holder.setGone(R.id.seleted_image, false);
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_buying_item;
    }
}
