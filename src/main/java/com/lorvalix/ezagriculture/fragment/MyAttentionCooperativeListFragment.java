/*
 * Shows the user's followed cooperatives as a paged list with pull-to-refresh and load-more. Pages
 * are requested with type 3, and every successful reply goes through showRespData. That method
 * stores the reply, then either replaces or appends the rows and updates the load-more state. Each
 * row shows an image, the name, the address and the follower count, plus a type badge chosen by
 * the detail's type code. A click opens the club detail or, while selection mode is on, toggles
 * the row's mark. A ReFreshMyYiNongShe event on the bus triggers a full reload while the fragment
 * is between onCreate and onDestroy.
 */
package com.lorvalix.ezagriculture.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.attention.CooperativeMapBean;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionCooperativeListFragment extends ListFragment<AttentionResq<CooperativeMapBean>, BaseViewHolder> {

    /**
     * Holds the latest page response. It stays null until the first success, so loadMore does
     * nothing before then.
     */
    private PageListResp<AttentionResq<CooperativeMapBean>> result;
    /**
     * The list handed back by getContentData. Fetched rows reach the adapter through setNewDatas
     * and addDatas, not through this list.
     */
    private List<AttentionResq<CooperativeMapBean>> clubEntityList = new ArrayList<>();
    /**
     * When true, row clicks toggle the mark instead of opening the club detail.
     */
    private boolean select;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so refresh events stop once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRefreshEvent(ReFreshMyYiNongShe yiNongShe){
        // Any ReFreshMyYiNongShe event reloads from the first page, on the main thread because the
        // adapter is changed.
        setRefresh();
    }

    public PageListResp<AttentionResq<CooperativeMapBean>> getResult() {
        return result;
    }

    /**
     * Replacing the held response changes which page loadMore asks for next, and whether it asks
     * at all.
     */
    public void setResult(PageListResp<AttentionResq<CooperativeMapBean>> result) {
        this.result = result;
    }

    private District[] selectedCity;

    public void isSelect(boolean isSelect){
        this.select = isSelect;
        // Leaving selection mode clears the marks on every loaded row and redraws every row.
        if (!isSelect){
            for (int i=0; i<getRecycleAdapter().getData().size() ; i++){
                ((AttentionResq<CooperativeMapBean>) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on every adapter row having this fragment's item type.
        AttentionResq<CooperativeMapBean> entity = (AttentionResq<CooperativeMapBean>) adapter.getData().get(position);
        if (select){
            if (entity.isSelected()){
                entity.setSelected(false);
            }else {
                entity.setSelected(true);
            }
            // Only the clicked row is rebound so its mark reflects the new flag.
            adapter.notifyItemChanged(position);
        }else {
            // Opens the club detail using the gfcId of the followed cooperative's map entry.
            ClubDetailActivity.launch(getContext(), entity.getMap().getGfcId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    public void setRefresh(){
        // Clears the shown rows first so the stale list disappears before the new first page
        // arrives.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Requests page 0. Any reply with pageNum 1 or less replaces the rows.
        getMyCooperativeList(0);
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
            getMyCooperativeList(result.getPageNum());
        }
    }

    private void getMyCooperativeList(int pageNum){
        TypePageableReq req = new TypePageableReq();
        req.setCurrentPage(pageNum);
        // 3：益农社
        req.setType(3);
        // Sends the token, the key and the JSON-serialised request. Only successful replies reach
        // successResp.
        Services.mineService.myAttentionCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AttentionResq<CooperativeMapBean>>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AttentionResq<CooperativeMapBean>>> data) {
                showRespData(data);
            }
        });
    }

    private void showRespData(BaseResp<PageListResp<AttentionResq<CooperativeMapBean>>> baseResp){
        result = baseResp.getResult();
        // For example, pageNum 1 resets the list to the reply's items, while pageNum 2 appends
        // them after the rows already shown.
        if (result.getPageNum() <= 1) {
            setNewDatas(result.getList());
        } else {
            addDatas(result.getList());
        }
        // loadMoreComplete keeps paging open, while loadMoreEnd marks the list as fully loaded.
        if (result.isHasNextPage()) {
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
    }

    @Override
    protected List<AttentionResq<CooperativeMapBean>> getContentData() {
        // Starts the first request and returns the held list at once; the fetched rows are applied
        // later when the reply arrives.
        refresh();
        return clubEntityList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, AttentionResq<CooperativeMapBean> item) {
        // An empty image URL falls back to the bundled no_image drawable.
        if (!TextUtils.isEmpty(item.getMap().getGfcImgUrl())) {
            Glide.with(this)
                    .load(item.getMap().getGfcImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.image));
        } else {
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, item.getMap().getGfcName());
        helper.setText(R.id.address, item.getMap().getDetailedAddress());
        // The follower count is shown followed by a fixed suffix.
        helper.setText(R.id.attention_count, item.getMap().getFollowedCount() + "人关注");

        // Any exception while reading the detail's type code or setting the badge is caught with
        // no action, so the remaining fields below are still bound.
        try {
            // Codes 1 to 4 each set a fixed label and background colour on the type badge. Any
            // other code only makes the badge visible and leaves its text and colour unchanged.
            switch (item.getMap().getDetail().getGfcTypeX()) {
                case 1:
                    helper.setText(R.id.type, "简易型");
                    helper.setBackgroundColor(R.id.type, Color.parseColor("#F6C234"));
                    break;
                case 2:
                    helper.setText(R.id.type, "标准型");
                    helper.setBackgroundColor(R.id.type, Color.parseColor("#269CE0"));
                    break;
                case 3:
                    helper.setText(R.id.type, "专业型");
                    helper.setBackgroundColor(R.id.type, Color.parseColor("#29B283"));
                    break;
                case 4:
                    helper.setText(R.id.type, "中心型");
                    helper.setBackgroundColor(R.id.type, Color.parseColor("#D7283E"));
                    break;
                default:
                    helper.setVisible(R.id.type, true);
            }
        }catch (Exception e){}
        // This second load targets the same ImageView, using a center crop and the default_image
        // placeholder. Glide replaces the earlier request on that view, so this load decides the
        // image that is shown.
        Glide.with(this)
                .load(item.getMap().getGfcImgUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image))
                .into((ImageView)helper.getView(R.id.image));
        // The name, address and count are set again with the same values as above.
        helper.setText(R.id.name, item.getMap().getGfcName());
        helper.setText(R.id.address, item.getMap().getDetailedAddress());
        // The select view is shown only when the row is selected.
        helper.setText(R.id.attention_count, item.getMap().getFollowedCount() + "人关注");        helper.setGone(R.id.select, item.isSelected());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_all_club_item_select;
    }

}
