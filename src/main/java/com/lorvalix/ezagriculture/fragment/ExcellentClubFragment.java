/*
 * Shows a paged list of cooperatives in a pull-to-refresh recycler view. onCreateView inflates the
 * layout and binds views with ButterKnife. onViewCreated creates the adapter, requests page 0 and
 * registers the pull listener. Refresh resets the page and re-enables loading. Load-more advances
 * the page while it is below the total page count; past that it shows a toast and blocks further
 * loading until the next refresh. The reply callback replaces the adapter's result on page 0 and
 * appends later pages into the list the adapter already holds.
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

/**
 * @Description: 优秀合作社
 */
public class ExcellentClubFragment extends Fragment {
    /**
     * Filled in by the generated binding class when ButterKnife.bind runs.
     */
    @BindView(R.id.excellent_club_fragment_pullrv)
    PullLoadRecyclerView excellentClubFragmentPullrv;
    private View view;
    /**
     * Handle returned by ButterKnife.bind, used to release the view bindings.
     */
    private Unbinder bind;
    private ExcellentClubAdapter adapter;
    /**
     * Latest page reply; its page count limits load-more, and it is null before the first reply.
     */
    private PageListResp<Cooperative> result;
    /**
     * Zero-based page index that the reply callback reads to choose replace or append.
     */
    private int currentPage = 0;
    /**
     * Set to false once the last page has been passed, and back to true on refresh.
     */
    private boolean canPull = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_excellent_club, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ExcellentClubAdapter(getActivity());
        excellentClubFragmentPullrv.setLayoutManager(1, 1);
        excellentClubFragmentPullrv.setAdapter(adapter);
        // The first page is requested only after the adapter is set, because the callback writes
        // into it.
        getExcellentClubList(currentPage);
        excellentClubFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // Refresh re-enables load-more and restarts from page 0.
                canPull = true;
                currentPage = 0;
                getExcellentClubList(currentPage);
            }

            @Override
            public void loadMore() {
                if (canPull) {
                    currentPage++;
                    // Example: with 2 pages, the first load-more moves to page 1 and requests it;
                    // the next moves to 2, which is not below 2, so loading is blocked.
                    if (result != null && currentPage < result.getPages()) {
                        getExcellentClubList(currentPage);
                    } else {
                        //没有更多数据了
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        excellentClubFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs on every call, so the indicator stops even when canPull is false and
                // nothing was requested.
                excellentClubFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    private void getExcellentClubList(int currentPages) {
        // Stores the page in the field so the callback can tell page 0 from later pages.
        currentPage = currentPages;
        PageableReq request = new PageableReq();
        request.setCurrentPage(currentPages);
        Services.cooperativeService.excellentCooperative(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(request))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Cooperative>> data) {
                        if (data != null) {
                            result = data.getResult();
                            if (result != null) {
                                if (currentPage == 0) {
                                    // Page 0 replaces the adapter's whole result object.
                                    adapter.setResult(result);
                                    adapter.notifyDataSetChanged();
                                    excellentClubFragmentPullrv.setRefreshCompleted();
                                } else {
                                    // Items are appended only if the adapter already holds a
                                    // result with a list; otherwise the new page's items are not
                                    // added.
                                    if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                                        adapter.getResult().getList().addAll(result.getList());
                                    }
                                    adapter.notifyDataSetChanged();
                                    excellentClubFragmentPullrv.setLoadMoreCompleted();
                                }
                            }
                        }
                    }
                });
    }
}
