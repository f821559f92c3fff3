/*
 * Shows a paged, pull-to-refresh list of training courses that the user can filter by class type
 * and order by popularity or time. Every filter change, refresh or load-more goes through
 * getTranList. It sends one page request, and its callback either replaces the adapter's data with
 * page 0 or appends a later page. The fields currentPage, sortType, courseType, canPull and result
 * are shared between the UI listeners and those callbacks. Each listener resets currentPage to 0
 * and canPull to true before asking for page 0. The callback compares its request against these
 * fields to drop outdated replies.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.HomePeiXunTiYanAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PeiXunClass;
import com.lorvalix.ezagriculture.net.bean.SortPageableReq;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

public class HomePeiXunTiYanActivity extends TitleActivity {
    @BindView(R.id.class_type)
    TextView classType;
    @BindView(R.id.time_or_hot_spinner)
    Spinner timeOrHotSpinner;
    @BindView(R.id.home_pei_xun_ti_yan_activity_pullrv)
    PullLoadRecyclerView homePeiXunTiYanActivityPullrv;
    /**
     * Spinner position plus one gives the sort code, so position 0 maps to SORT_TYPE_HOT and
     * position 1 to SORT_TYPE_TIME.
     */
    public static final int SORT_TYPE_HOT = 1;
    public static final int SORT_TYPE_TIME = 2;
    private int sortType = SORT_TYPE_HOT;

    /**
     * Zero-based index of the last page asked for; load-more raises it before checking it against
     * the page count.
     */
    private int currentPage = 0;
    /**
     * Empty means no type filter, because getTranList then leaves the course type out of the
     * request.
     */
    private String courseType = "";
    private HomePeiXunTiYanAdapter adapter;
    /**
     * Latest accepted response; its page count is what bounds load-more.
     */
    private PageListResp<Course> result;
    /**
     * Set false once the last page is passed; a pull-to-refresh or a change of type or sort turns
     * it back on.
     */
    private boolean canPull = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pei_xun_ti_yan);
        // Binding has to run after setContentView and before any bound view is used below.
        ButterKnife.bind(this);
        setTitle("培训体验");

        classType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.peiXunClass(view, HomePeiXunTiYanActivity.this, new DialogUtils.OnSelectPeiXunClass() {
                    @Override
                    public void select(PeiXunClass pxc) {
                        classType.setText(pxc.getName());
                        // Going back to page 0 makes the callback replace the list instead of
                        // appending, so the old type's courses are cleared.
                        courseType = pxc.getValue();
                        canPull = true;
                        currentPage = 0;
                        getTranList(currentPage, sortType, courseType);
                    }
                });
            }
        });

        adapter = new HomePeiXunTiYanAdapter(this);
        homePeiXunTiYanActivityPullrv.setLayoutManager(1, 1);
        homePeiXunTiYanActivityPullrv.setAdapter(adapter);
        // First load, with the default hot sort and no type filter.
        getTranList(currentPage, sortType, courseType);

        homePeiXunTiYanActivityPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getTranList(currentPage, sortType, courseType);
            }

            @Override
            public void loadMore() {
                if (canPull) {
                    // Example: with result.getPages() equal to 3 and pages 0 to 2 loaded,
                    // currentPage becomes 3, fails the check below and load-more stops with a
                    // toast. currentPage stays at 3, but canPull being false blocks further
                    // increments until a reset.
                    currentPage++;
                    // A null result, meaning no reply has been accepted yet, is treated as having
                    // no further pages.
                    if (null != result && currentPage < result.getPages()) {
                        getTranList(currentPage, sortType, courseType);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        homePeiXunTiYanActivityPullrv.setLoadMoreCompleted();
                    }
                }
                // The footer is marked complete on each call, including when canPull is already
                // false, so the loading indicator is dismissed even when nothing is requested.
                homePeiXunTiYanActivityPullrv.setLoadMoreCompleted();
            }
        });

        timeOrHotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Android normally reports the spinner's initial selection once after layout, so
                // page 0 may be requested a second time at start; both replies match the current
                // fields and are accepted.
                sortType = i + 1;
                canPull = true;
                currentPage = 0;
                getTranList(currentPage, sortType, courseType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    /**
     * Requests one page; the callback ignores a response for another sort or type, or for a later
     * page than the current one (left from before a refresh), and otherwise replaces page 0 or
     * appends later pages.
     */
    private void getTranList(final int current, final int sort, final String type) {

        SortPageableReq typeReq = new SortPageableReq();
        typeReq.setSort(sort);
        typeReq.setCurrentPage(current);
        // TextUtils.isEmpty is true for both null and an empty string, and either one sends no
        // course type.
        if (!TextUtils.isEmpty(type)) {
            typeReq.setCourseType(type);
        }
        Services.serviceService.trainList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(typeReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Course>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Course>> entityBaseResp) {
                if (current > currentPage || sort != sortType || !TextUtils.equals(type, courseType)) {
                    return;
                }
                result = entityBaseResp.getResult();
                if (result != null) {
                    // Only responses for the current sort and type, and for no later page than the
                    // current one, reach this point.
                    if (current == 0) {
                        adapter.setResult(result);
                        adapter.notifyDataSetChanged();
                        // Ends the pull-to-refresh indicator; page 0 also serves the first load
                        // and every filter change.
                        homePeiXunTiYanActivityPullrv.setRefreshCompleted();
                    } else {//load更多
                        // If the adapter holds no list yet, a later page is not shown at all,
                        // though the adapter is still told to redraw.
                        if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                            adapter.getResult().getList().addAll(result.getList());
                        }
                        adapter.notifyDataSetChanged();
                        homePeiXunTiYanActivityPullrv.setLoadMoreCompleted();
                    }
                }
            }
        });

    }
}
