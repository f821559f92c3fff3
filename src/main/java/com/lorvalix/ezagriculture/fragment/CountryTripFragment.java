/*
 * Shows HomeStaysBean entries from getHomeStaysData with server type 2 and ten per page,
 * optionally filtered by the province, city and county given to setAddress. currentPage drives
 * paging: refresh sets it to 0, and loadMore advances it, requesting that page only while it stays
 * below the page count of the last response. The callback keeps the response in result and
 * replaces the rows when currentPage is 0, appending otherwise. The first request is sent from
 * onCreate, and clicked items open the detail screen with type 1.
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

public class CountryTripFragment extends ListFragment<HomeStaysBean, BaseViewHolder> {

    /**
     * Created empty and handed to the base class by getContentData.
     */
    private List<HomeStaysBean> homeStaysBeans = new ArrayList<>();
    private PageListResp<HomeStaysBean> result;
    /**
     * Shared by refresh, loadMore and the callback, and read when the response arrives rather than
     * when the request is sent.
     */
    private int currentPage = 0;
    /**
     * Region levels by index: 0 province, 1 city, 2 county. Each is optional.
     */
    private District[] selectedCity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    /**
     * Starts the first request as soon as the fragment is created, before its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    /**
     * Empties the adapter's rows and notifies it before refreshing, so entries for the previous
     * region disappear while the new request is running.
     */
    public void setAddress(District[] selectedCity) {
        this.selectedCity = selectedCity;
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * Opens the detail screen with type 1 for the entry at the clicked position in the adapter's
     * data.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapterView, View view, int position) {
        HomeStaysBean staysBean = (HomeStaysBean) getRecycleAdapter().getData().get(position);
        CountryTripDetailActivity.launch(view.getContext(), 1, staysBean.getId());
    }

    @Override
    protected List<HomeStaysBean> getContentData() {
        return homeStaysBeans;
    }

    /**
     * Builds the query for the given page and posts it as JSON with the KeyUtils token and key.
     */
    private void getData(int page) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setServerType(2);
        queryInfo.setCurrentPage(page);
        queryInfo.setPageSize(10);
        // A null array sends no region filter, and a null entry leaves only that level unset; the
        // array must have at least three slots.
        if (selectedCity != null) {
            if (selectedCity[0] != null) {
                queryInfo.setProvince(selectedCity[0].getCode());
            }

            if (selectedCity[1] != null) {
                queryInfo.setCity(selectedCity[1].getCode());
            }

            if (selectedCity[2] != null) {
                queryInfo.setCounty(selectedCity[2].getCode());
            }
        }
        Services.homeService.getHomeStaysData(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<HomeStaysBean>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<HomeStaysBean>> body) {
                        // Responses with no body or no result are ignored, leaving the rows as
                        // they were.
                        if (body != null && body.getResult() != null) {
                            result = body.getResult();
                            // With currentPage 0 the rows are replaced; after loadMore raised it
                            // to 1, the rows are appended.
                            if (currentPage == 0) {
                                setNewDatas(result.getList());
                            } else {
                                addDatas(result.getList());
                            }
                        }
                    }
                });

    }

    /**
     * Resets paging and asks for page 0.
     */
    @Override
    protected void refresh() {
        currentPage = 0;
        getData(currentPage);
    }

    /**
     * currentPage is raised even when no request follows. With getPages 3, successive calls
     * request pages 1 and 2, while the third raises it to 3 and sends nothing.
     */
    @Override
    protected void loadMore() {
        currentPage++;
        if (result != null && currentPage < result.getPages()) {

            getData(currentPage);
        }
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, HomeStaysBean homeStaysBean) {
        if (!TextUtils.isEmpty(homeStaysBean.getMap().getImgUrl())) {
            Glide.with(this).load(homeStaysBean.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.country_trip_food_play_item_image));
        } else {
            helper.setImageResource(R.id.country_trip_food_play_item_image, R.drawable.no_image);
        }


        helper.setText(R.id.country_trip_food_play_item_title, homeStaysBean.getTitle());
        helper.setText(R.id.country_trip_food_play_item_address, "     " + homeStaysBean.getAddress());
        helper.setText(R.id.country_trip_food_play_item_introduce, homeStaysBean.getIntroduce());
    }

    /**
     * Row layout inflated for each entry.
     */
    @Override
    protected int getItemLayoutResId() {
        return R.layout.country_trip_food_play_item;
    }

}
