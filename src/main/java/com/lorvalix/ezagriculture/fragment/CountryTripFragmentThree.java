/*
 * Shows HomeStaysBean entries from getHomeStaysData with server type 3 and no page size set,
 * optionally narrowed by the province, city and county passed to setAddress. refresh resets
 * currentPage to 0, and loadMore raises it, fetching that page only while it stays below the last
 * response's page count. The callback stores the response, replaces or appends rows depending on
 * currentPage, and reports to the base class whether more pages remain. Loading starts in
 * onCreate, and clicked items open the detail screen with type 3.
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

public class CountryTripFragmentThree extends ListFragment<HomeStaysBean, BaseViewHolder> {

    /**
     * Created empty and returned to the base class by getContentData.
     */
    private List<HomeStaysBean> homeStaysBeans = new ArrayList<>();
    private PageListResp<HomeStaysBean> result;
    /**
     * Read by the callback at response time to choose between replacing and appending rows.
     */
    private int currentPage = 0;
    /**
     * Index 0 is the province, 1 the city and 2 the county; any of them may be null.
     */
    private District[] selectedCity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    /**
     * Sends the first request during creation, before the view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    /**
     * Clears the adapter's current rows and notifies it, then refreshes with the new region.
     */
    public void setAddress(District[] selectedCity) {
        this.selectedCity = selectedCity;
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * Passes type 3 and the id of the clicked entry from the adapter's data to the detail screen.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapterView, View view, int position) {
        HomeStaysBean staysBean = (HomeStaysBean) getRecycleAdapter().getData().get(position);
        CountryTripDetailActivity.launch(view.getContext(), 3, staysBean.getId());
    }

    @Override
    protected List<HomeStaysBean> getContentData() {
        return homeStaysBeans;
    }

    /**
     * Same query as the type 2 list, except that no page size is set, so the request carries
     * whatever QueryInfo holds by default.
     */
    private void getData(int page) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setServerType(3);
        queryInfo.setCurrentPage(page);
        // Each region level is sent only when its slot holds a District; a null array sends none.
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
                        // A missing body or result changes neither the rows nor the load-more
                        // state.
                        if (body != null && body.getResult() != null) {
                            result = body.getResult();
                            // Page 0 replaces the rows, and any later page appends them.
                            if (currentPage == 0) {
                                setNewDatas(result.getList());
                            } else {
                                addDatas(result.getList());
                            }
                            // loadMoreComplete keeps loading available when the server reports
                            // another page; loadMoreEnd stops it.
                            if (result.isHasNextPage()) {
                                loadMoreComplete();
                            } else {
                                loadMoreEnd();
                            }
                        }
                    }
                });

    }

    /**
     * Sets currentPage back to 0 and asks for that page.
     */
    @Override
    protected void refresh() {
        currentPage = 0;
        getData(currentPage);
    }

    /**
     * For example, with getPages 2, the first call requests page 1 and the next raises currentPage
     * to 2 without sending a request.
     */
    @Override
    protected void loadMore() {
        currentPage++;
        if (result != null && currentPage < result.getPages()) {

            getData(currentPage);
        }
    }

    /**
     * Shows the no_image drawable when the image URL is empty or null, and puts leading spaces
     * before the address text.
     */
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
     * Row layout shared with the type 2 list.
     */
    @Override
    protected int getItemLayoutResId() {
        return R.layout.country_trip_food_play_item;
    }
}
