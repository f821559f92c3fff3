/*
 * Shows a paged list of LeaveMessage entries for the current expert, in a list that supports
 * pull-to-refresh and load-more. A boolean argument chooses whether the entries are left messages
 * or answers. onCreateView inflates and binds the views; onViewCreated sets the adapter, loads
 * page 0 and registers the pull listener. That listener moves currentPage and calls getLeaveData
 * or getAnswer. Both loaders send the page in a QueryInfo as JSON, then either replace the adapter
 * data or append to it, switching between the list and the "no" view. The listener and both
 * callbacks share currentPage, canPull and result.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ExpertLeaveMessageAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.LeaveMessage;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

/**
 * 专家回复或留言管理
 */
public class ExpertLeaveMessageFragment extends Fragment {
    /**
     * Shown instead of the list when a response has no result or an empty list.
     */
    @BindView(R.id.no)
    TextView no;

    private View view;
    /**
     * Holds the binding made in onCreateView.
     */
    private Unbinder bind;

    private ExpertLeaveMessageAdapter adapter;
    /**
     * Read once from the arguments; decides between getLeaveData and getAnswer for every load.
     */
    private boolean isLeaveMasseage;
    /**
     * Zero-based index of the page last requested. The response callbacks read this field, not
     * their page argument, to decide whether to replace or append.
     */
    private int currentPage = 0;//当前页数
    /**
     * Set to false when load-more goes past the last page; only a refresh sets it back to true.
     */
    private boolean canPull = true;
    /**
     * Latest response from either loader; its getPages() limits how far load-more can go.
     */
    private PageListResp<LeaveMessage> result;
    @BindView(R.id.expert_leave_message_fragment_pullrv)
    PullLoadRecyclerView expertLeaveMessageFragmentPullrv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_expert_leave_message, container, false);
        // Binding here fills the @BindView fields, so they can be used from onViewCreated onward.
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ExpertLeaveMessageAdapter(getActivity());
        expertLeaveMessageFragmentPullrv.setLayoutManager(LinearLayoutManager.VERTICAL, 1);
        expertLeaveMessageFragmentPullrv.setAdapter(adapter);
        // getArguments() must not be null. If the key is missing, getBoolean returns false and
        // answers are loaded.
        isLeaveMasseage = getArguments().getBoolean("isLeaveMasseage");
        if (isLeaveMasseage) {
            // First load of page 0, which the callback treats as a full replace because
            // currentPage is still 0.
            getLeaveData(0);
        } else {
            getAnswer(0);
        }
        expertLeaveMessageFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                //下拉刷新
                canPull = true;
                // Resetting the page and turning canPull back on lets a list that had run out load
                // more again after a refresh.
                currentPage = 0;
                if (isLeaveMasseage) {
                    getLeaveData(currentPage);
                } else {
                    getAnswer(currentPage);
                }
            }

            @Override
            public void loadMore() {
                // While canPull is false, a load-more gesture only closes the loading indicator.
                if (canPull) {
                    //上拉加载
                    currentPage++;
                    // Page numbers start at 0 and are compared with the page total. With
                    // getPages() equal to 3, currentPage 1 and 2 each send a request; at 3 the
                    // check fails, load-more stops and the toast is shown. A null result also
                    // stops load-more.
                    if (result != null && currentPage < result.getPages()) {
                        //加载新数据
                        if (isLeaveMasseage) {
                            getLeaveData(currentPage);
                        } else {
                            getAnswer(currentPage);
                        }
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        expertLeaveMessageFragmentPullrv.setLoadMoreCompleted();
                    }

                }
                // Runs on every load-more gesture, so the indicator is closed even when a request
                // was just sent.
                expertLeaveMessageFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    /**
     * Sends the page inside a QueryInfo as JSON, along with the system token and key; only
     * successResp is handled here.
     */
    private void getLeaveData(int page) {
        QueryInfo queryInfo=new QueryInfo();
        queryInfo.setCurrentPage(page);
        Services.mineService.myLeaveMessage(KeyUtils.getSysToken(),KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<LeaveMessage>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<LeaveMessage>> data) {
                if (data.getResult() != null) {
                    no.setVisibility(View.GONE);
                    expertLeaveMessageFragmentPullrv.setVisibility(View.VISIBLE);
                    // Stored before the list is checked, so loadMore's page limit follows the
                    // latest response even when that page is empty.
                    result = data.getResult();
                    if (result.getList() != null && result.getList().size() > 0) {
                        no.setVisibility(View.GONE);
                        expertLeaveMessageFragmentPullrv.setVisibility(View.VISIBLE);
                        // At page 0 the adapter's data is replaced by this response; later pages
                        // add their items to the adapter's existing list.
                        if (currentPage == 0) {
                            adapter.setResult(result);
                            adapter.notifyDataSetChanged();
                            expertLeaveMessageFragmentPullrv.setRefreshCompleted();
                        } else {
                            // If the adapter has no list yet, the new items are dropped, but the
                            // adapter is still notified.
                            if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                                adapter.getResult().getList().addAll(result.getList());
                            }
                            adapter.notifyDataSetChanged();
                            expertLeaveMessageFragmentPullrv.setLoadMoreCompleted();
                        }
                    } else {
                        // An empty list on any page, including a load-more page, hides the whole
                        // list and shows the no view.
                        no.setVisibility(View.VISIBLE);
                        expertLeaveMessageFragmentPullrv.setVisibility(View.GONE);
                    }
                } else {
                    no.setVisibility(View.VISIBLE);
                    expertLeaveMessageFragmentPullrv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same flow as getLeaveData but calls myAnswer; both write result and read currentPage, so
     * changes must be made to both.
     */
    private void getAnswer(int page) {
        QueryInfo queryInfo=new QueryInfo();
        queryInfo.setCurrentPage(page);
        Services.mineService.myAnswer(KeyUtils.getSysToken(),KeyUtils.getKey(), GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<LeaveMessage>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<LeaveMessage>> data) {
                if (data.getResult() != null) {
                    no.setVisibility(View.GONE);
                    expertLeaveMessageFragmentPullrv.setVisibility(View.VISIBLE);
                    result = data.getResult();
                    if (result.getList() != null && result.getList().size() > 0) {
                        no.setVisibility(View.GONE);
                        expertLeaveMessageFragmentPullrv.setVisibility(View.VISIBLE);
                        // Same replace-or-append rule as in getLeaveData, decided by currentPage.
                        if (currentPage == 0) {
                            adapter.setResult(result);
                            adapter.notifyDataSetChanged();
                            expertLeaveMessageFragmentPullrv.setRefreshCompleted();
                        } else {
                            if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                                adapter.getResult().getList().addAll(result.getList());
                            }
                            adapter.notifyDataSetChanged();
                            expertLeaveMessageFragmentPullrv.setLoadMoreCompleted();
                        }
                    } else {
                        no.setVisibility(View.VISIBLE);
                        expertLeaveMessageFragmentPullrv.setVisibility(View.GONE);
                    }
                } else {
                    no.setVisibility(View.VISIBLE);
                    expertLeaveMessageFragmentPullrv.setVisibility(View.GONE);
                }
            }
        });
    }
}
