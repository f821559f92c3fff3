/*
 * Shows the products the user follows as a two-column grid. The rows are fetched page by page from
 * the mine service and passed to the ListFragment base through setNewDatas and addDatas. A
 * refresh, whether from pull-down, getContentData or a ReFreshMyMpyn event, asks for page 0.
 * Load-more asks for the page number that the last reply, held in result, reported. The select
 * flag set by isSelect makes a row tap toggle that row's mark, which convertEntityToView draws as
 * a tick, instead of opening the detail screen.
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
import com.lorvalix.ezagriculture.eventBean.ReFreshMyMpyn;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.attention.ExcellentMapBean;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionExcellentListFragment extends ListFragment<AttentionResq<ExcellentMapBean>, BaseViewHolder> {
    /**
     * Values for bestProductType: setCooperativeId switches the field to the cooperative value,
     * and otherwise it keeps the buy-sell value.
     */
    private static int BEST_PRODUCT_TYPE_COOPERATIVE = 1;//合作社
    private static int BEST_PRODUCT_TYPE_BUY_SELL = 2;//购销
    private int bestProductType = BEST_PRODUCT_TYPE_BUY_SELL;
    /**
     * Last page reply received. loadMore reads its page number and next-page flag, and getResult
     * hands it to callers; it is null until the first reply arrives.
     */
    private PageListResp<AttentionResq<ExcellentMapBean>> result;
    private String cooperativeId;
    private List<AttentionResq<ExcellentMapBean>> datas = new ArrayList<>();
    /**
     * True while the list is in selection mode; onItemClick reads it to choose between toggling a
     * row and navigating.
     */
    private boolean select;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReFreshMyMpyn events reach this
        // fragment at any point between those two callbacks.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because setRefresh clears the adapter and notifies its views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setEventRefresh(ReFreshMyMpyn eventBean) {
        setRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public PageListResp<AttentionResq<ExcellentMapBean>> getResult() {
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
        // Leaving selection mode clears every tick in all rows the adapter holds; entering it
        // leaves the existing ticks as they are.
        if (!select) {
            for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                ((AttentionResq<ExcellentMapBean>) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }
    }

    public void setCooperativeId(String cooperativeId) {
        this.cooperativeId = cooperativeId;
        bestProductType = BEST_PRODUCT_TYPE_COOPERATIVE;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionResq<ExcellentMapBean> attentionMapBean = (AttentionResq<ExcellentMapBean>) adapter.getData().get(position);
        // In selection mode a tap only flips the row's mark and redraws that single row, then
        // returns before any navigation.
        if (select) {
            if (attentionMapBean.isSelected()) {
                attentionMapBean.setSelected(false);
            } else {
                attentionMapBean.setSelected(true);
            }
            adapter.notifyItemChanged(position);
            return;
        }
        // Outside selection mode the tap opens the product detail, using the products id from the
        // row's map.
        ExcellentDetailActivity.launch(getContext(), attentionMapBean.getMap().getProductsId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Page 0 starts a fresh load. successResp chooses between replacing and appending from the
        // page number the server reports, not from this argument.
        getMyProductList(0);
    }


    /**
     * 获取关注的优品列表
     */
    private void getMyProductList(int currentPage) {
        TypePageableReq typePageableReq = new TypePageableReq();
        typePageableReq.setCurrentPage(currentPage);
        // The type value is fixed for this list; only the page number changes from one request to
        // the next.
        typePageableReq.setType(7);
        Services.mineService.myAttentionExcellentProduct(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(typePageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AttentionResq<ExcellentMapBean>>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AttentionResq<ExcellentMapBean>>> response) {
                result = response.getResult();
                // A reply reporting pageNum 0 or 1 replaces the rows, and any later page is
                // appended; for example, a reply with pageNum 2 adds to the rows already shown.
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
    protected void loadMore() {
        super.loadMore();
        // Nothing is requested before the first reply or once no next page exists. The request
        // sends the pageNum of the last reply: after a reply with pageNum 1 it asks for
        // currentPage 1, and a reply reporting 2 is appended.
        if (result != null && result.isHasNextPage()) {
            getMyProductList(result.getPageNum());
        }
    }

    @Override
    protected List<AttentionResq<ExcellentMapBean>> getContentData() {
        // Starts the asynchronous fetch and returns the still-empty datas list; the loaded rows
        // arrive later through setNewDatas in the callback.
        refresh();
        return datas;
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.buy_sell_excellent_item_select;
    }

    @Override
    protected void convertEntityToView(@NonNull BaseViewHolder helper, AttentionResq<ExcellentMapBean> entity) {
        ImageView img = helper.getView(R.id.image);
        // Rows with an image URL get a cover-style Glide load; rows without one get the no_image
        // drawable.
        if (!TextUtils.isEmpty(entity.getMap().getImgUrl())) {
            Glide.with(this)
                    .load(entity.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into(img);
        } else {
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, entity.getMap().getProducts_name());
        // setGone shows the tick view only for a selected row and hides it otherwise.
        helper.setGone(R.id.select, entity.isSelected());
    }
}
