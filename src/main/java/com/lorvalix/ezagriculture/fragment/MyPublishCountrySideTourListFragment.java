/*
 * Lists the user's published country-tour entries in pages, with pull-to-refresh, load-more and a
 * selection mode controlled through isSelect. Each request goes to
 * mineService.myCountrySideTourList with a supply source taken from the arguments: 2 when isNei is
 * set, with the gfcId argument as the source id, and 1 otherwise. showDatas stores the response in
 * result, fills or extends the list and updates the load-more footer, and loadMore reads result to
 * request the following page. Outside selection mode a tap opens the detail screen chosen by the
 * item's server type.
 */
package com.lorvalix.ezagriculture.fragment;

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
import com.lorvalix.ezagriculture.activity.CountryTripDetailActivity;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡旅-我的发布
 */
public class MyPublishCountrySideTourListFragment extends ListFragment<Tour, BaseViewHolder> {
    /**
     * 农家乐
     */
    public static final int TOUR_TYPE_HOME_STAY = 1;
    /**
     * 农家餐饮
     */
    public static final int TOUR_TYPE_FOOD = 2;
    /**
     * 农家旅游
     */
    public static final int TOUR_TYPE_TRAVEL = 3;
    /**
     * Argument keys read in onCreate.
     */
    public static final String TOUR_TYPE = "tour_type";
    public static final String COOPERATIVE_ID = "cooperative_id";
    private int tourType;
    private String cooperativeId;
    /**
     * Empty list handed back by getContentData; the rows themselves come from setNewDatas and
     * addDatas.
     */
    private List<Tour> datas = new ArrayList<>();
    /**
     * Last page response; null until the first request succeeds.
     */
    private PageListResp<Tour> result;
    /**
     * When true, taps toggle the selected flag rather than opening details.
     */
    private boolean select;

    /**
     * 是否选中
     *
     * @param select
     */
    public void isSelect(boolean select) {
        this.select = select;
        // All loaded items are unflagged, including items from earlier pages that were added
        // through addDatas.
        if (!select) {
            if (getRecycleAdapter() != null) {
                for (Object item : getRecycleAdapter().getData()) {
                    ((Tour) item).setSelected(false);
                }
                getRecycleAdapter().notifyDataSetChanged();
            }
        }
    }

    public void setRefresh() {
        // Rows are emptied and redrawn before the first page is fetched again.
        getRecycleAdapter().getData().clear();
        getRecycleAdapter().notifyDataSetChanged();
        refresh();
    }

    /**
     * Gives a host the last page response; it is null before the first load.
     */
    public PageListResp<Tour> getResult() {
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tourType stays 0 and cooperativeId stays null.
        if (getArguments() != null) {
            tourType = getArguments().getInt(TOUR_TYPE);
            cooperativeId = getArguments().getString(COOPERATIVE_ID);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Tour tour = (Tour) adapter.getItem(position);
        if (select) {
            // Selection is kept only on each Tour's flag, and notifyItemChanged redraws just this
            // row.
            if (tour.isSelected()) {
                tour.setSelected(false);
            } else {
                tour.setSelected(true);
            }
            adapter.notifyItemChanged(position);
        } else {
            // Server types 1 and 2 are passed to the detail screen swapped: type 1 launches with 2
            // and type 2 launches with 1, while type 3 keeps 3. Any other type does nothing on
            // tap.
            switch (tour.getServerType()) {
                case 1://农家乐
                    CountryTripDetailActivity.launch(view.getContext(), 2, tour.getId());
                    break;
                case 2://农家餐饮
                    CountryTripDetailActivity.launch(view.getContext(), 1, tour.getId());
                    break;
                case 3://农家旅游
                    CountryTripDetailActivity.launch(view.getContext(), 3, tour.getId());
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void refresh() {
        // The base refresh runs first, then page 0 is requested.
        super.refresh();
        getMyTourList(0);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // No request is possible until a page response has arrived.
        if (result == null)
            return;
        // The next request sends the pageNum of the last response as currentPage.
        if (result.isHasNextPage())
            getMyTourList(result.getPageNum());
    }

    private void getMyTourList(int currentPage) {
        PageableReq pageableReq = new PageableReq();
        pageableReq.setCurrentPage(currentPage);

        Bundle bundle = getArguments();
        // Without arguments or with isNei false, supply source 1 is used and no source id is set.
        if (bundle != null && bundle.getBoolean("isNei")) {
            pageableReq.setSupplySource(2);
            pageableReq.setSourceId(bundle.getString("gfcId"));
        } else
            pageableReq.setSupplySource(1);

        Services.mineService.myCountrySideTourList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(pageableReq))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Tour>> resp) {
                        showDatas(resp);
                    }
                });
    }

    private void showDatas(BaseResp<PageListResp<Tour>> resp) {
        result = resp.getResult();
        // The response's page number picks the action: 0 or 1 replaces the shown rows, while 2 or
        // more appends to them.
        if (result.getPageNum() <= 1)
            setNewDatas(result.getList());
        else
            addDatas(result.getList());
        // The load-more footer stays active only while the server reports another page.
        if (result.isHasNextPage())
            loadMoreComplete();
        else
            loadMoreEnd();
    }

    @Override
    protected List<Tour> getContentData() {
        refresh();
        // datas is returned while refresh loads the first page asynchronously.
        return datas;
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_home_stay_item;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Tour item) {
        // With an empty image URL, the placeholder drawable is shown instead of a network load.
        if (!TextUtils.isEmpty(item.getMap().getImgUrl())) {
            Glide.with(this).load(item.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.icon));
        } else {
            helper.setImageResource(R.id.icon, R.drawable.no_image);
        }

        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.address, item.getAddress());
        helper.setText(R.id.hint, item.getIntroduce());
        // Both branches set the background, because recycled rows keep the previous one.
        if (item.isSelected()) {
            helper.itemView.setBackgroundResource(R.drawable.selected);
        } else {
            helper.itemView.setBackgroundColor(helper.itemView.getContext().getColor(R.color.white));
        }
    }

}
