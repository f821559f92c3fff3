/*
 * Shows a paged list of homestay entries from the home service, optionally filtered by the
 * province, city and county passed to setAddress. refresh resets the page to 0 and requests it.
 * loadMore advances the page and requests it only while it is below the page count of the last
 * reply. The reply callback replaces the list for page 0 and appends for later pages, then keeps
 * load-more open or ends it from hasNextPage. Tapping a row opens the detail screen with that
 * entry's id.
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.HomeStaysBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 乡村游购
 */
public class CountryTripFragmentTwo extends ListFragment<HomeStaysBean, BaseViewHolder> {

    /**
     * Backing list handed to the base class through getContentData; it starts empty.
     */
    private List<HomeStaysBean> homeStaysBeans = new ArrayList<>();

    /**
     * Zero-based index of the latest requested page; the reply callback reads this field to choose
     * replace or append.
     */
    private int currentPage = 0;
    /**
     * Last page reply, null until the first successful response, so loadMore requests nothing
     * before data has arrived once.
     */
    private PageListResp<HomeStaysBean> result;

    /**
     * Slot 0 is the province, 1 the city and 2 the county; a null array or a null slot leaves that
     * level unfiltered, but a non-null array must hold at least three elements because getData
     * reads all three indices.
     */
    private District[] selectedCity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests page 0 as soon as the fragment is created, so loading starts before the view
        // exists.
        refresh();
    }

    public void setAddress(District[] district) {
        this.selectedCity = district;
        // Clears the rows at once so results for the previous region are not shown while page 0
        // for the new one loads.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's data rather than homeStaysBeans, so the position matches the row
        // actually on screen.
        HomeStaysBean itemBean = (HomeStaysBean) getRecycleAdapter().getData().get(position);
        CountryTripDetailActivity.launch(view.getContext(), 2, itemBean.getId());
    }

    @Override
    protected List<HomeStaysBean> getContentData() {
        return homeStaysBeans;
    }

    private void getData(int currentPage) {
        QueryInfo req = new QueryInfo();
        req.setServerType(1);
        // Each request asks for a fixed 10 rows.
        req.setPageSize(10);
        req.setCurrentPage(currentPage);

        // Only the levels that are set are copied into the request as their district codes.
        if (this.selectedCity != null) {
            if (this.selectedCity[0] != null) {
                req.setProvince(this.selectedCity[0].getCode());
            }

            if (this.selectedCity[1] != null) {
                req.setCity(this.selectedCity[1].getCode());
            }

            if (this.selectedCity[2] != null) {
                req.setCounty(this.selectedCity[2].getCode());
            }
        }

        // The query is sent as JSON with the shared token and key, and the reply is handled
        // asynchronously in the callback below.
        Services.homeService.getHomeStaysData(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<HomeStaysBean>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<HomeStaysBean>> data) {
                // A null body or null result leaves both the list and the load-more state
                // untouched.
                if (data != null && data.getResult() != null) {
                    result = data.getResult();
                    // Uses the field, not the method argument: page 0 replaces the list, any later
                    // page is appended.
                    if (CountryTripFragmentTwo.this.currentPage == 0) {
                        setNewDatas(result.getList());
                    } else {
                        addDatas(result.getList());
                    }

                    // Load-more stays open while the server reports another page and is ended
                    // otherwise.
                    if (result.isHasNextPage()) {
                        loadMoreComplete();
                    } else {
                        loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // Resetting to 0 makes the reply replace the list instead of appending to it.
        currentPage = 0;
        getData(currentPage);
    }

    @Override
    protected void loadMore() {
        this.currentPage++;
        // Example: with 3 pages and currentPage 2, the increment gives 3, 3 < 3 is false, and
        // nothing is requested.
        if (result != null && this.currentPage < result.getPages()) {
            getData(this.currentPage);
        }
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, HomeStaysBean data) {
        // getMap() is dereferenced here, so every entry must carry a non-null map; an empty image
        // URL falls back to the placeholder.
        if (!TextUtils.isEmpty(data.getMap().getImgUrl())) {
            Glide.with(CountryTripFragmentTwo.this)
                    .load(data.getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.country_trip_food_play_item_image));
        } else {
            helper.setImageResource(R.id.country_trip_food_play_item_image, R.drawable.no_image);
        }

        helper.setText(R.id.country_trip_food_play_item_title, data.getTitle());

        // The address is shown after five leading spaces; since this is string concatenation, a
        // null address appears as the text null.
        helper.setText(R.id.country_trip_food_play_item_address, "     " + data.getAddress());
        helper.setText(R.id.country_trip_food_play_item_introduce, data.getIntroduce());
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.country_trip_food_play_item;
    }
}
