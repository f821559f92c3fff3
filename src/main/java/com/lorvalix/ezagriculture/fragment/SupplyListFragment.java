/*
 * Shows supply products in a two-column grid with paging. Both refresh and getContentData request
 * page 0, and loadMore requests result.getPageNum() when the last response reports a next page. In
 * the callback a page number of 1 or less replaces the data and higher numbers are appended. The
 * load-more state is then marked complete or ended according to isHasNextPage. Tapping a product
 * opens its detail screen by id.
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

public class SupplyListFragment extends ListFragment<MerchantProduct, BaseViewHolder> {

    private List<MerchantProduct> datas = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;
    /**
     * Holds only the last response; loadMore reads its page number and next-page flag.
     */
    private PageListResp<MerchantProduct> result;

    @Override
    protected void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Reads from the adapter's data, so position indexes into all loaded items.
        final MerchantProduct supply = (MerchantProduct) adapter.getData().get(position);
        SupplyDetailActivity.launch(getContext(), supply.getId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; each call creates a new manager and stores it in gridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        return gridLayoutManager;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected List<MerchantProduct> getContentData() {
        // Requests page 0 as a side effect and returns the still-empty list; rows arrive later
        // through setNewDatas.
        refresh();
        return datas;
    }

    @Override
    protected void refresh() {
        super.refresh();
        getSupplyList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (result != null && result.isHasNextPage()) {
            // Sends the page number from the last reply; for example, a reply with pageNum 2 and
            // hasNextPage true makes the next request carry 2.
            getSupplyList(result.getPageNum());
        }
    }

    private void getSupplyList(final int page) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        Services.buySellService.supplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new
                CommonResponseCallback<BaseResp<PageListResp<MerchantProduct>>>() {
                    @Override
                    protected void successResp(final BaseResp<PageListResp<MerchantProduct>> resp) {
                        // The reply's pageNum, not the page that was requested, decides below
                        // whether the list is replaced or appended.
                        result = resp.getResult();
                        //设置数据
                        if (result.getPageNum() <= 1) {
                            setNewDatas(result.getList());
                        } else {
                            addDatas(result.getList());
                        }
                        // Without a next page, loadMoreEnd marks the list as finished, and
                        // loadMore also stops requesting because it checks the same flag.
                        if (result.isHasNextPage()) {
                            loadMoreComplete();
                        } else {
                            loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_supply_item;
    }

    @Override
    protected void convertEntityToView(final BaseViewHolder helper, final MerchantProduct item) {
        // 设置图片
        if (!TextUtils.isEmpty(item.getMap().getImgUrl())) {
            Glide.with(getContext())
                    .load(item.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.icon));
        } else {
            helper.setImageResource(R.id.icon, R.drawable.no_image);
        }
        // 设置标题
        helper.setText(R.id.name, item.getTitle());
        // 描述
        helper.setText(R.id.introduction, item.getDes());
        //价格
        helper.setText(R.id.price, "￥" + item.getPrice());
    }

    /**
     * 是否三品一标
     */
    private boolean isThreeOne(MerchantProduct item) {
        // True only when all four flags equal 1.
        MerchantProduct.MapBean map = item.getMap();
        return map.getGeographyFlag() == 1/*地理标志*/
                && map.getGreenFoodFlag() == 1/*绿色食品*/
                && map.getNuisanceFreeFoodFlag() == 1/*无公害食品*/
                && map.getOrganicFoodFlag() == 1/*有机食品*/;
    }
}
