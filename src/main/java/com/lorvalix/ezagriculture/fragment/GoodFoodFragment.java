/*
 * Shows a paged list of home-stay items (server type 1), filtered by a chosen region, in a
 * PullLoadRecyclerView backed by CountryApadater. onViewCreated creates the adapter and loads page
 * 0 at once. setAddress stores a new region, clears the displayed items and reloads from page 0.
 * Pull-to-refresh and load-more share the fields currentPage, canPull and result with the network
 * callback. The callback reads the currentPage field when the reply arrives to decide whether to
 * replace or extend the adapter's list.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.CountryApadater;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.HomeStaysBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

/**
 * 特色美食
 */
public class GoodFoodFragment extends Fragment {

    private View view;
    private Unbinder bind;

    @BindView(R.id.good_food_fragment_pullrv)
    PullLoadRecyclerView goodFoodFragmentPullrv;

    private int currentPage = 0;
    private boolean canPull = true;
    private CountryApadater adapter;
    private PageListResp<HomeStaysBean> result;

    /**
     * Region levels by index: 0 province, 1 city, 2 county, 3 town. A non-null array must have at
     * least four entries, since getData reads index 3.
     */
    private District[] selectedCity;

    //外面传进来当前地址
    public void setAddress(District[] selectedCity) {
        this.selectedCity = selectedCity;
        // Clears the old region's items at once, so they are not shown while the new request is
        // pending.
        if(adapter != null && adapter.getResult() != null && adapter.getResult().getList() != null) {
            adapter.getResult().getList().clear();
        }
        // If this is called before onViewCreated, the adapter is null. The request is still sent,
        // and its reply is shown only if the adapter exists by then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        currentPage = 0;
        // Unlike pull-to-refresh, which also resets it, this is the only other place that
        // re-enables load-more after the last page was reached.
        canPull = true;
        getData(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_good_food, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CountryApadater(getActivity());
        goodFoodFragmentPullrv.setLayoutManager(1,1);
        goodFoodFragmentPullrv.setAdapter(adapter);
        currentPage = 0;
        // First load for the view, sent before the pull listener is attached.
        getData(currentPage);
        goodFoodFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                if(canPull){
                    currentPage ++;
                    // Example: with getPages 4 and currentPage 2, the increment gives 3 and page 3
                    // is fetched; from 3 it becomes 4, so canPull turns false and a toast reports
                    // no more data.
                    if(result != null && currentPage < result.getPages()){
                        getData(currentPage);
                    }else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        goodFoodFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Clears the load-more footer on every trigger, even when a request is still in
                // flight.
                goodFoodFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    /**
     * The parameter hides the currentPage field. The callback therefore uses
     * GoodFoodFragment.this.currentPage, the field's value at reply time.
     */
    private void getData(int currentPage) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setServerType(1);
        queryInfo.setCurrentPage(currentPage);
        // Fixed page size of 10 for this list.
        queryInfo.setPageSize(10);

        // Levels that were not selected are left null and skipped, so a province-only selection
        // filters by province alone.
        if(selectedCity != null){
            if (selectedCity[0] != null) {
                queryInfo.setProvince(selectedCity[0].getCode());
            }
            if (selectedCity[1] != null) {
                queryInfo.setCity(selectedCity[1].getCode());
            }
            if (selectedCity[2] != null) {
                queryInfo.setCounty(selectedCity[2].getCode());
            }
            if (selectedCity[3] != null) {
                queryInfo.setTown(selectedCity[3].getCode());
            }
        }


        Services.homeService.getHomeStaysData(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<HomeStaysBean>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<HomeStaysBean>> respContent) {
                        // A reply without a result keeps the previous result, so load-more keeps
                        // using the old page count.
                        if(respContent != null && respContent.getResult() != null) {
                            result = respContent.getResult();
                            // The list view is null until binding and again after the binding is
                            // cleared; in either case the reply is ignored.
                            if (result != null && adapter != null && goodFoodFragmentPullrv != null) {
                                //刷新数据
                                if(GoodFoodFragment.this.currentPage == 0){
                                    // adapter and the list view exist here, since onViewCreated
                                    // has already run.
                                    adapter.setResult(result);
                                    adapter.notifyDataSetChanged();
                                    goodFoodFragmentPullrv.setRefreshCompleted();
                                }else {
                                    //加载更多
                                    if(adapter.getResult() != null && adapter.getResult().getList() != null){
                                        // Appends into the adapter's existing list; if the adapter
                                        // holds no result yet, the new items are dropped but the
                                        // list is still notified.
                                        adapter.getResult().getList().addAll(result.getList());
                                    }
                                    adapter.notifyDataSetChanged();
                                    goodFoodFragmentPullrv.setLoadMoreCompleted();
                                }
                            }
                        }

                    }
                });

    }
}
