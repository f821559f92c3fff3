/*
 * Shows the user's published supply listings as a two-column grid and loads them page by page from
 * the mine service. refresh always asks for page 0, and loadMore asks for the page number held in
 * the last response. The success callback then either replaces the adapter's rows or appends to
 * them. The isSelect flag switches taps between opening a listing's detail screen and toggling its
 * selected highlight, which convertEntityToView draws. The fragment arguments decide which supply
 * source the request asks for.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPublishSupplyListFragment extends ListFragment<MerchantProduct, BaseViewHolder> {
    /**
     * Returned once as the initial content; nothing in this class adds to it, so the grid starts
     * empty and rows arrive through setNewDatas or addDatas.
     */
    private List<MerchantProduct> datas = new ArrayList<>();
    /**
     * Last page response; null until the first reply, so loadMore sends nothing before then.
     */
    private PageListResp<MerchantProduct> result;
    /**
     * When true, a tap toggles a row's selected flag instead of opening its detail screen.
     */
    private boolean select;

    public PageListResp<MerchantProduct> getResult() {
        return result;
    }

    /**
     * Turning selection off clears every selected flag on the rows the adapter holds, from all
     * loaded pages, and redraws the list; turning it on only changes how taps behave.
     */
    public void isSelect(boolean select) {
        this.select = select;
        if (!select) {
            if(getRecycleAdapter()!=null) {
                for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                    ((MerchantProduct) getRecycleAdapter().getData().get(i)).setSelected(false);
                }
                getRecycleAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Emptying and redrawing first keeps stale rows off screen while the new first page is
     * loading.
     */
    public void setRefresh() {
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MerchantProduct merchantProduct = (MerchantProduct) adapter.getData().get(position);
        // In select mode only the tapped row is flipped and redrawn, and no other row's flag
        // changes.
        if (select) {
            if (merchantProduct.isSelected()) {
                merchantProduct.setSelected(false);
            } else {
                merchantProduct.setSelected(true);
            }
            adapter.notifyItemChanged(position);
        } else {
            SupplyDetailActivity.launch(getContext(), merchantProduct.getId());
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected List<MerchantProduct> getContentData() {
        //初始化时进行网络请求
        refresh();

        return datas;
    }

    @Override
    protected void refresh() {
        super.refresh();

        // 我的供给列表
        getMySupplyList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // 我的供给列表下一页
        if (result != null && result.isHasNextPage()){
            // The next request sends the response's own pageNum as currentPage: a reply with
            // pageNum 1 leads to a request for currentPage 1.
            getMySupplyList(result.getPageNum());
        }
    }

    /**
     * 我的供给列表
     * @param pageNum
     */
    private void getMySupplyList(int pageNum){
        PageableReq req = new PageableReq();
        req.setCurrentPage(pageNum);
        Bundle bundle = getArguments();
        // With isNei true the request uses supply source 2 and passes gfcId as the source id;
        // missing arguments or a false flag give source 1 with no source id.
        if (bundle != null && bundle.getBoolean("isNei")) {
            req.setSupplySource(2);
            req.setSourceId(bundle.getString("gfcId"));
        } else {
            req.setSupplySource(1);
        }
        Services.mineService.mySupplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<MerchantProduct>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<MerchantProduct>> body) {
                result = body.getResult();
                // A pageNum of 1 or less counts as a fresh first page and replaces every row; any
                // higher page is appended.
                if(result.getPageNum() <= 1){
                    // 刷新数据，清空原数据
                    setNewDatas(result.getList());
                }else{
                    // 添加数据
                    addDatas(result.getList());
                }
                // 是否还有下一页
                if(result.isHasNextPage()) {
                    // loadMoreEnd is called once the server reports no next page, and
                    // loadMoreComplete after any other page.
                    loadMoreComplete();
                }else{
                    loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected void convertEntityToView(BaseViewHolder viewHolder, MerchantProduct itemEntity) {
        // A null or empty image URL shows the no_image drawable; getMap() itself must not be null
        // here.
        if (!TextUtils.isEmpty(itemEntity.getMap().getImgUrl())) {
            Glide.with(getContext()).load(itemEntity.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) viewHolder.getView(R.id.icon));
        } else {
            viewHolder.setImageResource(R.id.icon, R.drawable.no_image);
        }
        viewHolder.setText(R.id.name, itemEntity.getTitle());
        viewHolder.setText(R.id.introduction, itemEntity.getDes());
        // The price is prefixed with the yuan sign and shown as returned.
        viewHolder.setText(R.id.price, "￥" + itemEntity.getPrice());
        // Both branches set the background, so a recycled view never keeps the highlight of the
        // row it showed before.
        if (itemEntity.isSelected()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.selected);
        } else {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getColor(R.color.white));
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_supply_item;
    }

}
