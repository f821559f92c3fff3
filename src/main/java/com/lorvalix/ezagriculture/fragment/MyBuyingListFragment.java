/*
 * Shows the signed-in user's buying requests, fetched page by page through
 * mineService.myBuyingList, and adds a selection mode for deleting several at once. In selection
 * mode each tap toggles an item in selectedList and its selected flag; outside it a tap opens the
 * detail screen. selectedList is the shared state: setSelectedMode, refresh, onItemClick and the
 * delete callback all change it and then report its new size to sizeChangeListener, so a host
 * screen can keep a count. deleteSelectedItem sends the ids in selectedList and, on success, drops
 * those items from the shown data.
 */
package com.lorvalix.ezagriculture.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdsReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的求购列表
 */
public class MyBuyingListFragment extends BuyingListFragment {
    /**
     * Items picked in selection mode, in tap order; each item's selected flag mirrors its
     * membership here.
     */
    private List<BuyingProduct> selectedList = new ArrayList<>();
    private boolean selectedMode;//是否选择模式
    private PageListResp<BuyingProduct> result;
    /**
     * Optional; when set, every change to selectedList is reported through it.
     */
    private OnItemSelectedSizeChangeListener sizeChangeListener;

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        // Unflagging must run before the clear below, because setUnseleted walks selectedList;
        // clearing first would leave the old rows highlighted.
        if (!selectedMode){
            setUnseleted();
        }
        // Switching either way starts with an empty selection, so the listener is told 0.
        selectedList.clear();
        if (sizeChangeListener != null) {
            sizeChangeListener.onSelectedSizeChanged(selectedList.size());
        }
    }

    /**
     * This only unflags items that are held in selectedList. Only onItemClick in selection mode
     * adds to that list, so flags set elsewhere are left as they are.
     */
    private void setUnseleted() {
        for (BuyingProduct buyingProduct : selectedList) {
            buyingProduct.setSelected(false);
        }

        getRecycleAdapter().notifyDataSetChanged();
    }

    public boolean isSelectedMode() {
        return selectedMode;
    }

    public void deleteSelectedItem() {
        // With nothing picked, no dialog is shown and no request is sent.
        if (selectedList.size() == 0) {
            return;
        }
        showLoadingDialog();
        List<String> list = new ArrayList<>();
        for (BuyingProduct buyingProduct : selectedList) {
            list.add(buyingProduct.getId());
        }
        IdsReq req = new IdsReq();
        req.setIds(list);
        // The request body is the JSON of an IdsReq holding every selected id, so one call removes
        // them all.
        Services.mineService.deleteBuyingInfo(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> resp) {
                        dismissLoadingDialog();

                        // removeAll matches by BuyingProduct.equals, the same test that contains
                        // uses in onItemClick.
                        getDatas().removeAll(selectedList);
                        getRecycleAdapter().notifyDataSetChanged();
                        selectedList.clear();
                        if (sizeChangeListener != null) {
                            sizeChangeListener.onSelectedSizeChanged(selectedList.size());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResp<EmptyBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        // On failure the selection is kept, so the same delete can be tried again.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BuyingProduct buyingProduct = (BuyingProduct) adapter.getData().get(position);
        if (selectedMode) {
            // Membership in selectedList, not the item's own flag, decides whether this tap
            // selects or deselects.
            if (selectedList.contains(buyingProduct)) {
                selectedList.remove(buyingProduct);
                buyingProduct.setSelected(false);
            } else {
                selectedList.add(buyingProduct);
                buyingProduct.setSelected(true);
            }
            getRecycleAdapter().notifyDataSetChanged();
            if (sizeChangeListener != null) {
                sizeChangeListener.onSelectedSizeChanged(selectedList.size());
            }
            return;
        }
        // Outside selection mode the tap opens the detail screen for this id.
        BuyingDetailActivity.launch(getContext(), buyingProduct.getId());
    }

    @Override
    protected void refresh() {
        // A reload replaces the items, so the old selection is dropped and the listener is told 0.
        selectedList.clear();
        if (sizeChangeListener != null) {
            sizeChangeListener.onSelectedSizeChanged(selectedList.size());
        }
        // The first request asks for page 0; later pages come from loadMore.
        getMyBuyingList(0);
    }

    private void getMyBuyingList(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);
        Services.mineService.myBuyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<BuyingProduct>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<BuyingProduct>> resp) {
                        // Stored so loadMore can continue from the page just received.
                        result = resp.getResult();
                        // The page number in the response, not the one requested, picks the
                        // action: 0 or 1 replaces the shown data, while 2 or more appends to it.
                        if (result.getPageNum() <= 1)
                            setNewDatas(result.getList());
                        else
                            addDatas(result.getList());
                        // hasNextPage decides whether the load-more footer stays active or shows
                        // the end.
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
        // Before the first response arrives there is no page to continue from, so nothing is
        // requested.
        if (result == null)
            return;
        // The pageNum the server last reported is sent as currentPage for the next request.
        if (result.isHasNextPage())
            getMyBuyingList(result.getPageNum());
    }

    @Override
    protected List<BuyingProduct> getContentData() {
        // The data arrives later through setNewDatas, so null is returned here.
        refresh();
        return null;
    }

    public void setSizeChangeListener(OnItemSelectedSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface OnItemSelectedSizeChangeListener {
        void onSelectedSizeChanged(int size);
    }

}
