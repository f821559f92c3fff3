/*
 * Shows a paged list of agricultural information items for one category in a PullLoadRecyclerView
 * backed by FindZiXunListAdapterTwo. onCreateView inflates the layout and binds the list view, and
 * onViewCreated then creates the adapter and attaches the pull listener. setCategoryId and
 * pull-to-refresh reset currentPage to 0 and fetch. Load-more increments currentPage while canPull
 * is true and the last result reports more pages. The fields currentPage, canPull and result are
 * shared between the listener and the network callback. The callback reads currentPage when the
 * reply arrives to decide whether to replace the list or append to it.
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
import com.lorvalix.ezagriculture.adapter.FindZiXunListAdapterTwo;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AgriculturalInfomations;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CategoryPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

/**
 * 资讯二级列表
 */
public class FindZiXunListFragmentTwo extends Fragment{

    private View view;
    private Unbinder bind;
    @BindView(R.id.findInfo_multipList_fragment_two_pullrv)
    PullLoadRecyclerView pullLoadRecyclerView;

    /**
     * Zero-based page index of the most recent request; 0 means the reply replaces the adapter's
     * data.
     */
    private int currentPage = 0;
    /**
     * Becomes false once load-more passes the last page; only pull-to-refresh sets it back to
     * true.
     */
    private boolean canPull = true;
    private String categoryId;
    private FindZiXunListAdapterTwo adapter;
    /**
     * Last page response; its getPages value caps how far load-more may go.
     */
    private PageListResp<AgriculturalInfomations> result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_find_info_multip_list_fragment_two, container, false);
        // Fills pullLoadRecyclerView, which onViewCreated uses right after.
        bind = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Resets currentPage but leaves canPull unchanged. If called before onViewCreated, the adapter
     * is still null, so the reply is received but not shown.
     */
    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
        currentPage = 0;
        getTechList(currentPage);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new FindZiXunListAdapterTwo(getActivity());
        pullLoadRecyclerView.setLayoutManager(1,1);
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
                // Example: with getPages 3 and currentPage 1, the increment gives 2 and page 2 is
                // fetched; from 2 it becomes 3, which is not below 3, so canPull turns false and a
                // toast reports no more data.
                if(canPull){
                    currentPage ++;
                    if(result != null && currentPage < result.getPages()){
                        getTechList(currentPage);
                    }else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        pullLoadRecyclerView.setLoadMoreCompleted();
                    }
                }
                // Runs on every trigger, including after a request has just been sent, so the
                // footer clears before the reply arrives.
                pullLoadRecyclerView.setLoadMoreCompleted();
            }
        });
    }

    //获取数据
    public void getTechList(int page) {
        CategoryPageableReq req = new CategoryPageableReq();
        req.setCurrentPage(page);
        // Show type is always 1 for this list.
        req.setShowType(1);
        req.setPageSize(PageableReq.PAGE_SIZE_DEFAULT);
        req.setCategoryId(categoryId);

        Services.homeService.agriculturalInfomations(KeyUtils.sysToken,KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<AgriculturalInfomations>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<AgriculturalInfomations>> respContent) {
                        // Replaced on each successful reply, even with null, before the checks
                        // below.
                        result = respContent.getResult();
                        // The adapter is null until onViewCreated runs. The replace/append choice
                        // uses currentPage as it is when the reply arrives, not as it was when the
                        // request was sent.
                        if (result != null && adapter != null) {
                            //刷新数据
                            if(currentPage == 0){
                                adapter.setResult(result);
                                adapter.notifyDataSetChanged();
                                pullLoadRecyclerView.setRefreshCompleted();
                            }else {
                                //加载更多
                                if(adapter.getResult() != null && adapter.getResult().getList() != null){
                                    // Appends into the adapter's existing list; if the adapter
                                    // holds no result yet, the new items are dropped but the list
                                    // is still notified.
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
