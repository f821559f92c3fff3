/*
 * Shows the user's cooperative screen. When the "isHaveMyClub" extra is true, it loads three
 * things into one pull-to-refresh list: the cooperative itself, a count list for the type chosen
 * in the adapter, and a paged message list. Otherwise it shows a panel whose two buttons open the
 * bind or apply screens. The three requests run asynchronously and store their results in the
 * fields cooperative, resultTwo and result before pushing them into the shared adapter and
 * refreshing it. Pull-to-refresh, a result code of 1 and the adapter's type callback re-issue
 * requests, while currentPage and canPull carry the paging state between calls.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.MyCooperativeAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.CooperativesMyMessageBean;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.MyCooperativesCountBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCooperativeActivity extends TitleActivity {
    @BindView(R.id.my_cooperative_no_have_bottom_guan_lian)
    TextView myCooperativeNoHaveBottomGuanLian;
    @BindView(R.id.my_cooperative_no_have_bottom_ru_zhu)
    TextView myCooperativeNoHaveBottomRuZhu;
    @BindView(R.id.my_cooperative_no_have)
    LinearLayout myCooperativeNoHave;

    @BindView(R.id.my_cooperative_pullrv)
    PullLoadRecyclerView myCooperativePullrv;
    @BindView(R.id.my_cooperative_have)
    LinearLayout myCooperativeHave;
    /**
     * Created only in the has-cooperative branch of onCreate; every request callback below writes
     * into it and calls notifyDataSetChanged.
     */
    private MyCooperativeAdapter adapter;
    /**
     * Last message page received; its getPages() value decides in loadMore whether another page
     * may be requested.
     */
    private PageListResp<CooperativesMyMessageBean> result;
    /**
     * Cleared when a first page comes back empty or loadMore steps past the last page; only
     * pull-to-refresh sets it back to true.
     */
    private boolean canPull = true;
    /**
     * Zero-based page index sent to the server; zero marks a first load or refresh, so the
     * response replaces the adapter data instead of appending to it.
     */
    private int currentPage = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below so each visible period is
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private Cooperative cooperative;
    private boolean isBind;
    /**
     * Count type sent to myCooperativesCount, one of the values 1 to 6 handled by its switch; it
     * starts at 1 and is replaced whenever the adapter reports a new type, so later refreshes
     * re-query the last chosen type.
     */
    private int position=1;
    /**
     * Holds the single list used by count types 1, 4, 5 and 6; types 2 and 3 hand several separate
     * lists to the adapter instead.
     */
    private List<MyCooperativesCountBean.ListBean> resultTwo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cooperative);
        ButterKnife.bind(this);
        setTitle("我的益农社");
        // The caller's extra only decides the starting layout; getMyClub later switches back to
        // the empty panel if the server returns no cooperative or the call fails.
        boolean haveClub = getIntent().getBooleanExtra("isHaveMyClub", false);
        if(haveClub) {
            myCooperativeNoHave.setVisibility(View.GONE);
            myCooperativeHave.setVisibility(View.VISIBLE);
            setRightTextBtnText(getString(R.string.unbing_cooperative));
            adapter = new MyCooperativeAdapter(this);
            myCooperativePullrv.setLayoutManager(1,1);
            myCooperativePullrv.setAdapter(adapter);
            // Remember the type the adapter reports so refreshes reuse it, then load that type's
            // counts right away.
            adapter.setOnUpdateBiao(new MyCooperativeAdapter.OnUpdateBiao() {
                @Override
                public void onUpdate(int p) {
                    position = p;
                    myCooperativesCount(position);
                }
            });
            // The three requests run in parallel and may finish in any order; each one fills only
            // its own part of the adapter.
            getMyClub();
            //默认position为1

            myCooperativesCount(position);
            getCooperativesMyMessage(currentPage);

            myCooperativePullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
                @Override
                public void reRresh() {
                    // A refresh restarts paging: it re-enables loadMore and asks for page 0, which
                    // makes getCooperativesMyMessage replace the list rather than append to it.
                    canPull = true;
                    currentPage = 0;
                    getMyClub();
                    getCooperativesMyMessage(currentPage);
                    myCooperativesCount(position);
                }
                @Override
                public void loadMore() {
                    if(canPull) {
                        // The index advances before the check. For example, with getPages() of 3,
                        // pages 1 and 2 are fetched; the step to 3 turns paging off and shows the
                        // no-more toast. A null result, meaning nothing has loaded yet, is treated
                        // the same way.
                        currentPage++;
                        if(result != null && currentPage < result.getPages())
                            getCooperativesMyMessage(currentPage);
                        else {
                            canPull = false;
                            ToastUtils.showShort("没有更多数据");
                            myCooperativePullrv.setLoadMoreCompleted();
                        }
                    }else
                        myCooperativePullrv.setLoadMoreCompleted();
                }
            });
        }else{
            myCooperativeNoHave.setVisibility(View.VISIBLE);
            myCooperativeHave.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the user's cooperative with an empty JSON body. A null result or a failed call shows
     * the no-cooperative panel and hides the unbind button; otherwise the cooperative goes to the
     * adapter and the refresh indicator stops.
     */
    private void getMyClub() {
        Services.mineService.myCooperatives(KeyUtils.sysToken,
                KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<Cooperative>>() {
                    @Override
                    protected void successResp(BaseResp<Cooperative> resp) {
                        if (resp.getResult() == null) {
                            myCooperativeNoHave.setVisibility(View.VISIBLE);
                            myCooperativeHave.setVisibility(View.GONE);
                            setRightTextBtnGone();
                            return;
                        }
                        cooperative = resp.getResult();
                        myCooperativeNoHave.setVisibility(View.GONE);
                        myCooperativeHave.setVisibility(View.VISIBLE);
                        setRightTextBtnText(getString(R.string.unbing_cooperative));
                        adapter.setCooperative(cooperative);
                        adapter.notifyDataSetChanged();
                        myCooperativePullrv.setRefreshCompleted();
                    }

                    @Override
                    public void onFailure(Call<BaseResp<Cooperative>> call, Throwable throwable) {
                        myCooperativeNoHave.setVisibility(View.VISIBLE);
                        myCooperativeHave.setVisibility(View.GONE);
                        setRightTextBtnGone();
                    }
                });
    }

    /**
     * Requests counts of the given type over seven calendar days ending today: the start is today
     * minus 6 days, so if today is day 10, startTime is day 4. Both dates are formatted by
     * DateUtils.formatDateYYYY_MM_DD.
     */
    private void myCooperativesCount(int position) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setCountType(position);
        // Two separate Calendar instances are used so that subtracting days for the start leaves
        // the end date at today.
        Date date = Calendar.getInstance().getTime();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -6);
        Date d = c.getTime();
        String startTime = DateUtils.formatDateYYYY_MM_DD(d);
        queryInfo.setStartTime(startTime);
        String endTime = DateUtils.formatDateYYYY_MM_DD(date);
        queryInfo.setEndTime(endTime);
        String s = GsonUtils.objToJson(queryInfo);
        System.out.println("OkHttp"+s);
        Services.mineService.myCooperativesCount(KeyUtils.getSysToken(),
                KeyUtils.getKey(),
                GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<MyCooperativesCountBean>>() {
            @Override
            protected void successResp(BaseResp<MyCooperativesCountBean> resp) {
                // A null result leaves the adapter's current lists untouched.
                if (resp.getResult() == null)
                    return;
                // The switch reads the parameter, which hides the field, so each response is
                // handled as the type it was requested for, even if the user has picked another
                // type since.
                switch(position){
                    case 1://平台用户
                        resultTwo = resp.getResult().getList();
                        // A null or empty list is skipped, so the adapter keeps whatever single
                        // list it showed before.
                        if (resultTwo!=null&& resultTwo.size()>0){
                            adapter.setResultTwo(resultTwo);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2://常驻商户  需要标签
                        List<MyCooperativesCountBean.ListBean> hotelList = resp.getResult().getHotelList();
                        List<MyCooperativesCountBean.ListBean> foodList = resp.getResult().getFoodList();
                        List<MyCooperativesCountBean.ListBean> playList = resp.getResult().getPlayList();
                        // Unlike the single-list types, these lists are passed on even when null
                        // or empty.
                        adapter.setHotelList(hotelList);
                        adapter.setFoodList(foodList);
                        adapter.setPlayList(playList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 3://供销商户  需要标签
                        List<MyCooperativesCountBean.ListBean> supplyList = resp.getResult().getSupplyList();
                        List<MyCooperativesCountBean.ListBean> purchaseList = resp.getResult().getPurchaseList();
                        adapter.setSupplyList(supplyList);
                        adapter.setPurchaseList(purchaseList);
                        adapter.notifyDataSetChanged();
                        break;
                    case 4://消息推送
                        resultTwo = resp.getResult().getMessageList();
                        if (resultTwo!=null&& resultTwo.size()>0){
                            adapter.setResultTwo(resultTwo);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 5://信息发布
                        resultTwo = resp.getResult().getInformationIssueList();
                        if (resultTwo!=null&& resultTwo.size()>0){
                            adapter.setResultTwo(resultTwo);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 6://订阅信息
                        resultTwo = resp.getResult().getFocusList();
                        if (resultTwo!=null&& resultTwo.size()>0){
                            adapter.setResultTwo(resultTwo);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void rightTextBtnPressed() {
        super.rightTextBtnPressed();
        showUnBindCooperativeDialog();
    }

    /**
     * Only the negative button leads to unbinding; the positive handler does nothing.
     */
    private void showUnBindCooperativeDialog() {
        DialogUtils.showCancelDialog(this, getString(R.string.unbind_cooperative_dialog_title),
                getString(R.string.unbind_cooperative_dialog_message), new DialogUtils.OnClickListener() {
                    @Override
                    public void onpositiveClick() {
                    }

                    @Override
                    public void onNegativeClick() {
                        //确认解绑
                        unbindCooperative();
                    }
                }, null);
    }

    /**
     * Picks the cancel request from the "isBind" extra: true calls bindCencel, false calls
     * settleCancel, both with an empty JSON body. The screen finishes only when the body's result
     * flag is 0; a null body, any other flag or a network failure leaves it open without a
     * message.
     */
    private void unbindCooperative() {
        isBind = getIntent().getBooleanExtra("isBind", false);
        if (isBind) {
            //取消绑定
            Services.mineService.bindCencel(KeyUtils.getSysToken(), KeyUtils.getKey(),
                    GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new Callback<BaseResp>() {
                        @Override
                        public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                            if (response.body() == null)
                                return;
                            if (response.body().getResultFlag() == 0) {
                                ToastUtils.showShort(R.string.unbind_success);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp> call, Throwable throwable) {

                        }
                    });

        }else {
            //解约
                Services.mineService.settleCancel(KeyUtils.getSysToken(), KeyUtils.getKey(),
                        GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new Callback<BaseResp>() {
                            @Override
                            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                                if (response.body() == null) return;
                                if (response.body().getResultFlag() == 0) {
                                    ToastUtils.showShort(R.string.unbind_success);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResp> call, Throwable throwable) {

                            }
                        });
        }
    }private void getCooperativesMyMessage(final int page) {
        // Requests one message page. The field currentPage, set by the caller just before this
        // call, decides whether the response replaces or extends the adapter's data.
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setCurrentPage(page);
        Services.mineService.getCooperativesMyMessage(KeyUtils.getSysToken(), KeyUtils.getKey(),
                GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<CooperativesMyMessageBean>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<CooperativesMyMessageBean>> resp) {
                if (resp.getResult() != null) {
                    result = resp.getResult();
                    if (currentPage == 0) {//首次加载或者刷新
                        if (result.getList()!=null && result.getList().size()>0){//有数据
                            adapter.setResult(result);
                            adapter.notifyDataSetChanged();
                            myCooperativePullrv.setRefreshCompleted();
                        }else {//没有数据
                            // An empty first page turns paging off, so loadMore only stops its
                            // spinner until the next refresh.
                            canPull = false;
                            adapter.setResult(result);
                            adapter.notifyDataSetChanged();
                            myCooperativePullrv.setRefreshCompleted();
                        }
                    } else {//加载更多
                        // Later pages are appended into the list object the adapter already holds,
                        // and only when that list has items. The adapter keeps its first-page
                        // result object, while the field result takes the newest page.
                        if (adapter.getResult() != null&&adapter.getResult() != null&&adapter.getResult().getList() != null&&adapter.getResult().getList().size() > 0)
                            adapter.getResult().getList().addAll(result.getList());
                        adapter.notifyDataSetChanged();
                        myCooperativePullrv.setLoadMoreCompleted();
                    }
                }
            }
        });
    }

    /**
     * Handles the two buttons of the no-cooperative panel, each leaving through
     * ActivityUtils.startActivityWithFinish.
     */
    @OnClick({R.id.my_cooperative_no_have_bottom_guan_lian, R.id.my_cooperative_no_have_bottom_ru_zhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_cooperative_no_have_bottom_guan_lian:
                //已有账号，绑定商户
                ActivityUtils.startActivityWithFinish(this,BindCooperativeActivity.class);
                break;
            case R.id.my_cooperative_no_have_bottom_ru_zhu:
                //申请入住  跳转到填写入住表界面
                ActivityUtils.startActivityWithFinish(this,EnterCooperativeActivity.class);
                break;
        }
    }
    /**
     * A result code of 1 re-runs the same three requests as pull-to-refresh from page 0, but it
     * leaves canPull as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==1){
            currentPage=0;
            getMyClub();
            myCooperativesCount(position);
            getCooperativesMyMessage(currentPage);

        }
    }
}
