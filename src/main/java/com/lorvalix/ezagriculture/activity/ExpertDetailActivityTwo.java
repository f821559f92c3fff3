/*
 * Shows one expert's profile above a paged list of that expert's answered questions, with buttons
 * to follow or unfollow the expert and to ask a question. launch passes the expert id and name as
 * Intent extras, and onCreate reads them, sets up the adapter and requests page 0. Each load
 * fetches the expert detail first and then, inside that success callback, fetches one page of
 * answers keyed by the returned expert id. Pull-to-refresh resets paging, and load-more advances
 * currentPage until it reaches result.getPages(). The follow state lives in expert.getMap(), is
 * mirrored in the attention text and icon, and each change is posted as a ReFreshZhuanJia event.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ExpertDetailAdapterTwo;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshZhuanJia;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 专家详情页
 */
public class ExpertDetailActivityTwo extends TitleActivity {
    /**
     * Intent extra keys written by launch and read back in onCreate, so both sides must use these
     * constants.
     */
    private static final String EXPERT_ID = "EXPERT_ID";
    private static final String EXPERT_NAME = "EXPERT_NAME";
    @BindView(R.id.activity_expert_detail_two_pullrv)
    PullLoadRecyclerView activityExpertDetailTwoPullrv;
    @BindView(R.id.advisory_container)
    LinearLayout advisoryContainer;
    @BindView(R.id.attention_container)
    LinearLayout attentionContainer;
    @BindView(R.id.attention_image)
    ImageView attentionImage;
    @BindView(R.id.attention)
    TextView attention;
    private ExpertDetailAdapterTwo adapter;
    private String expertId;//专家id
    private String expertName;//专家名称
    private Expert expert;//专家
    /**
     * Last answer page received from the server; it is null until the first answer-list response
     * arrives, and its getPages() bounds load-more.
     */
    private PageListResp<Question> result;//专家咨询结果
    /**
     * Zero-based page index; page 0 replaces the adapter list and any later page is appended to
     * it.
     */
    private int currentPage = 0;//当前页
    /**
     * Set to false once load-more passes the last page, so later pulls do nothing until a refresh
     * sets it back to true.
     */
    private boolean canPull = true;//是否能继续加载 false: 不允许


    /**
     * @param context
     * @param expertId   专家id
     * @param expertName 专家名称
     */
    public static void launch(Context context, String expertId, String expertName) {
        // onCreate reads both extras back with getStringExtra, which returns null if the activity
        // was started without them.
        Intent intent = new Intent(context, ExpertDetailActivityTwo.class);
        intent.putExtra(EXPERT_ID, expertId);
        intent.putExtra(EXPERT_NAME, expertName);
        context.startActivity(intent);
    }

    //渠道统计
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for channel statistics.
        MobclickAgent.onResume(this);

    }

    //渠道统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail_two);
        ButterKnife.bind(this);
        setTitle("专家");

        expertId = getIntent().getStringExtra(EXPERT_ID);
        expertName = getIntent().getStringExtra(EXPERT_NAME);

        adapter = new ExpertDetailAdapterTwo(this);
        // The adapter gets the name from the Intent before any network response arrives.
        adapter.setName(expertName);

        activityExpertDetailTwoPullrv.setLayoutManager(1, 1);
        activityExpertDetailTwoPullrv.setAdapter(adapter);
        // Initial load of page 0; the refresh and load-more listener is attached after this call
        // returns.
        getData(currentPage);

        activityExpertDetailTwoPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // A refresh restarts paging: canPull becomes true again and the page returns to 0,
                // so the answer callback replaces the list instead of appending to it.
                canPull = true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                //        三个条件: 服务器端还有数据，本地不为空 currentPage < result.getPages()
//        result.getPages()--大于或等于0的整数,分页后总页数
//        result值可能为空 (初始化) result != null
                if (canPull) {
                    // Example: with result.getPages() == 3, the first two pulls move currentPage
                    // to 1 and 2 and load those pages. The third pull makes it 3, which fails the
                    // check, so canPull is cleared and the toast appears. If result is still null,
                    // the first pull ends paging at once.
                    currentPage++;//首次点击变为1
//          currentPage从0开始
                    if (result != null && currentPage < result.getPages()) {
                        /*获得数据*/
                        getData(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        activityExpertDetailTwoPullrv.setLoadMoreCompleted();
                    }
                }
//        请求完数据后强制加载完成
                activityExpertDetailTwoPullrv.setLoadMoreCompleted();
            }
        });
    }

    /**
     * Every page request goes through initExpertDetail, so the expert detail is fetched again for
     * each page as well as the answers.
     */
    private void getData(int currentPage) {
        initExpertDetail(currentPage);
    }

    private void initExpertDetail(int currentPage) {
        IdReq req = new IdReq();
        req.setId(expertId);
        // The request body is the expert id wrapped in IdReq and serialized to JSON with
        // GsonUtils, sent with the token and key from KeyUtils.
        Services.expertService
                .expertDetail(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<Expert>>() {

                    @Override
                    protected void successResp(BaseResp<Expert> response) {
                        expert = response.getResult();
                        adapter.setExpert(expert);
                        adapter.notifyDataSetChanged();
                        // The refresh indicator stops as soon as the detail arrives, before the
                        // answer request below has run.
                        activityExpertDetailTwoPullrv.setRefreshCompleted();
//                        判断是否已关注
                        if (expert.getMap() != null) {
                            // When followed, the icon is hidden and "已关注" is shown; otherwise the
                            // icon is visible with "关注TA". If getMap() is null, the button keeps
                            // its previous state.
                            if (expert.getMap().isFollowed()) {
                                attention.setText("已关注");
                                attentionImage.setVisibility(View.GONE);
                            } else {
                                attention.setText("关注TA");
                                attentionImage.setVisibility(View.VISIBLE);
                            }
                        }
                        // This is built only after the detail succeeds, from expert.getId() in the
                        // response and the page number passed into this call.
                        QueryInfo queryInfo = new QueryInfo();
                        queryInfo.setId(expert.getId());//专家id
                        queryInfo.setCurrentPage(currentPage);//分页
//                        获取专家咨询
                        Services.expertService
                                .expertsAnswerList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo))
                                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Question>>>() {

                                    @Override
                                    protected void successResp(BaseResp<PageListResp<Question>> response) {
                                        // Each response replaces result, so getPages() reflects
                                        // the latest page. The branch below tests the activity
                                        // field currentPage, not the parameter: 0 replaces the
                                        // adapter list, and any other value appends to
                                        // adapter.getList().
                                        result = response.getResult();
//        getList--提问 List<Question>
//        如果是刚进去的页面 那么 给adapter设置值
                                        if (ExpertDetailActivityTwo.this.currentPage == 0) {
                                            adapter.setList(result.getList());
//            停止刷新
                                            activityExpertDetailTwoPullrv.setRefreshCompleted();
                                        } else {
//            List<Question>添加 可以在之前基础上加
                                            adapter.getList().addAll(result.getList());
                                        }
//        刷新数据
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
    }

    @OnClick({R.id.attention_container, R.id.advisory_container})
    public void onViewClicked(View view) {
        // Both buttons require login; when the user is logged out, each opens LoginActivity
        // instead.
        switch (view.getId()) {
            case R.id.attention_container:
//              关注
                if (DataCenter.getInstance().isLogin()) {
                    // Taps are ignored until a detail response has set expert and its follow map.
                    if (expert == null) return;
                    if (expert.getMap() == null) return;
                    // Unfollowing needs confirmation in a dialog, while following starts
                    // immediately.
                    if (expert.getMap().isFollowed()) {
//                已关注
                        new AlertDialog(this).builder()
                                .setTitle(getResources().getString(R.string.hint))
                                .setNegativeButton()
                                .setMsg(getResources().getString(R.string.no_colletion_expert))
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteAttentionCooperative();
                                    }
                                }).show();
                    } else {
//                未关注
                        attentionCooperative();
                    }
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.advisory_container:
//               咨询
                if (DataCenter.getInstance().isLogin()) {
                    // Opens the question form for this expert, using the id taken from the Intent.
                    SubmitQuestionActivity.launch(this, expertId);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 取消关注
     */
    private void deleteAttentionCooperative() {
        // On success, the cached follow flag is cleared, so the next tap takes the follow branch.
        // The button is reset, and a ReFreshZhuanJia event with followed=false and this expertId
        // is posted to EventBus subscribers.
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_EXPERT, expert.getId(), new FollowsUtil.CallBack() {

            @Override
            public void success() {
                expert.getMap().setFollowed(false);
                attention.setText("关注TA");
                attentionImage.setVisibility(View.VISIBLE);
                ToastUtils.showShort(R.string.delete_attention_success);
                ReFreshZhuanJia reFreshZhuanJia = new ReFreshZhuanJia();
                reFreshZhuanJia.setId(expertId);
                reFreshZhuanJia.setFollowed(false);
                EventBus.getDefault().post(reFreshZhuanJia);

            }
        });
    }

    /**
     * 关注
     */
    private void attentionCooperative() {
        // Counterpart of deleteAttentionCooperative: it marks the expert followed, hides the icon
        // and posts followed=true keyed by expertId.
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_EXPERT, expert.getId(), new FollowsUtil.CallBack() {

            @Override
            public void success() {
                expert.getMap().setFollowed(true);
                attention.setText("已关注");
                attentionImage.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.attention_success);
                ReFreshZhuanJia reFreshZhuanJia = new ReFreshZhuanJia();
                reFreshZhuanJia.setId(expertId);
                reFreshZhuanJia.setFollowed(true);
                EventBus.getDefault().post(reFreshZhuanJia);

            }
        });
    }
}
