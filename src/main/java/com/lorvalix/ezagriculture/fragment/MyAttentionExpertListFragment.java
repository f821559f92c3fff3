/*
 * Shows the experts the user follows as a list, fetched page by page from the mine service and
 * passed to the ListFragment base. The page to request is kept in the currentPage field. refresh
 * resets it to 0, loadMore advances it, and the failure handler steps it back so that the same
 * page is asked for again. The success callback reads currentPage to decide between replacing and
 * appending rows. The select flag set by isSelect makes a row tap toggle that row's selected mark.
 * convertEntityToView turns the expert's numeric online, professional and level codes into an icon
 * and text labels.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertDetailActivityTwo;
import com.lorvalix.ezagriculture.eventBean.ReFreshZhuanJia;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.AttentionResq;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.TypePageableReq;
import com.lorvalix.ezagriculture.net.bean.attention.ExpertMapBean;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyAttentionExpertListFragment extends ListFragment<AttentionResq<ExpertMapBean>, BaseViewHolder> {

    /**
     * Last page reply received. loadMore needs its page count, so load-more does nothing until the
     * first reply has arrived.
     */
    private PageListResp<AttentionResq<ExpertMapBean>> result;
    private List<AttentionResq<ExpertMapBean>> list = new ArrayList<>();
    /**
     * Page most recently requested; it starts at 0 for the first page, and the callbacks compare
     * against it.
     */
    private int currentPage = 0;
    private boolean select;

    public PageListResp<AttentionResq<ExpertMapBean>> getResult() {
        return result;
    }

    public void setResult(PageListResp<AttentionResq<ExpertMapBean>> result) {
        this.result = result;
    }

    /**
     * Delivered on the main thread because setRefresh clears the adapter and notifies its views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRefreshEvent(ReFreshZhuanJia eventBean) {
        setRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ReFreshZhuanJia events reach this
        // fragment at any point between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否选择
     *
     * @param select
     */
    public void isSelect(boolean select) {
        this.select = select;
        // Leaving selection mode clears the ticks on every row the adapter holds.
        if (!select) {
            for (int i = 0; i < getRecycleAdapter().getData().size(); i++) {
                ((AttentionResq<ExpertMapBean>) getRecycleAdapter().getData().get(i)).setSelected(false);
            }
            getRecycleAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionResq<ExpertMapBean> attentionResq = (AttentionResq<ExpertMapBean>) adapter.getData().get(position);
        // In selection mode a tap only flips the row's mark and redraws that row, and returns
        // before opening any screen.
        if (select) {
            if (attentionResq.isSelected()) {
                attentionResq.setSelected(false);
            } else {
                attentionResq.setSelected(true);
            }
            adapter.notifyItemChanged(position);
            return;
        }
        // Outside selection mode the tap opens the expert detail, passing the specialist id and
        // the user name from the row's map.
        ExpertDetailActivityTwo.launch(getContext(), attentionResq.getMap().getSpecialistId(), attentionResq.getMap().getUserName());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    public void setRefresh() {
        // The shown rows are emptied first, so stale experts are not displayed while page 0 is
        // fetched again.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    @Override
    protected void refresh() {
        // Resetting to 0 makes the success callback replace the rows instead of appending to them.
        currentPage = 0;
        getMyExpertList(currentPage);
    }

    private void getMyExpertList(final int pageNum) {
        TypePageableReq typePageableReq = new TypePageableReq();
        typePageableReq.setCurrentPage(pageNum);
        // The type value is fixed for this list; only the page number changes from one request to
        // the next.
        typePageableReq.setType(4);
        Services.mineService.myAttentionExpert(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(typePageableReq)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<AttentionResq<ExpertMapBean>>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<AttentionResq<ExpertMapBean>>> response) {
                result = response.getResult();
                // This reads the field rather than pageNum, so the choice follows the page being
                // tracked at the moment the reply arrives.
                if (currentPage == 0) {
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

            @Override
            public void onFailure(Call<BaseResp<PageListResp<AttentionResq<ExpertMapBean>>>> call, Throwable t) {
                super.onFailure(call, t);
                // Only a failed load-more step is undone, and only while the counter still points
                // at the failed page. For example, loadMore moves currentPage from 1 to 2, page 2
                // fails, the counter returns to 1, and the next loadMore asks for page 2 again. A
                // failed page 0 leaves the counter at 0.
                if (pageNum > 0 && currentPage == pageNum) {
                    currentPage--;
                }
                loadMoreFail();
            }
        });
    }

    @Override
    protected void loadMore() {
        // Without a first reply there is no page count to compare against, so nothing is requested
        // and the counter stays as it is.
        if (result == null) return;
        currentPage++;
        // A request goes out only while the advanced counter is below result.getPages(). With
        // getPages() of 3, the steps to 1 and 2 send requests and the step to 3 does not.
        if (result != null && currentPage < result.getPages()) {
            getMyExpertList(currentPage);
        }
    }

    @Override
    protected List<AttentionResq<ExpertMapBean>> getContentData() {
        // Starts the asynchronous fetch and returns the still-empty list field; the loaded rows
        // arrive later through setNewDatas.
        refresh();
        return list;
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_expert_item_select;
    }


    @Override
    protected void convertEntityToView(@NonNull BaseViewHolder helper, AttentionResq<ExpertMapBean> entity) {
        ImageView img = helper.getView(R.id.avatar);
        // Glide loads the avatar into the row with the shared avatar request options.
        Glide.with(getContext())
                .load(entity.getMap().getImgUrl())
                .apply(GlideUtils.getAvatarReqOptions())
                .into(img);
        helper.setText(R.id.name, entity.getMap().getUserName());
        // An online code of 1 shows the online icon. Any other code, or a missing detail, shows
        // the offline icon.
        if (entity != null && entity.getMap() != null && entity.getMap().getDetail() != null) {
            if (entity.getMap().getDetail().getOnline() == 1) {
                helper.setImageResource(R.id.online_state, R.drawable.online);
            } else {
                helper.setImageResource(R.id.online_state, R.drawable.offline);
            }
        } else {
            helper.setImageResource(R.id.online_state, R.drawable.offline);
        }

        // Professional codes 1 to 6 map to title text and any other code gives an empty label; the
        // label is written only when the detail exists.
        if (entity != null && entity.getMap() != null && entity.getMap().getDetail() != null) {
            String p;
            switch (entity.getMap().getDetail().getProfessional()) {
                case 1:
                    p = "教授";
                    break;
                case 2:
                    p = "副教授";
                    break;
                case 3:
                    p = "研究员";
                    break;
                case 4:
                    p = "副研究员";
                    break;
                case 5:
                    p = "讲师";
                    break;
                case 6:
                    p = "高级工程师/园艺师";
                    break;
                default:
                    p = "";
                    break;
            }
            helper.setText(R.id.position, p);
        }

        // Level codes 1 to 3 map to level text and any other code gives an empty string; the label
        // is written only when the detail exists.
        if (entity != null && entity.getMap() != null && entity.getMap().getDetail() != null) {
            String level;
            switch (entity.getMap().getDetail().getLevel()) {
                case 1:
                    level = "省直及以上";
                    break;
                case 2:
                    level = "市直";
                    break;
                case 3:
                    level = "县直及以下";
                    break;
                default:
                    level = "";
                    break;
            }
            helper.setText(R.id.level, level);
        }

        // The introduction text is written only when the map and its resume text are present.
        if (entity.getMap() != null && entity.getMap().getIndividualResume() != null) {
            helper.setText(R.id.introduction, entity.getMap().getIndividualResume());
        }

        if (entity != null && entity.getMap() != null && entity.getMap().getDetail() != null){
            // The consult count is formatted as a decimal after the fixed label prefix.
            helper.setText(R.id.answeredCount, String.format("咨询量：%d", entity.getMap().getDetail().getConsultCount()));
        }

        // setGone shows the tick view only for a selected row and hides it otherwise.
        helper.setGone(R.id.select, entity.isSelected());
    }
}
