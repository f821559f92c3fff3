/*
 * Shows the cooperatives the logged-in user follows in a pull-to-refresh list, loaded one page at
 * a time from the cooperative service. currentPage, canPull and the last response in result are
 * shared by the pull listener, the refresh event handler and the network callback. Refresh paths
 * reset to page 0, loadMore advances the counter and checks it against the page count, and the
 * success handler replaces the adapter data for page 0 and appends for later pages. Nothing is
 * requested while logged out.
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
import com.lorvalix.ezagriculture.adapter.ExcellentClubAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import retrofit2.Call;

/**
 * Fragment 我关注的合作社
 */

public class CollectClubFragment extends Fragment {

    @BindView(R.id.excellent_club_fragment_pullrv)
    PullLoadRecyclerView excellentClubFragmentPullrv;
    /**
     * Holds the list on screen; later pages are appended in place to the list inside its result.
     */
    private ExcellentClubAdapter adapter;
    private View view;
    private Unbinder bind;
    /**
     * Zero-based index of the last page requested; the success handler reads this field, not the
     * page argument, to choose between replacing and appending.
     */
    private int currentPage = 0;
    /**
     * Last page response received; its page count bounds loadMore.
     */
    private PageListResp<Cooperative> result;
    /**
     * Turns false once the last page is passed and back to true on any refresh; while false,
     * loadMore only closes the footer.
     */
    private boolean canPull = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy so ReFreshMyYiNongShe events reach setRefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_excellent_club, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRefresh(ReFreshMyYiNongShe reFreshMyYiNongShe) {
        // Event reloads the first page; currentPage and canPull are reset here, so the success
        // handler replaces the list and later pages load again.
        canPull = true;
        currentPage = 0;
        getAttentionClubList(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set up before the first request, whose callback fills it.
        adapter = new ExcellentClubAdapter(getActivity());
        excellentClubFragmentPullrv.setLayoutManager(1, 1);
        excellentClubFragmentPullrv.setAdapter(adapter);
        getAttentionClubList(currentPage);
        //监听
        excellentClubFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getAttentionClubList(currentPage);
            }

            @Override
            public void loadMore() {
                // Example: with getPages() of 3, pages 0, 1 and 2 are fetched; the next pull
                // raises currentPage to 3, 3 < 3 fails, and the toast shows once. A null result,
                // before any successful load, also ends paging.
                if (canPull) {
                    currentPage++;
                    if (result != null && currentPage < result.getPages()) {
                        getAttentionClubList(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        excellentClubFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs on every pull, including when canPull is false, so the footer is closed
                // even when nothing is requested.
                excellentClubFragmentPullrv.setLoadMoreCompleted();
            }

        });
    }

    /**
     * 我的关注的优秀合作社列表 获取
     *
     * @param page
     */
    private void getAttentionClubList(int page) {
        // While logged out nothing is sent and neither callback runs.
        if (DataCenter.getInstance().isLogin()) {
            PageableReq pageableReq = new PageableReq();
            pageableReq.setCurrentPage(page);
            Services.cooperativeService
                    .attentionCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                    .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {
                        @Override
                        protected void successResp(BaseResp<PageListResp<Cooperative>> data) {
                            if (data != null) {
                                result = data.getResult();
                                if (result != null) {
                                    // Page 0 swaps in the whole response; later pages add their
                                    // items to the list the adapter already holds, which is
                                    // skipped when that holder or its list is null.
                                    if (currentPage == 0) {
                                        adapter.setResult(result);
                                        adapter.notifyDataSetChanged();
                                        excellentClubFragmentPullrv.setRefreshCompleted();
                                    } else {
                                        if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                                            adapter.getResult().getList().addAll(result.getList());
                                        }
                                        adapter.notifyDataSetChanged();
                                        excellentClubFragmentPullrv.setLoadMoreCompleted();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp<PageListResp<Cooperative>>> call, Throwable t) {
                            super.onFailure(call, t);
                            // On failure the adapter is given the last stored result only when it
                            // holds nothing yet; that result may be null before any successful load.
                            if (adapter.getResult() == null) {
                                adapter.setResult(result);
                            }
                            adapter.notifyDataSetChanged();
                            excellentClubFragmentPullrv.setRefreshCompleted();
                        }
                    });
        }
    }
}
