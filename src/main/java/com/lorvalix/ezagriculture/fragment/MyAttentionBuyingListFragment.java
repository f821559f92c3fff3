/*
 * Shows the user's followed buying requests as a paged list with pull-to-refresh and load-more. A
 * row click either opens the request's detail screen or, while selection mode is on, toggles a
 * selection mark on that row. Pages are fetched with request type 8. A first page replaces the
 * adapter's rows and later pages are appended, and the last response is kept so the fragment can
 * tell whether more pages exist. An EventBus subscription, registered in onCreate and removed in
 * onDestroy, lets other screens force a full reload by posting a ReFreshMyQg event, which is
 * delivered on the main thread.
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
import com.lorvalix.ezagriculture.eventBean.ReFreshMyQg;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.attention.BuyingMapBean;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionBuyingListFragment extends ListFragment<AttentionResq<BuyingMapBean>, BaseViewHolder> {

    /**
     * Holds the latest page response. It stays null until the first request succeeds, so loadMore
     * does nothing before then.
     */
    private PageListResp<AttentionResq<BuyingMapBean>> result;
    /**
     * When true, row clicks toggle the row's selected flag instead of opening the detail screen.
     */
    private boolean select;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops calling this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setEventRefresh(ReFreshMyQg event){
        // Delivered on the main thread because the reload clears and redraws the adapter.
        setRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the last page response, or null if none has arrived yet.
     */
    public PageListResp<AttentionResq<BuyingMapBean>> getResult() {
        return result;
    }

    /**
     * Empties the visible rows before re-requesting, so the old list is gone right away instead of
     * staying until the response replaces it.
     */
    public void setRefresh(){
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * Turning selection off clears every mark in all rows currently held by the adapter.
     */
    public void isSelect(boolean isSelect){
        // Turning selection on only sets the flag; existing marks stay until a row is clicked or
        // selection is turned off.
        this.select = isSelect;
        if (!isSelect){
            for (int i=0; i<getRecycleAdapter().getData().size() ; i++){
                ((AttentionResq<BuyingMapBean>) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, so the cast relies on every row having
        // this fragment's item type.
        AttentionResq<BuyingMapBean> entity = (AttentionResq<BuyingMapBean>) adapter.getData().get(position);
        if (select){
            if (entity.isSelected()){
                entity.setSelected(false);
            }else {
                entity.setSelected(true);
            }
            // Only the clicked row is rebound, so its mark view updates without redrawing the rest
            // of the list.
            adapter.notifyItemChanged(position);
        }else {
            // Opens the detail screen using the id from the followed entry's map.
            BuyingDetailActivity.launch(MyAttentionBuyingListFragment.this.getContext(), entity.getMap().getId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Requests page 0. Any response whose pageNum is 1 or less replaces the rows instead of
        // appending to them.
        getMyAttentionBuyingList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Without a previous response there is no page number to continue from.
        if (result == null) {
            return;
        }
        if (result.isHasNextPage()) {
            // Passes the pageNum reported by the last response unchanged as currentPage.
            getMyAttentionBuyingList(result.getPageNum());
        }
    }

    private void getMyAttentionBuyingList(int pageNum){
        TypePageableReq req = new TypePageableReq();
        req.setCurrentPage(pageNum);
        // 8：求购
        req.setType(8);
        // Sends the token, the key and the JSON-serialised request. Only successful responses
        // reach successResp.
        Services.mineService.myAttentionBuying(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AttentionResq<BuyingMapBean>>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AttentionResq<BuyingMapBean>>> data) {
                result = data.getResult();
                // For example, a reply with pageNum 1 resets the list to its items, while a reply
                // with pageNum 3 appends its items after the rows already loaded.
                if (result.getPageNum() <= 1) {
                    setNewDatas(result.getList());
                } else {
                    addDatas(result.getList());
                }
                // loadMoreComplete leaves paging open for another page, while loadMoreEnd marks
                // the list as fully loaded.
                if (result.isHasNextPage()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected List<AttentionResq<BuyingMapBean>> getContentData() {
        // Starts the first request and hands the base class an empty list. Rows arrive later,
        // through setNewDatas, when the response returns.
        refresh();
        return new ArrayList<>();
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, AttentionResq<BuyingMapBean> item) {
        // Clearing Glide's request on the reused view first stops a pending image from an earlier
        // row from replacing the placeholder.
        if (TextUtils.isEmpty(item.getMap().getImgUrl())) {
            Glide.with(this).clear(helper.<View>getView(R.id.image));
            helper.setImageResource(R.id.image, R.drawable.no_image);
        } else {
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(item.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.image));
        }
        helper.setText(R.id.name, item.getMap().getTitle());
        // A fixed label replaces an empty price.
        String price = TextUtils.isEmpty(item.getMap().getPrice()) ? "面议" : item.getMap().getPrice();
        helper.setText(R.id.buying_price, "求购价：" + price);
        // setGone with the selected flag makes the mark view visible only on selected rows.
        helper.setGone(R.id.seleted, item.isSelected());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_buying_item_select;
    }

}
