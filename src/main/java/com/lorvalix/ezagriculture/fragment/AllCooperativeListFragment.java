/*
 * Paged list of cooperatives that loads either every cooperative or only those in a chosen area.
 * refresh and loadMore pick the endpoint from selectedCity and send a JSON request for
 * currentPage. The shared showRespData then replaces or appends rows and tells the list whether
 * more pages remain. Page state lives in currentPage and result, which loadMore reads to decide
 * whether to ask again. Each row shows an image, name, address, follower count and a colored type
 * label.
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.FilterCooperativeReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class AllCooperativeListFragment extends ListFragment<Cooperative, BaseViewHolder> {
    // 初始列表数据
    private List<Cooperative> clubEntityList = new ArrayList<>();
    /**
     * Last page response; it is null until the first request succeeds, and loadMore does nothing
     * while it is null.
     */
    private PageListResp<Cooperative> result;
    /**
     * Area filter; null or zero length selects the unfiltered endpoint.
     */
    private District selectedCity[];
    /**
     * Zero-based page index; showRespData replaces rows when it is 0 and appends otherwise.
     */
    private int currentPage = 0;

    public AllCooperativeListFragment() {
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped cooperative by its gfcId.
        Cooperative cooperativeEntity = (Cooperative) adapter.getData().get(position);
        ClubDetailActivity.launch(getContext(), cooperativeEntity.getGfcId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    /**
     * Resets the page to 0 and reloads from the first page.
     */
    @Override
    protected void refresh() {
        currentPage = 0;
        // An all-null array still has length 4, so it takes the filter path with no level or
        // adcode set.
        if (selectedCity != null && selectedCity.length != 0) {
            getFilteCooperaticeList(currentPage);
        } else {
            getAllCooperativeList(currentPage);
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (result == null) {
            return;
        }
        // The page advances before the check; e.g. with 3 pages and currentPage 2, it becomes 3,
        // fails 3 < 3, and the list is marked ended.
        currentPage++;
        if (currentPage < result.getPages()) {
            if (selectedCity != null && selectedCity.length != 0) {
                getFilteCooperaticeList(currentPage);
            } else {
                getAllCooperativeList(currentPage);
            }
        } else {
            loadMoreEnd();
        }
    }

    private void getAllCooperativeList(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);
        // The page request is sent as JSON together with the token and key; the reply is handled
        // asynchronously in successResp.
        Services.cooperativeService.allCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Cooperative>> t) {
                        showRespData(t);
                    }
                });
    }

    private void showRespData(BaseResp<PageListResp<Cooperative>> t) {
        result = t.getResult();
        // Reads the field, not the requested page, so the value at reply time decides replace
        // versus append.
        if (currentPage == 0) {
            setNewDatas(result.getList());
        } else {
            addDatas(result.getList());
        }
        // hasNextPage decides whether the list keeps offering load-more.
        if (result.isHasNextPage()) {
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
    }

    /**
     * Called by the parent after the area dialog; keeps the array and reloads from the first page.
     */
    public void setAddressFilter(District[] selectedCity) {
        this.selectedCity = selectedCity;
        currentPage = 0;
        refresh();
    }

    private void getFilteCooperaticeList(int currentPage) {
        FilterCooperativeReq filterCooperativeReq = getFilterReq(currentPage);
        Services.cooperativeService.filterCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(filterCooperativeReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Cooperative>> t) {
                        showRespData(t);
                    }
                });
    }

    /**
     * Only the last non-null slot counts because each one overwrites level and adcode; e.g.
     * {province, city, null, null} sends level 1 with the city's code.
     */
    private FilterCooperativeReq getFilterReq(int currentPage) {
        FilterCooperativeReq filterCooperativeReq = new FilterCooperativeReq();
        filterCooperativeReq.setCurrentPage(currentPage);
        if (selectedCity != null) {
            for (int i = 0; i < selectedCity.length; i++) {
                if (selectedCity[i] != null) {
                    filterCooperativeReq.setLevel(i);
                    filterCooperativeReq.setAdcode(selectedCity[i].getCode());
                }
            }
        }
        return filterCooperativeReq;
    }

    @Override
    protected List<Cooperative> getContentData() {
        // Starts the asynchronous first load and returns the still-empty list as the initial data.
        refresh();
        return clubEntityList;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Cooperative entity) {
        // Rows are reused, so the else branch clears any pending Glide load on the image before
        // setting the no-image drawable; this keeps an older load from replacing it.
        if (!TextUtils.isEmpty(entity.getMap().getImgUrl())) {
            Glide.with(AllCooperativeListFragment.this).load(entity.getMap().getImgUrl()).
                    apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_image))
                    .into((ImageView) helper.getView(R.id.image));
        } else {
            Glide.with(this).clear(helper.<View>getView(R.id.image));
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, entity.getGfcName());
        helper.setText(R.id.address, entity.getDetailedAddress());
        // Follower count with a fixed suffix appended.
        helper.setText(R.id.attention_count, entity.getMap().getFollowedCount() + "人关注");
        // Types 1 to 4 each get their own background color and label; any other value hides the
        // label view.
        switch (entity.getGfcType()) {
            //1：简易型  2：标准型  3：专业型  4：中心型
            case 1:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#F6C234"));
                helper.setText(R.id.type, "简易型");
                break;
            case 2:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#269CE0"));
                helper.setText(R.id.type, "标准型");
                break;
            case 3:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#29B283"));
                helper.setText(R.id.type, "专业型");
                break;
            case 4:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#D7283E"));
                helper.setText(R.id.type, "中心型");
                break;
            default:
                helper.setGone(R.id.type, true);
                break;
        }
    }

    @Override
    protected int getItemLayoutResId() {
        // Row layout supplying the image, name, address, attention_count and type ids.
        return R.layout.layout_all_club_item;
    }
}
