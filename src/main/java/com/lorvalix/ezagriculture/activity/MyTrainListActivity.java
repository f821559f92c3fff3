/*
 * Shows training courses as a paged list with pull-to-refresh and load-more. onCreate binds the
 * views, installs the adapter and asks for page 0. The pull listener then changes currentPage and
 * calls getList. The response callback reads that same currentPage to choose between replacing the
 * adapter's data (page 0) and appending to it (later pages). The last non-empty response is kept
 * in result so loadMore can compare the next page number with the server's page count, and an
 * empty page swaps the list for the empty-state text.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.MyTrainListAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

public class MyTrainListActivity extends TitleActivity {

    @BindView(R.id.new_supply_list_fragment_pullrv)
    PullLoadRecyclerView newSupplyListFragmentPullrv;
    @BindView(R.id.train_list_container)
    FrameLayout trainListContainer;
    @BindView(R.id.no_empty_layout)
    LinearLayout noEmptyLayout;
    @BindView(R.id.empty_layout)
    TextView emptyLayout;
    /**
     * Zero-based page index shared by the pull listener and the response callback; the callback
     * reads the field when the reply arrives, not the pageNum passed to getList.
     */
    private int currentPage = 0;
    /**
     * Most recent non-empty page response; it stays null until one arrives, and while null
     * loadMore refuses to fetch.
     */
    private PageListResp<Course> result;
    private MyTrainListAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train_list);
        // Must follow setContentView so the bound views exist; before it the view fields are null.
        ButterKnife.bind(this);
        setRightTextBtnGone();
        setTitle("我的培训");
        adapter = new MyTrainListAdapter(this);
        newSupplyListFragmentPullrv.setLayoutManager(1, 1);
        newSupplyListFragmentPullrv.setAdapter(adapter);
        // The first load requests page 0, so its reply takes the replace branch in the callback.
        getList(currentPage);
        newSupplyListFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // Resetting to 0 makes the callback replace the adapter data and stop the refresh
                // indicator.
                currentPage = 0;
                getList(currentPage);
            }

            @Override
            public void loadMore() {
                // The increment happens before the check: with 3 pages and currentPage 1 it
                // becomes 2, 3 > 2, so page 2 is fetched; from 2 it becomes 3, 3 > 3 fails, and
                // the toast shows and the load-more indicator stops.
                currentPage = currentPage + 1;
                if (result != null && result.getPages() > currentPage) {
                    getList(currentPage);
                } else {
                    ToastUtils.showShort("没有更多数据");
                    newSupplyListFragmentPullrv.setLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getList(int pageNum) {
        // Builds a paging request for pageNum, serialises it to JSON and sends it with the token
        // and key from KeyUtils; this callback overrides only successResp.
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(pageNum);
        Services.serviceService.myTrainList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Course>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Course>> data) {
                        // A null or empty list shows the empty text and leaves the adapter, result
                        // and both pull indicators as they were.
                        if (data.getResult().getList() != null && data.getResult().getList().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            noEmptyLayout.setVisibility(View.VISIBLE);
                            result = data.getResult();
                            // The branch depends on the shared currentPage, so a refresh and a
                            // load-more reply are told apart by the counter's value at arrival.
                            if (currentPage == 0) {
                                adapter.setResult(result);
                                adapter.notifyDataSetChanged();
                                newSupplyListFragmentPullrv.setRefreshCompleted();
                            } else {
                                // Later pages are appended to the list object the adapter already
                                // holds, so it accumulates every page loaded so far; if the
                                // adapter holds no list, the page is dropped but the notify and
                                // indicator stop still run.
                                if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                                    adapter.getResult().getList().addAll(result.getList());
                                }
                                adapter.notifyDataSetChanged();
                                newSupplyListFragmentPullrv.setLoadMoreCompleted();
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            noEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Left empty because onCreate hides the right text button.
     */
    @Override
    protected void rightTextBtnPressed() {

    }
}
