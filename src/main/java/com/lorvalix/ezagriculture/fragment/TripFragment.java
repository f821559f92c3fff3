/*
 * Lists home-stay entries, ten per page, from the home service, filtered by an address handed in
 * through setAddress. All requests go through getData. Its callback reads the shared currentPage
 * to decide whether the reply replaces the adapter's result or is appended to the adapter's list.
 * Pull-to-refresh and setAddress reset currentPage to 0 and turn paging back on. Load-more
 * advances currentPage until it reaches the page count of the last response, then stops and shows
 * a toast.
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

public class TripFragment extends Fragment {

    @BindView(R.id.trip_fragment_pullrv)
    PullLoadRecyclerView tripFragmentPullrv;
    private Unbinder bind;

    /**
     * Zero-based page index shared by the listener and the callback. It is changed before each
     * request is sent, and the callback compares it with 0 when the reply arrives.
     */
    private int currentPage = 0;
    /**
     * Read by index 0 to 3 as province, city, county and town codes, and any null slot is skipped.
     * A non-null array therefore needs at least four slots.
     */
    private District[] selectedCity;//地址选择器选择的地址
    /**
     * Last page response; load-more compares currentPage with its page count.
     */
    private PageListResp<HomeStaysBean> result;//民宿列表
    private CountryApadater adapter;
    private View view;
    /**
     * Cleared once load-more goes past the last page, so later load-more events send nothing;
     * refresh and setAddress set it again.
     */
    private boolean canPull = true;

    /***
     * 设置选择的地址
     */
    public void setAddress(District[] selectedCity) {
        // Empties the current rows in place and redraws before the new request, so entries for the
        // previous address disappear at once. Paging then restarts at page 0.
        this.selectedCity = selectedCity;
        if (adapter != null) {
            if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                adapter.getResult().getList().clear();
            }
            adapter.notifyDataSetChanged();
        }
        canPull = true;
        currentPage = 0;
        getData(currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trip, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates and attaches the adapter and loads page 0 before the pull listener is
        // registered.
        adapter = new CountryApadater(getActivity());
        tripFragmentPullrv.setLayoutManager(1, 1);
        tripFragmentPullrv.setAdapter(adapter);
        currentPage = 0;
        getData(currentPage);
        tripFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // Turns paging back on and reloads page 0, which the callback treats as a
                // replacement.
                canPull = true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                //判断是否能继续刷新重载
                if (canPull) {
                    // Example: if the last result had 3 pages and currentPage is 2, the increment
                    // gives 3 and fails the check, so paging stops with a toast. currentPage stays
                    // at 3 until a refresh or new address resets it.
                    currentPage++;
                    if (result != null && currentPage < result.getPages()) {
                        getData(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        tripFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs on every load-more event, including when canPull is false, so the footer is
                // always released.
                tripFragmentPullrv.setLoadMoreCompleted();
            }
        });

    }

    /**
     * pager sets the requested page, while the callback checks the field currentPage; serverType
     * is always 3 and page size 10.
     */
    private void getData(final int pager) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setServerType(3);
        queryInfo.setCurrentPage(pager);
        queryInfo.setPageSize(10);
        if (selectedCity != null) {
            //省
            if (selectedCity[0] != null)
                queryInfo.setProvince(selectedCity[0].getCode());
            //市
            if (selectedCity[1] != null)
                queryInfo.setCity(selectedCity[1].getCode());
            //县
            if (selectedCity[2] != null)
                queryInfo.setCounty(selectedCity[2].getCode());
            //乡镇
            if (selectedCity[3] != null)
                queryInfo.setTown(selectedCity[3].getCode());
        }
        Services.homeService.getHomeStaysData(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<HomeStaysBean>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<HomeStaysBean>> body) {
                        // Replies without a result are ignored, and the refresh and load-more
                        // indicators are not touched.
                        if (body != null && body.getResult() != null) {
                            result = body.getResult();
                            if (result != null) {
                                // Page 0 replaces the adapter's whole result object. Later pages
                                // add their list to the existing list, so the adapter keeps the
                                // first page's metadata while result holds the latest page.
                                if (currentPage == 0) {
                                    adapter.setResult(result);
                                    adapter.notifyDataSetChanged();
                                    tripFragmentPullrv.setRefreshCompleted();
                                } else {
                                    if (adapter.getResult() != null && adapter.getResult().getList() != null)
                                        adapter.getResult().getList().addAll(result.getList());
                                    adapter.notifyDataSetChanged();
                                    tripFragmentPullrv.setLoadMoreCompleted();
                                }
                            }
                        }
                    }
                });
    }

}
