/*
 * Shows a cooperative's products as a paged two-column grid loaded from cooperativeService.
 * refresh asks for page 0, and each successful response is kept in result. A page number of 1 or
 * less replaces the grid, a higher one appends, and hasNextPage decides whether load-more is
 * marked complete or ended. loadMore requests again with the last page number, so setCooperativeId
 * must be called before the first refresh or the request carries a null id.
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
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class BestProduceListFragment extends ListFragment<Product, BaseViewHolder> {

    private static int BEST_PRODUCT_TYPE_COOPERATIVE = 1;
    private static int BEST_PRODUCT_TYPE_BUY_SELL = 2;

    /**
     * Defaults to the buy-sell kind; only setCooperativeId switches it to the cooperative kind.
     */
    private int bestProductType = BEST_PRODUCT_TYPE_BUY_SELL;  //合作社精品、买卖精品

    /**
     * Latest page response; null until the first success, and read by loadMore for hasNextPage and
     * the page number to send.
     */
    private PageListResp<Product> result;

    private String cooperativeId;       //合作社精品 合作社ID

    /**
     * Content list handed to the base class; it starts empty.
     */
    private List<Product> datas = new ArrayList<>();

    public void setCooperativeId(String cooperativeId) {
        this.cooperativeId = cooperativeId;
        this.bestProductType = BEST_PRODUCT_TYPE_COOPERATIVE;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked Product is taken from the adapter's current data, so the position must index
        // that list; its products id opens the detail screen.
        Product product = (Product) adapter.getData().get(position);
        ExcellentDetailActivity.launch(view.getContext(), product.getProductsId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enablePullPush();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Page 0 begins a fresh listing; the response handler replaces rather than appends when
        // the returned page number is at most 1.
        getProductList(0);
    }

    private void getProductList(int page) {
        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(page);
        Services.cooperativeService.cooperativeProducts(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Product>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Product>> response) {
                result = response.getResult();
                // E.g. a response with pageNum 1 replaces the grid, while one with pageNum 2
                // appends its list to what is already shown.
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
    protected void loadMore() {
        super.loadMore();
        // Skips the request before any page has arrived or once the server reports no next page;
        // e.g. after a response with pageNum 1 and hasNextPage true, currentPage 1 is sent.
        if ((result != null) && result.isHasNextPage()) {
            getProductList(result.getPageNum());
        }
    }

    @Override
    protected List<Product> getContentData() {
        return datas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Product item) {
        if (!TextUtils.isEmpty(item.getMap().getImgUrl()))
            Glide
                    .with(this)
                    .load(item.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.image));
        else {
            // Clearing cancels any Glide load still pending on this recycled view, so an earlier
            // image cannot later replace the placeholder.
            Glide.with(this).clear(helper.<View>getView(R.id.image));
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, item.getProductsName());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.buy_sell_excellent_item;
    }
}
