/*
 * Shows a swipeable carousel of recommended experts above a paged, pull-to-refresh list of
 * questions. onCreate binds the views and registers for EventBus. It then builds the carousel from
 * one recommend request, and the list from page 0, with later pages fetched on load-more. Follow
 * and unfollow clicks go through FollowsUtil, and on success they flip the followed flag in the
 * card's map. ReFreshZhuanJia events posted from outside set the same flag, matched by specialist
 * id. The pull listener and the request callback share the paging state in result, currentPage and
 * canPull.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.hsy.library.dialog.AlertDialog;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.CardPagerAdapter;
import com.lorvalix.ezagriculture.adapter.ExpertInformationAdapter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshZhuanJia;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.widget.ShadowTransformer;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ExpertInformationActivity extends TitleActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.expert_information_pullrv)
    PullLoadRecyclerView expertInformationPullrv;
    @BindView(R.id.more)
    TextView more;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private List<Expert> expertRecommentList;
    private ExpertInformationAdapter expertInformationAdapter;
    /**
     * Last question page response. loadMore reads its page count from it, and it stays null until
     * the first response arrives.
     */
    private PageListResp<Question> result;
    /**
     * Zero-based index of the page most recently asked for by the pull listener.
     */
    private int currentPage = 0;
    /**
     * Cleared once loadMore finds no further page, and set again by pull-to-refresh. While false,
     * loadMore only ends the spinner.
     */
    private boolean canPull=true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches cards by specialistId, not getId. Every matching card that has a map gets the
     * event's followed value, and the adapter is redrawn for each match.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshFl(ReFreshZhuanJia refreshFl) {
        // Until the recommend request has filled the card list, it is empty and there is nothing
        // to update.
        for (int i = 0; i < mCardAdapter.getExpertEntityList().size(); i++) {
            if (mCardAdapter.getExpertEntityList().get(i).getSpecialistId().equals(refreshFl.getId())
                    && mCardAdapter.getExpertEntityList().get(i).getMap() != null) {
                mCardAdapter.getExpertEntityList().get(i).getMap().setFollowed(refreshFl.isFollowed());
                mCardAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        setContentView(R.layout.activity_expert_information);
        // Binding must come before initAdapter and initBottomAdater, which use viewPager,
        // expertInformationPullrv and more.
        ButterKnife.bind(this);
        setTitle(R.string.expert_advisory);
        EventBus.getDefault().register(this);
        // Creates mCardAdapter, which refreshFl and the click handlers read.
        initAdapter();
        initBottomAdater();
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ExpertInformationActivity.this, ExpertListActivity.class);
            }
        });
    }

    private void initBottomAdater() {
        expertInformationAdapter = new ExpertInformationAdapter(this);
        expertInformationPullrv.setLayoutManager(1, 1);
        expertInformationPullrv.setAdapter(expertInformationAdapter);
        // Starting at page 0 makes the first response replace the list rather than append to it.
        currentPage = 0;
        getData(currentPage);
        expertInformationPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // A refresh starts paging over: loading more is allowed again and page 0 replaces
                // the list.
                canPull=true;
                currentPage = 0;
                getData(currentPage);
            }

            @Override
            public void loadMore() {
                if (canPull){
                    // The page is bumped before the check. With getPages() of 3, pages 1 and 2 are
                    // fetched; the next call gives 3, which is not below 3, so loading stops with
                    // a no-more-data toast. If result is still null, loading stops the same way.
                    currentPage++;
                    if (null != result && currentPage < result.getPages()) {
                        getData(currentPage);
                    } else {
                        canPull=false;
                        ToastUtils.showShort("没有更多数据");
                        expertInformationPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs on every call, even when nothing was fetched, so the load-more indicator
                // never stays open. A fetch also ends it in its callback.
                expertInformationPullrv.setLoadMoreCompleted();
            }
        });
    }

    /**
     * The parameter shadows the field, and the callback captures the parameter, so each response
     * knows its own page even if the field has moved on.
     */
    private void getData(final int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);
        Services.expertService.questionList(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(pageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Question>>>() {

            @Override
            protected void successResp(BaseResp<PageListResp<Question>> resp) {
                // Overwritten by each response, so the page count checked in loadMore comes from
                // the latest page.
                result = resp.getResult();
                if (currentPage == 0) {
                    // Page 0 replaces the whole list and ends the pull-to-refresh indicator.
                    expertInformationAdapter.setList(result.getList());
                    expertInformationPullrv.setRefreshCompleted();
                } else {
                    // Later pages are appended in place to the adapter's list. loadMore fetches
                    // only once result is non-null, which follows the page-0 response that set the
                    // list.
                    expertInformationAdapter.getList().addAll(result.getList());
                    expertInformationPullrv.setLoadMoreCompleted();
                }
                expertInformationAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initAdapter() {
        mCardAdapter = new CardPagerAdapter();
        mCardAdapter.setmListener(new CardPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Expert ExpertEntity = mCardAdapter.getExpertEntityList().get(position);
                // Opens the detail screen with the specialistId and the user name from the card's
                // map.
                ExpertDetailActivityTwo.launch(view.getContext(), ExpertEntity.getSpecialistId(), ExpertEntity.getMap().getUserName());
            }

            @Override
            public void onAttentionClick(final int position) {
                // Following needs a logged-in user; otherwise the login screen opens instead.
                if (DataCenter.getInstance().isLogin()) {
                    Expert entity = mCardAdapter.getExpertEntityList().get(position);
                    // Without a map there is no followed flag to read or update, so the click is
                    // ignored.
                    if (entity.getMap() == null) {
                        return;
                    }
                    // Unfollowing asks for confirmation in a dialog; following happens at once.
                    if (entity.getMap().isFollowed()) {
                        new AlertDialog(ExpertInformationActivity.this).builder().setTitle(getResources().getString(R.string.hint)).setNegativeButton().setMsg(getResources().getString(R.string.no_colletion_expert)).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteAttentionCooperative(position);
                            }
                        }).show();
                    } else {
                        attentionCooperative(position);
                    }
                } else {
                    ActivityUtils.startActivity(ExpertInformationActivity.this, LoginActivity.class);
                }
            }

            @Override
            public void onAdvisoryClick(int position) {
                if (DataCenter.getInstance().isLogin()) {
                    // Questions are tied to getId(), like follows, while the detail screen and
                    // refreshFl use getSpecialistId().
                    SubmitQuestionActivity.launch(ExpertInformationActivity.this, mCardAdapter.getExpertEntityList().get(position).getId());
                } else {
                    ActivityUtils.startActivity(ExpertInformationActivity.this, LoginActivity.class);
                }
            }
        });
        // Scaling is switched on only after the recommend list arrives in the callback below.
        mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three cards on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Sent once per creation, with an EmptyBean body. The carousel stays empty until it
        // succeeds.
        Services.expertService.expertRecommend(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(EmptyBean.getInstance())).enqueue(new CommonResponseCallback<BaseResp<List<Expert>>>() {

            @Override
            protected void successResp(BaseResp<List<Expert>> resp) {
                expertRecommentList = resp.getResult();
                mCardAdapter.setExpertEntityList(expertRecommentList);
                mCardAdapter.notifyDataSetChanged();
                // Scaling is enabled only now that the adapter has cards.
                mCardShadowTransformer.enableScaling(true);
            }
        });
    }

    /**
     * 关注专家
     *
     * @param position 位置
     */
    private void attentionCooperative(final int position) {
        // Follows by the card's getId(). The callback looks the card up again by the captured
        // position.
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_EXPERT, mCardAdapter.getExpertEntityList().get(position).getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                // Only the local flag changes, so the card redraws without another recommend
                // request.
                mCardAdapter.getExpertEntityList().get(position).getMap().setFollowed(true);
                mCardAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.attention_success);
            }
        });
    }

    /**
     * 取消关注专家
     *
     * @param position 位置
     */
    private void deleteAttentionCooperative(int position) {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_EXPERT, mCardAdapter.getExpertEntityList().get(position).getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                // Mirrors the follow callback: it clears the local flag and redraws the cards.
                mCardAdapter.getExpertEntityList().get(position).getMap().setFollowed(false);
                mCardAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.delete_attention_success);
            }
        });
    }
}
