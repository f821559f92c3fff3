/*
 * Shows the buy-sell excellent products as a paged two-column grid loaded from buySellService. The
 * content hook starts the first request instead of returning a list, and every response flows
 * through result. A page number of 1 or less replaces the grid, higher ones append, and
 * hasNextPage decides between load-more complete and end. loadMore requests again using the last
 * page number, and tapping an item opens its detail screen.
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
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

public class BuySellExcellentProductListFragment extends ListFragment<Product, BaseViewHolder> {

    private PageListResp<Product> result;
    /**
     * Listener set through setOnScrollY; stays null unless a caller sets it.
     */
    private OnScrollY onScrollY;


    public interface OnScrollY {
        void Scrolly(int y);
    }

    public void setOnScrollY(OnScrollY onScrollY) {
        this.onScrollY = onScrollY;
    }
    private int iResult;


    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Product product = (Product) adapter.getData().get(position);
        ExcellentDetailActivity.launch(getContext(), product.getProductsId());

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The created manager is also kept in gridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        return gridLayoutManager;
    }

    private GridLayoutManager gridLayoutManager;



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected List<Product> getContentData() {

        // Returns null after starting refresh, so the base class gets no initial list and rows
        // appear when the response calls setNewDatas.
        refresh();
        return null;
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Page 0 starts a fresh listing; its response replaces the grid when its page number is at
        // most 1.
        getExcellentProductList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // No request is made before the first response or once hasNextPage is false; otherwise the
        // last pageNum is sent, e.g. pageNum 2 asks for currentPage 2.
        if ((result != null) && result.isHasNextPage())
            getExcellentProductList(result.getPageNum());
    }

    private void getExcellentProductList(int page) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        Services.buySellService.excellentProductList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Product>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Product>> response) {
                result = response.getResult();
                // E.g. pageNum 1 replaces the shown products and pageNum 3 appends to them.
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
    protected void convertEntityToView(BaseViewHolder helper, Product item) {
        // A null or empty image URL shows the no_image drawable instead of calling Glide.
        if (!TextUtils.isEmpty(item.getMap().getImgUrl()))
            Glide
                    .with(this)
                    .load(item.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.image));
        else
            helper.setImageResource(R.id.image, R.drawable.no_image);
        helper.setText(R.id.name, item.getProductsName());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.buy_sell_excellent_item;
    }
}
