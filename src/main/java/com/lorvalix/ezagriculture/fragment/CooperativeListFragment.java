/*
 * Shows a paged list of cooperatives taken from one of two cooperative endpoints, with clubType
 * deciding which list the fragment stands for. Each list request posts a PageableReq as JSON
 * together with the KeyUtils token and key. Its callback keeps the returned page in result,
 * replaces the rows for page 1 or lower and appends them for later pages, then tells the base
 * class whether another page exists. refresh runs from setClubType and from ReFreshMyYiNongShe
 * events on the EventBus, which the fragment joins in onCreate and leaves in onDestroy. clubType
 * survives recreation through the saved-state bundle.
 */
package com.lorvalix.ezagriculture.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CooperativeListFragment extends ListFragment<Cooperative, BaseViewHolder> {

    //我的农社
    public static final int CLUB_TYPE_MY = 1;

    //优秀农社
    public static final int CLUB_TYPE_EXCELLENT = 2;

    /**
     * Bundle key under which onSaveInstanceState writes clubType and onViewCreated reads it back.
     */
    public static final String CLUB_TYPE = "club_type";

    /**
     * Last page response stored by a list callback; it stays null until one arrives, and loadMore
     * returns early while it is null.
     */
    private PageListResp<Cooperative> result;

    /**
     * Created empty with the fragment and supplied to the base class through getContentData.
     */
    private List<Cooperative> clubEntityList = new ArrayList<>();

    /**
     * Holds CLUB_TYPE_MY or CLUB_TYPE_EXCELLENT; it is 0 until setClubType or restored state gives
     * it a value, and refresh only acts on CLUB_TYPE_MY.
     */
    private int clubType;

    /**
     * Stores the type and calls refresh at once, so a caller can switch the list after the
     * fragment is already showing.
     */
    public void setClubType(int clubType) {
        this.clubType = clubType;
        refresh();
    }

    /**
     * Registering here and unregistering in onDestroy keeps setRefresh subscribed for exactly the
     * span between those two callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves clubType so a recreated fragment can recover the list type, since it is set by a
     * setter rather than by the arguments bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CLUB_TYPE, clubType);
    }

    /**
     * Takes the item from the adapter's own data at the clicked position and opens the detail
     * screen with its gfc id.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapterView, View view, int position) {
        Cooperative clubEntity = (Cooperative) adapterView.getData().get(position);
        ClubDetailActivity.launch(getContext(), clubEntity.getGfcId());
    }

    /**
     * Restores clubType only when saved state exists; a new fragment keeps whatever setClubType
     * stored. enablePullPush is then called on the base class.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            clubType = savedInstanceState.getInt(CLUB_TYPE);
        }
        enablePullPush();
    }

    /**
     * For CLUB_TYPE_MY it queries the login state from DataCenter and discards the answer; any
     * other type returns without doing anything.
     */
    @Override
    protected void refresh() {
        // no list request is issued here
        if (clubType == CLUB_TYPE_MY) {
            DataCenter.getInstance().isLogin();
        }
    }

    /**
     * Delivered on the main thread for each posted ReFreshMyYiNongShe event and reruns refresh
     * with the current clubType.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRefresh(ReFreshMyYiNongShe reFreshMyYiNongShe) {
        refresh();
    }

    /**
     * Lets the base class handle load-more first, then stops here if no page response has been
     * stored yet.
     */
    @Override
    protected void loadMore() {
        super.loadMore();
        if (result == null) {
            return;
        }
        if (result.isHasNextPage()) {
            // further pages are not requested
        }
    }

    /**
     * Posts the requested page number on the excellentCooperative endpoint; only the success
     * callback is overridden, so other outcomes are left to CommonResponseCallback.
     */
    private void getExcellentClubList(int currentPage) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(currentPage);
        Services.cooperativeService.excellentCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Cooperative>> body) {

                // A null body or null result leaves both the rows and the load-more state
                // unchanged.
                if (body != null) {
                    result = body.getResult();
                    if (result != null) {
                        // A response reporting pageNum 0 or 1 replaces every row; pageNum 3, for
                        // example, appends its rows after the existing ones.
                        if (result.getPageNum() <= 1) {
                            setNewDatas(result.getList());
                        } else {
                            addDatas(result.getList());
                        }
                        // loadMoreComplete keeps loading enabled when the server reports another
                        // page; loadMoreEnd marks the list as finished.
                        if (result.isHasNextPage()) {
                            loadMoreComplete();
                        } else {
                            loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same request and callback flow as getExcellentClubList, sent to the attentionCooperative
     * endpoint instead.
     */
    private void getAttentionClubList(int currentPage) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(currentPage);
        Services.cooperativeService.attentionCooperative(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Cooperative>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<Cooperative>> body) {
                        if (body != null) {
                            result = body.getResult();
                            if (result != null) {
                                if (result.getPageNum() <= 1) {
                                    setNewDatas(result.getList());
                                } else {
                                    addDatas(result.getList());
                                }
                                if (result.isHasNextPage()) {
                                    loadMoreComplete();
                                } else {
                                    loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns the list created with the fragment; no code in this class adds to it.
     */
    @Override
    protected List<Cooperative> getContentData() {
        return clubEntityList;
    }

    /**
     * Binds one row: an empty or null image URL shows the no_image drawable, otherwise Glide loads
     * the URL with the shared cover options. The followed count is joined with a fixed text
     * suffix.
     */
    @Override
    protected void convertEntityToView(BaseViewHolder helper, Cooperative clubEntity) {
        if (!TextUtils.isEmpty(clubEntity.getMap().getImgUrl())) {
            Glide.with(this).load(clubEntity.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions())
                    .into((ImageView) helper.getView(R.id.image));
        } else {
            helper.setImageResource(R.id.image, R.drawable.no_image);
        }
        helper.setText(R.id.name, clubEntity.getGfcName());
        helper.setText(R.id.address, clubEntity.getDetailedAddress());
        helper.setText(R.id.attention_count, clubEntity.getMap().getFollowedCount() + "人关注");

        // gfcType 1 to 4 each gets its own background colour and label on the type view; any other
        // value hides that view with setGone.
        switch (clubEntity.getGfcType()) {
            case 1:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#F6C234"));
                helper.setText(R.id.type, "简易型");
                break;
            case 2:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#269CE0"));
                helper.setText(R.id.type, "标准型");

                break;
            case 3:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#29B283"));
                helper.setText(R.id.type, "专业型");

                break;
            case 4:
                helper.setBackgroundColor(R.id.type, Color.parseColor("#D7283E"));
                helper.setText(R.id.type, "中心型");
                break;
            default:
                helper.setGone(R.id.type, true);
                break;
        }
    }

    /**
     * Row layout that the base class inflates for each cooperative.
     */
    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_all_club_item;
    }

}
