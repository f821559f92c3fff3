/*
 * Shows a paged list of tour entries for one cooperative, where tourType picks one of three
 * endpoints and cooperativeId goes into every request. Both values come from the arguments bundle
 * in onCreate or from the setters. refresh asks for page 0, and loadMore asks for the page number
 * carried by the last response. All three callbacks pass through showDatas, which keeps that
 * response, replaces or appends rows and sets the load-more state. The first request starts when
 * the base class calls getContentData, which invokes refresh.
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
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.ArrayList;
import java.util.List;

public class CountrySideTourListFragment extends ListFragment<Tour, BaseViewHolder> {

    /**
     * The values 1 to 3 select the endpoint in refresh and loadMore and are passed on to the
     * detail screen when an item is clicked.
     */
    public static final int TOUR_TYPE_HOME_STAY = 1; //农家乡

    public static final int TOUR_TYPE_FOOD = 2; //美食

    public static final int TOUR_TYPE_TRAVEL = 3; //景区或游乐场

    /**
     * Argument key read in onCreate; a missing key gives 0, which matches none of the three types,
     * so no request is made.
     */
    public static final String TOUR_TYPE = "tour_type";

    /**
     * Argument key for the cooperative id; a missing key leaves the id null in every request.
     */
    public static final String COOPERATIVE_ID = "cooperative_id";

    private int tourType;

    private String cooperativeId;

    /**
     * Response last handled by showDatas; loadMore reads its page number and next-page flag.
     */
    private PageListResp<Tour> result;

    private List<Tour> datas = new ArrayList<>();

    /**
     * Only stores the value; it takes effect with the next refresh or loadMore and triggers no
     * request itself.
     */
    public void setTourType(int tourType) {
        this.tourType = tourType;
    }

    public void setCooperativeId(String cooperativeId) {
        this.cooperativeId = cooperativeId;
    }

    /**
     * When arguments exist, both fields are overwritten from them, which replaces any values set
     * through the setters before onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tourType = getArguments().getInt(TOUR_TYPE);
            cooperativeId = getArguments().getString(COOPERATIVE_ID);
        }
    }

    /**
     * Uses the adapter's getItem and sends tourType along with the tour id, so the detail screen
     * matches the kind of list clicked.
     */
    @Override
    protected void onItemClick(BaseQuickAdapter adapterView, View view, int position) {
        Tour tour = (Tour) adapterView.getItem(position);
        CountryTripDetailActivity.launch(getActivity(), tourType, tour.getId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Always starts from page 0 for the current tourType; a value outside 1 to 3 issues no
     * request.
     */
    @Override
    protected void refresh() {
        super.refresh();
        switch (tourType) {
            case TOUR_TYPE_HOME_STAY:
                getHomeStayList(0);
                break;

            case TOUR_TYPE_FOOD:
                getFoodList(0);
                break;

            case TOUR_TYPE_TRAVEL:
                getTravelList(0);
                break;
        }
    }

    /**
     * Sends the pageNum of the last response as the next currentPage. For example, a response with
     * pageNum 2 and hasNextPage true leads to a request with currentPage 2. Nothing is requested
     * before the first response or after the last page.
     */
    @Override
    protected void loadMore() {
        super.loadMore();
        if (result == null) {
            return;
        }
        if (result.isHasNextPage()) {
            switch (tourType) {
                case TOUR_TYPE_HOME_STAY:
                    getHomeStayList(result.getPageNum());
                    break;

                case TOUR_TYPE_FOOD:
                    getFoodList(result.getPageNum());
                    break;

                case TOUR_TYPE_TRAVEL:
                    getTravelList(result.getPageNum());
                    break;
            }
        }

    }

    /**
     * Each of the three loaders builds an IdPageableReq with cooperativeId and the page, posts it
     * as JSON to its own endpoint and hands the body to showDatas.
     */
    private void getHomeStayList(int currentPage) {

        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);

        Services.cooperativeService.cooperativeHomestay(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<Tour>> body) {

                        showDatas(body);
                    }
                });
    }

    private void getFoodList(int currentPage) {

        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);
        Services.cooperativeService.foodList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<Tour>> body) {

                        showDatas(body);
                    }
                });
    }

    private void getTravelList(int currentPage) {

        IdPageableReq req = new IdPageableReq();
        req.setId(cooperativeId);
        req.setCurrentPage(currentPage);
        Services.cooperativeService.playList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Tour>>>() {

                    @Override
                    protected void successResp(BaseResp<PageListResp<Tour>> body) {

                        showDatas(body);
                    }
                });
    }

    /**
     * Stores the response, then replaces the rows when pageNum is 1 or lower and appends them
     * otherwise. hasNextPage decides between loadMoreComplete and loadMoreEnd.
     */
    private void showDatas(BaseResp<PageListResp<Tour>> body) {
        result = body.getResult();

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

    /**
     * Calling refresh here means every time the base class asks for content data, a page-0 request
     * for the current tourType is sent before the initial list is returned.
     */
    @Override
    protected List<Tour> getContentData() {
        refresh();
        return datas;
    }

    /**
     * Shows the no_image drawable when the image URL is empty or null, and prefixes the address
     * with a fixed label.
     */
    @Override
    protected void convertEntityToView(BaseViewHolder helper, Tour tour) {
        if (!TextUtils.isEmpty(tour.getMap().getImgUrl())) {
            Glide.with(this).load(tour.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.icon));
        } else {
            helper.setImageResource(R.id.icon, R.drawable.no_image);
        }
        helper.setText(R.id.name, tour.getTitle());
        helper.setText(R.id.address, "地址:" + tour.getAddress());
        helper.setText(R.id.hint, tour.getIntroduce());
    }

    /**
     * Row layout inflated for each tour entry.
     */
    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_home_stay_item;
    }


}
