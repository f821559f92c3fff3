/*
 * Shows a paged list of Tour entries for one cooperative, where tourType picks which service
 * endpoint supplies them. The host must call setCooperativeId and setTourType before the view is
 * created, because onViewCreated sets up the adapter and immediately requests page 0.
 * Pull-to-refresh resets to page 0, and load-more advances currentPage until it reaches the page
 * count of the latest response. Every success response goes through showDatas, which replaces the
 * adapter's data for page 0 and appends the new list otherwise.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ClubDetailBottomOneAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

public class ClubDetailBottomOneFragment extends BaseFragment {

    @BindView(R.id.fragment_club_detail_bottom_one_pullrv)
    PullLoadRecyclerView fragmentClubDetailBottomOnePullrv;

    private String cooperativeId;
    /**
     * Latest page response, whose getPages bounds load-more. It stays null until the first
     * success, so load-more before then stops paging at once.
     */
    private PageListResp<Tour> result;
    /**
     * Zero-based page index shared by the listener and showDatas. showDatas reads this field, not
     * the page that was requested, to choose between replacing and appending.
     */
    private int currentPage = 0;
    private Unbinder bind;
    private ClubDetailBottomOneAdapter adapter;
    private int tourType;

    public static final int TOUR_TYPE_HOME_STAY = 1;  //type = 1【民宿】 type = 2【农家乐】 type = 3【采摘】
    public static final int TOUR_TYPE_FOOD = 2;
    public static final int TOUR_TYPE_TRAVEL = 3;
    /**
     * 是否可以加载更多
     */
    private boolean canPull = true;

    public void setTourType(int tourType) {
        this.tourType = tourType;
    }

    public void setCooperativeId(String cooperativeId) {
        this.cooperativeId = cooperativeId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_detail_bottom_one, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ClubDetailBottomOneAdapter(getContext());
        fragmentClubDetailBottomOnePullrv.setLayoutManager(1, 1);
        fragmentClubDetailBottomOnePullrv.setAdapter(adapter);
        // The first request runs with currentPage 0, so showDatas replaces whatever the adapter
        // held.
        getData(currentPage);

        fragmentClubDetailBottomOnePullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // Refresh clears the end-of-list flag so that load-more works again on the
                // reloaded data.
                canPull = true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                if (canPull) {
                    // currentPage advances before the check. For example, with getPages() 3, pages
                    // 1 and 2 are fetched, and the next attempt makes currentPage 3, which is not
                    // below 3. canPull then turns false, "no more data" is shown, and currentPage
                    // stays past the end until a refresh.
                    currentPage++;
                    if (result != null && currentPage < result.getPages()) {
                        getData(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        fragmentClubDetailBottomOnePullrv.setLoadMoreCompleted();
                    }
                }
                fragmentClubDetailBottomOnePullrv.setLoadMoreCompleted();
            }
        });
    }

    private void getData(int currentPage) {
        // A tourType outside 1 to 3, including the default 0 when setTourType was never called,
        // sends no request and leaves the list empty.
        switch (tourType) {
            case TOUR_TYPE_HOME_STAY:
                getHomeStayList(currentPage);
                break;
            case TOUR_TYPE_FOOD:
                getFoodList(currentPage);
                break;
            case TOUR_TYPE_TRAVEL:
                getTravelList(currentPage);
                break;
        }
    }

    private void getHomeStayList(int currentPage) {
        // All three endpoints receive the same JSON body of cooperative id and page index; only
        // the service method differs.
        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);
        Services.cooperativeService.cooperativeHomestay(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Tour>> pageListRespBaseResp) {
                showDatas(pageListRespBaseResp);
            }
        });
    }

    private void getFoodList(int currentPage) {
        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);
        Services.cooperativeService.foodList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Tour>> pageListRespBaseResp) {
                showDatas(pageListRespBaseResp);
            }
        });
    }

    private void getTravelList(int currentPage) {
        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);
        Services.cooperativeService.playList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Tour>> pageListRespBaseResp) {
                showDatas(pageListRespBaseResp);
            }
        });
    }

    private void showDatas(BaseResp<PageListResp<Tour>> pageListRespBaseResp) {
        result = pageListRespBaseResp.getResult();
        // Page 0 ends the refresh indicator and hands the whole response to the adapter. Later
        // pages append their list to the adapter's existing one, which therefore needs an earlier
        // page-0 success.
        if (currentPage == 0) {
            fragmentClubDetailBottomOnePullrv.setRefreshCompleted();
            adapter.setResult(result);
            adapter.notifyDataSetChanged();
        } else {
            fragmentClubDetailBottomOnePullrv.setLoadMoreCompleted();
            adapter.getResult().getList().addAll(pageListRespBaseResp.getResult().getList());
            adapter.notifyDataSetChanged();
        }
    }
}
