/*
 * Shows paged merchant recommendations for one product id, with pull-to-refresh and load-more
 * enabled once the view exists. Calling setProductId or refresh requests page 0, and loadMore
 * requests the next page while it is below the page count of the last reply. Replies are handled
 * by reading the shared currentPage field: page 0 replaces the list, and later pages are appended.
 * An empty page, a missing result or a failed call is reported through OnEmpty, so setOnEmpty must
 * be called before any load can finish.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.IconTextListAdaperTwo;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Merchant;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

import retrofit2.Call;

public class ProductRelativeListFragment extends ListFragment<Merchant, BaseViewHolder> {
    /**
     * The newest page reply, kept for its page count.
     */
    private PageListResp<Merchant> result;
    private int currentPage = 0;
    /**
     * Holds only the newest page's items, not the whole list shown on screen.
     */
    private List<Merchant> list;
    private OnEmpty onEmpty;
    private String productId;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void loadMore() {
        currentPage++;
        if (result != null && currentPage < result.getPages()) {
            getData(currentPage);
        }
    }

    public void setOnEmpty(OnEmpty onEmpty) {
        this.onEmpty = onEmpty;
    }

    /**
     * Sets the product whose merchants are listed and loads its first page.
     */
    public void setProductId(String productId) {
        this.productId = productId;
        currentPage = 0;
        getData(currentPage);
    }

    @Override
    protected void refresh() {
        super.refresh();
        currentPage = 0;
        getData(currentPage);
    }

    /**
     * Sends a query for one page of the current product. The reply is matched to currentPage, not
     * to the requested page.
     */
    private void getData(int page) {
        QueryInfo info = new QueryInfo();
        info.setId(productId);
        info.setCurrentPage(page);
        Call<BaseResp<PageListResp<Merchant>>> listCall = Services.cooperativeService.merchantRecommend(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(info));
        listCall.enqueue(new CommonResponseCallback<BaseResp<PageListResp<Merchant>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Merchant>> pageListRespBaseResp) {
                // A null reply is ignored completely, and OnEmpty is not notified.
                if (pageListRespBaseResp != null) {
                    result = pageListRespBaseResp.getResult();
                    if (result != null) {
                        list = result.getList();
                        if (list != null && list.size() > 0) {
                            if (currentPage == 0) {
                                setNewDatas(list);
                            } else {
                                addDatas(list);
                            }
                        } else {
                            // This also fires when a later page comes back empty, not only the
                            // first page.
                            onEmpty.empty();
                        }
                    } else {
                        onEmpty.empty();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp<PageListResp<Merchant>>> call, Throwable t) {
                onEmpty.empty();
            }
        });
    }

    @Override
    protected List<Merchant> getContentData() {
        return list;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void convertEntityToView(BaseViewHolder holder, Merchant item) {
        // The image is loaded only when a URL exists; otherwise the recycled view is reset to
        // no_image.
        if (item.getMap() != null && item.getMap().getImgUrl() != null)
            Glide.with(getContext()).load(item.getMap().getImgUrl())
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) holder.getView(R.id.product_relative_list_fragment_item_image));
        else {
            ImageView image = holder.getView(R.id.product_relative_list_fragment_item_image);
            // Clearing cancels any load still pending for this recycled view, which could
            // otherwise replace the placeholder later.
            Glide.with(getContext()).clear(image);
            image.setImageResource(R.drawable.no_image);
        }
        if (item.getEnterpriseName() != null)
            holder.setText(R.id.product_relative_list_fragment_item_image_name, item.getEnterpriseName());
        else
            holder.setText(R.id.product_relative_list_fragment_item_image_name, "");

        if (item.getMainBusiness() != null)
            holder.setText(R.id.product_relative_list_fragment_item_name, item.getMainBusiness());
        else
            holder.setText(R.id.product_relative_list_fragment_item_name, "");

        // Each merchant row gets its own horizontal product list. Rows without products have their
        // adapter removed, so recycled rows show no stale products.
        if (item.getMap() != null && item.getMap().getProductList() != null && item.getMap().getProductList().size() > 0) {
            RecyclerView ry = holder.getView(R.id.product_relative_list_fragment_item_ry);
            ry.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            IconTextListAdaperTwo iconTextListAdaperTwo = new IconTextListAdaperTwo(R.layout.layout_best_product_item, item.getMap().getProductList());
            // Clicks on the nested products do nothing.
            iconTextListAdaperTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            ry.setAdapter(iconTextListAdaperTwo);
        } else {
            ((RecyclerView) holder.getView(R.id.product_relative_list_fragment_item_ry)).setAdapter(null);
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.product_relative_list_fragment_item;
    }

    /**
     * Callback used when a request fails or returns no merchants.
     */
    public interface OnEmpty {
        void empty();
    }
}
