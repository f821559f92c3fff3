/*
 * Shows the user's followed rural-tour entries as a paged list with pull-to-refresh and load-more.
 * Pages are fetched from the myAttentionHomeStay endpoint with type 6. A first page replaces the
 * rows and later pages are appended, and the last reply is kept to decide whether more pages
 * exist. A row click either toggles its mark in selection mode or opens CountryTripDetailActivity,
 * with a mode derived from the entry's server type. A ReFreshMyGyfw event posted while the
 * fragment is registered triggers a full reload.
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
import com.lorvalix.ezagriculture.activity.CountryTripDetailActivity;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyGyfw;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TourBean;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionCountrySideTourListFragment extends ListFragment<TourBean, BaseViewHolder> {

    /**
     * Holds the latest page response. It stays null until the first success, so loadMore does
     * nothing before then.
     */
    private PageListResp<TourBean> result;
    /**
     * The list handed back by getContentData. Fetched rows go to the adapter through setNewDatas
     * and addDatas instead.
     */
    private List<TourBean> datas = new ArrayList<>();
    /**
     * When true, clicks toggle a row's mark instead of opening the trip detail.
     */
    private boolean select;

    public PageListResp<TourBean> getResult() {
        return result;
    }

    /**
     * Clears the shown rows first so the old list is gone before the new first page arrives.
     */
    public void setRefresh(){
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    public void isSelect(boolean isSelect){
        this.select = isSelect;
        // Unselecting clears the marks in all rows currently held by the adapter.
        if (!select){
            for (int i=0; i<getRecycleAdapter().getData().size() ; i++){
                ((TourBean) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so refresh events stop once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setEventRefresh(ReFreshMyGyfw event){
        // Runs on the main thread because the reload clears and redraws the adapter.
        setRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns the adapter row at the clicked position.
        TourBean datasBean = (TourBean) adapter.getItem(position);
        if (select){
            if (datasBean.isSelected()){
                datasBean.setSelected(false);
            }else {
                datasBean.setSelected(true);
            }
            adapter.notifyItemChanged(position);
        }else {
            // A row without a map falls back to type 0, which matches no case below, so the click
            // opens nothing.
            final int type = datasBean.getMap() == null ? 0 : datasBean.getMap().getDetail().getServerType();
            // Server types 1 and 2 are swapped when passed on: type 1 launches with 2, type 2 with
            // 1, and type 3 with 3. The row's byFocusId is passed as the id each time.
            switch (type) {
            case 1:
                CountryTripDetailActivity.launch(view.getContext(), 2, datasBean.getByFocusId());
                break;
            case 2:
                CountryTripDetailActivity.launch(view.getContext(), 1, datasBean.getByFocusId());
                break;
            case 3:
                CountryTripDetailActivity.launch(view.getContext(), 3, datasBean.getByFocusId());
                break;
            default:
                break;
        }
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
        // Requests page 0. Any reply with pageNum 1 or less replaces the rows.
        getlList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (result == null) {
            return;
        }
        if (result.isHasNextPage()) {
            // Passes the pageNum reported by the last reply unchanged as currentPage.
            getlList(result.getPageNum());
        }
    }

    private void getlList(int pageNum) {
        TypePageableReq req = new TypePageableReq();
        req.setCurrentPage(pageNum);
        // 6：乡村游
        req.setType(6);
        // Sends the token, the key and the JSON-serialised request. Only successful replies reach
        // successResp.
        Services.mineService.myAttentionHomeStay(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<TourBean>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<TourBean>> data) {
                result = data.getResult();
                // For example, pageNum 1 resets the list to the reply's items, while pageNum 4
                // appends them after the rows already loaded.
                if (result.getPageNum() <= 1) {
                    setNewDatas(result.getList());
                } else {
                    addDatas(result.getList());
                }
                // loadMoreComplete keeps paging open, while loadMoreEnd marks the list as fully
                // loaded.
                if (result.isHasNextPage()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected List<TourBean> getContentData() {
        // Starts the first request and returns the held list; rows are filled in later when the
        // reply arrives.
        refresh();
        return datas;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, TourBean item) {
        // A row without a map is bound with no view updated, including its select mark.
        if(item.getMap() != null) {
            // An empty image URL falls back to the bundled no_image drawable.
            if (!TextUtils.isEmpty(item.getMap().getImgUrl())) {
                    Glide.with(this)
                            .load(item.getMap().getImgUrl())
                            .apply(GlideUtils.getImageCoverReqOptions())
                            .into((ImageView) helper.getView(R.id.icon));
            } else {
                helper.setImageResource(R.id.icon, R.drawable.no_image);
            }
            // A null title, address or introduction leaves the matching text view unchanged.
            if (item.getMap().getTitle() != null) {
                helper.setText(R.id.name, item.getMap().getTitle());
            }
            if (item.getMap().getAddress() != null) {
                helper.setText(R.id.address, item.getMap().getAddress());
            }
            if (item.getMap().getDetail().getIntroduce() != null) {
                helper.setText(R.id.hint, item.getMap().getDetail().getIntroduce());
            }
            // The select view is shown only when the row is selected.
            helper.setGone(R.id.select, item.isSelected());
        }
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_home_stay_item_select;
    }

}
