/*
 * Shows a paged list of home stay entries from the home service, optionally narrowed to a selected
 * district. onCreateView inflates and binds the layout, then onViewCreated builds the adapter,
 * loads page 0 and sets up refresh and load-more. Refresh and setAddress go back to page 0, and
 * load-more moves currentPage forward until it reaches the page count of the last response. The
 * getData callback replaces the adapter's data for page 0 and appends for later pages, so
 * currentPage, result and canPull are shared by the listener and the callback.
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

public class MinSuFragment extends Fragment {

    @BindView(R.id._min_su_fragment_pullrv)
    PullLoadRecyclerView MinSuFragmentPullrv;
    private CountryApadater adapter;
    // 当前页
    private int currentPage = 0;
    /**
     * Most recent page response; its page count limits load-more, and it stays null until the
     * first successful reply.
     */
    private PageListResp<HomeStaysBean> result;
    /**
     * Set to false once the last page is passed, so later load-more gestures do nothing until a
     * refresh or a new address sets it back.
     */
    private boolean canPull = true;
    private Unbinder bind;
    private View view;
    /**
     * Province, city, county and town in indices 0 to 3; getData reads all four slots, so a
     * non-null array needs at least four elements, though each may be null.
     */
    private District[] selectedCity;

    /**
     * Swaps the district filter, empties the shown list in place and restarts paging from page 0,
     * so results for the old area do not mix with the new ones.
     */
    public void setAddress(District[] selectedCity) {
        this.selectedCity = selectedCity;
        if (adapter != null) {
            if (adapter.getResult() != null) {
                if (adapter.getResult().getList() != null) {
                    adapter.getResult().getList().clear();
                }
            }
        }
        adapter.notifyDataSetChanged();
        canPull = true;
        currentPage = 0;
        getData(currentPage);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_min_su, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CountryApadater(getActivity());
        MinSuFragmentPullrv.setLayoutManager(1, 1);
        MinSuFragmentPullrv.setAdapter(adapter);
        currentPage = 0;
        getData(currentPage);
        MinSuFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                if (canPull) {
                    currentPage++;
                    // Pages count from 0, so with 3 pages, requests go out for pages 1 and 2, and
                    // the step to 3 stops paging and shows the no-more-data toast.
                    if (result == null || currentPage >= result.getPages()) {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        MinSuFragmentPullrv.setLoadMoreCompleted();
                    } else {
                        getData(currentPage);
                    }
                }
                MinSuFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    private void getData(int page) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setServerType(2);
        queryInfo.setCurrentPage(page);
        queryInfo.setPageSize(10);

        // Each non-null level adds its code to the query; a null array sends no location filter.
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
            if (selectedCity[3] != null) {
                queryInfo.setTown(selectedCity[3].getCode());
            }
        }
        Services.homeService.getHomeStaysData(KeyUtils.sysToken,
                KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<HomeStaysBean>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<HomeStaysBean>> response) {
                        if (response != null && response.getResult() != null) {
                            result = response.getResult();
                            if (result != null) {
                                // Uses currentPage at the time the reply arrives, not the page
                                // that was requested, to choose between replacing and appending.
                                if (currentPage == 0) {
                                    adapter.setResult(result);
                                    adapter.notifyDataSetChanged();
                                    MinSuFragmentPullrv.setRefreshCompleted();
                                } else {
                                    if (adapter.getResult() != null &&
                                            adapter.getResult().getList() != null) {
                                        // Appends to the list the adapter already holds, so pages
                                        // build up in one list.
                                        adapter.getResult().getList().addAll(result.getList());
                                    }
                                    adapter.notifyDataSetChanged();
                                    MinSuFragmentPullrv.setLoadMoreCompleted();
                                }
                            }
                        }
                    }
                });
    }

}
