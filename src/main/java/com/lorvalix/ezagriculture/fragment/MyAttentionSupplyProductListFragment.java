/*
 * Shows the supply products the user follows as a two-column grid, fetched page by page from the
 * mine service and passed to the ListFragment base. A refresh, whether from pull-down,
 * getContentData or a ReFreshMyGyncp event, requests page 0. Load-more requests the page number
 * reported in the last reply, which is kept in result. The page number in each reply decides
 * whether the rows are replaced or appended. Selection mode, switched by isSelect, makes a tap
 * toggle a per-row mark shown as a tick. Each row also shows a title, description, price and four
 * badge views driven by flag fields in the row's map.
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
import com.lorvalix.ezagriculture.eventBean.ReFreshMyGyncp;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.attention.SupplyMapBean;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionSupplyProductListFragment extends ListFragment<AttentionResq<SupplyMapBean>, BaseViewHolder> {
    /**
     * Last page reply received. loadMore reads its page number and next-page flag, and getResult
     * hands it to callers; it is null until the first reply arrives.
     */
    private PageListResp<AttentionResq<SupplyMapBean>> result;
    private List<AttentionResq<SupplyMapBean>> datas = new ArrayList<>();
    /**
     * True while the list is in selection mode; onItemClick reads it to choose between toggling a
     * row and navigating.
     */
    private boolean select;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReFreshMyGyncp events reach this
        // fragment at any point between those two callbacks.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because setRefresh clears the adapter and notifies its views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setEventRefresh(ReFreshMyGyncp eventBean) {
        setRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public PageListResp<AttentionResq<SupplyMapBean>> getResult() {
        return result;
    }

    public void setRefresh() {
        // The shown rows are emptied first, so the old list is not displayed while page 0 is
        // fetched again.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * 是否选择
     *
     * @param select
     */
    public void isSelect(boolean select) {
        this.select = select;
        // Leaving selection mode clears the ticks on every loaded row.
        if (!select) {
            for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                ((AttentionResq<SupplyMapBean>) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionResq<SupplyMapBean> entity = (AttentionResq<SupplyMapBean>) adapter.getData().get(position);
        // In selection mode a tap only flips the row's mark and redraws that row, and returns
        // before opening any screen.
        if (select) {
            if (entity.isSelected()) {
                entity.setSelected(false);
            } else {
                entity.setSelected(true);
            }
            adapter.notifyItemChanged(position);
            return;
        }
        // Outside selection mode the tap opens the supply detail, using the id from the row's map.
        SupplyDetailActivity.launch(getContext(), entity.getMap().getId());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected List<AttentionResq<SupplyMapBean>> getContentData() {
        // Starts the asynchronous fetch and returns the still-empty datas list; the loaded rows
        // arrive later through setNewDatas.
        refresh();
        return datas;
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Page 0 starts a fresh load. The reply's own page number, not this argument, decides
        // whether the rows are replaced.
        getMySupplyList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Nothing is requested before the first reply or once no next page exists. The request
        // sends the pageNum of the last reply: after a reply with pageNum 1 it asks for
        // currentPage 1, and a reply reporting 2 is appended.
        if (result != null && result.isHasNextPage()) {
            getMySupplyList(result.getPageNum());
        }
    }

    private void getMySupplyList(int currentPage) {
        TypePageableReq typePageableReq = new TypePageableReq();
        typePageableReq.setCurrentPage(currentPage);
        // The type value is fixed for this list; only the page number changes from one request to
        // the next.
        typePageableReq.setType(5);
        Services.mineService.myAttentionSupply(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(typePageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AttentionResq<SupplyMapBean>>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AttentionResq<SupplyMapBean>>> response) {
                result = response.getResult();
                // A reply reporting pageNum 0 or 1 replaces the rows, and any later page is
                // appended; for example, a reply with pageNum 3 adds to the rows already shown.
                if (result.getPageNum() <= 1) {
                    setNewDatas(result.getList());
                } else {
                    addDatas(result.getList());
                }
                // The reply's next-page flag decides whether load-more stays open for another page
                // or is ended.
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
        return R.layout.layout_supply_item_select;
    }

    @Override
    protected void convertEntityToView(@NonNull BaseViewHolder helper, AttentionResq<SupplyMapBean> entity) {
        ImageView img = helper.getView(R.id.icon);
        // Rows with an image URL get a cover-style Glide load; rows without one get the no_image
        // drawable.
        if (!TextUtils.isEmpty(entity.getMap().getImgUrl())) {
            Glide.with(getContext())
                    .load(entity.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into(img);
        } else {
            helper.setImageResource(R.id.icon, R.drawable.no_image);
        }
        helper.setText(R.id.name, entity.getMap().getTitle());
        helper.setText(R.id.introduction, entity.getMap().getDes());
        // The price is shown after a yuan sign, in whatever string form getPrice yields when
        // concatenated.
        helper.setText(R.id.price, "￥" + entity.getMap().getPrice());
        // setGone shows the tick view only for a selected row and hides it otherwise.
        helper.setGone(R.id.select, entity.isSelected());

        // Each badge view is shown only when its flag equals 1, and any other value hides it. Both
        // branches always set the visibility, so a recycled row never keeps the previous row's
        // badges.
        if (entity.getMap().getNuisanceFreeFoodFlag() == 1) {
            helper.setGone(R.id.three, true);
        } else {
            helper.setGone(R.id.three, false);
        }
        if (entity.getMap().getGreenFoodFlag() == 1) {
            helper.setGone(R.id.four, true);
        } else {
            helper.setGone(R.id.four, false);
        }
        if (entity.getMap().getOrganicFoodFlag() == 1) {
            helper.setGone(R.id.two, true);
        } else {
            helper.setGone(R.id.two, false);
        }
        if (entity.getMap().getGeographyFlag() == 1) {
            helper.setGone(R.id.one, true);
        } else {
            helper.setGone(R.id.one, false);
        }
    }

    /**
     * Returns true only when all four flags in the product's map equal 1, and stops at the first
     * flag that is not 1. It reads a MerchantProduct, not the rows this list binds.
     */
    private boolean isThreeOne(MerchantProduct item) {
        MerchantProduct.MapBean mapBean = item.getMap();
        return mapBean.getGeographyFlag() == 1 &&
                mapBean.getGreenFoodFlag() == 1 &&
                mapBean.getNuisanceFreeFoodFlag() == 1 &&
                mapBean.getOrganicFoodFlag() == 1;
    }
}
