/*
 * Shows agricultural technology items for one category in a pull-to-refresh recycler, and
 * FindInfoMultipListAdapterTwo holds the page data rather than the fragment. setCategoryId resets
 * to page 0 and requests it; a pull-down refresh does the same and re-enables paging. Load-more
 * increments currentPage and fetches pages until it reaches the page count from the last response.
 * Each reply either replaces the adapter's result (page 0) or appends its items to the adapter's
 * existing list, then notifies the recycler.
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
import com.lorvalix.ezagriculture.adapter.FindInfoMultipListAdapterTwo;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CategoryPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Technology;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

public class FindInfoMultipListFragmentTwo extends Fragment {

    private String categoryId;

    /**
     * Bound in onCreateView through ButterKnife; the returned Unbinder is kept in bind.
     */
    @BindView(R.id.findInfo_multipList_fragment_two_pullrv)
    PullLoadRecyclerView pullLoadRecyclerView;

    private FindInfoMultipListAdapterTwo adapter;

    private Unbinder bind;
    private View view;

    /**
     * Shared by setCategoryId, the pull listener and the response callback; the callback reads it
     * to choose between replacing and appending.
     */
    private int currentPage = 0;

    /**
     * Cleared once load-more passes the last page, and set again by a pull-down refresh.
     */
    private boolean canPull = true;

    /**
     * Last page response; its getPages value bounds load-more.
     */
    private PageListResp<Technology> result;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find_info_multip_list_fragment_two, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        currentPage = 0;
        getTechList(currentPage);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FindInfoMultipListAdapterTwo(getActivity());
        pullLoadRecyclerView.setLayoutManager(1, 1);
        pullLoadRecyclerView.setAdapter(adapter);
        pullLoadRecyclerView.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getTechList(currentPage);
            }

            @Override
            public void loadMore() {
                if (canPull) {
                    currentPage++;
                    // Example with 3 pages: pulls request pages 1 and 2, and the next pull reaches
                    // 3, which stops paging and shows a toast. A null result also stops paging
                    // because no page count is known yet.
                    if (result == null || currentPage >= result.getPages()) {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        pullLoadRecyclerView.setLoadMoreCompleted();
                    } else {
                        getTechList(currentPage);
                    }
                }
                // Runs after every load-more attempt, including when canPull is false, so the
                // loading indicator is ended even when no request is made.
                pullLoadRecyclerView.setLoadMoreCompleted();
            }
        });
    }

    public void getTechList(int currentPage) {
        CategoryPageableReq pageableReq = new CategoryPageableReq();
        pageableReq.setCurrentPage(currentPage);
        pageableReq.setPageSize(PageableReq.PAGE_SIZE_DEFAULT);
        pageableReq.setCategoryId(categoryId);
        Services.serviceService.agriTechList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Technology>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Technology>> t) {
                result = t.getResult();
                // adapter is null until onViewCreated runs, so a reply to a setCategoryId call
                // made before then is stored in result but not shown.
                if (result != null && adapter != null) {
                    // Uses the fragment's currentPage field, not the request parameter, so a reply
                    // is handled according to the page counter at the time it arrives.
                    if (FindInfoMultipListFragmentTwo.this.currentPage == 0) {
                        adapter.setResult(result);
                        adapter.notifyDataSetChanged();
                        pullLoadRecyclerView.setRefreshCompleted();
                    } else {
                        if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                            // Later pages are appended into the list of the page-0 result held by
                            // the adapter, so the adapter keeps one growing list while result
                            // tracks only the newest page.
                            adapter.getResult().getList().addAll(result.getList());
                        }
                        adapter.notifyDataSetChanged();
                        pullLoadRecyclerView.setLoadMoreCompleted();
                    }

                }
            }
        });
    }
}
