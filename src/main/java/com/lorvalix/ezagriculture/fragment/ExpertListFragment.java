/*
 * Shows a paged list of experts from the expert service and lets the user narrow it by an address
 * array and a technical-category array. refresh and loadMore choose a request builder: the
 * filtered one when either array is non-empty, the unfiltered one otherwise. Both send the request
 * as JSON and pass the reply to showRespData, which replaces or appends rows and tells the list
 * whether more pages remain. The last reply is kept in result, and loadMore reads its page number
 * and next-page flag. Setting either filter reloads from page 0.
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
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.FilterExpertReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import java.util.List;

import retrofit2.Call;

public class ExpertListFragment extends ListFragment<Expert, BaseViewHolder> {

    private int currentPage;

    /**
     * Last page reply received; it stays null until the first reply arrives, so loadMore does
     * nothing before then. Its page number becomes the page that the next loadMore asks for.
     */
    private PageListResp<Expert> result;

    /**
     * Address filter set by setAddressFilter; null or an empty array means no address filter.
     */
    private District[] selectedCity;

    /**
     * Category filter set by setTypeFilter; when both filters are present, one request carries
     * both of them.
     */
    private TechCategory[] selectedTechCategory;

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds the Expert rows from showRespData, so the cast holds. The detail
        // screen gets the specialist id and the display name from the nested map.
        Expert expert = (Expert) adapter.getData().get(position);
        ExpertDetailActivityTwo.launch(getContext(),expert.getSpecialistId(),expert.getMap().getUserName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enablePullPush();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // A non-empty array in either filter selects the filtered request. Clearing both, with
        // null or length 0, falls back to the full list, and both paths start at page 0.
        if ((selectedCity != null && selectedCity.length > 0) || (selectedTechCategory != null && selectedTechCategory.length > 0)) {
            getFilteExpertList(0);
        } else {
            getAllExpertList(0);
        }
    }

    /**
     * 专家信息（根据行政区编码和所属主/次/子领域编码）
     */
    private void getFilteExpertList(int page) {
        FilterExpertReq req = getFilterReq(page);
        Services.expertService.expertList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Expert>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Expert>> resp) {
                        showRespData(resp);
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageListResp<Expert>>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed call, including a failed first page, marks load-more as failed
                        // instead of leaving it running.
                        loadMoreFail();
                    }
                });
    }

    private FilterExpertReq getFilterReq(int page) {
        FilterExpertReq req = new FilterExpertReq();
        req.setCurrentPage(page);
        if (selectedCity != null && selectedCity.length > 0) {
            // Index 0 of the address array is never read here; indices 1 to 3 go to city, county
            // and town, so a non-empty array needs at least four slots or this throws.
            if (selectedCity[1] != null) req.setCity(selectedCity[1].getCode());
            if (selectedCity[2] != null) req.setCounty(selectedCity[2].getCode());
            if (selectedCity[3] != null) req.setTown(selectedCity[3].getCode());
        }
        if (selectedTechCategory != null && selectedTechCategory.length > 0) {
            // Indices 0 to 2 map to first, second and third domain; a non-empty array needs at
            // least three slots.
            if (selectedTechCategory[0] != null) req.setFirstDomain(selectedTechCategory[0].getDomain());
            if (selectedTechCategory[1] != null) req.setSecondDomain(selectedTechCategory[1].getDomain());
            if (selectedTechCategory[2] != null) req.setThirdDomain(selectedTechCategory[2].getDomain());
        }
        return req;
    }

    /**
     * 查询所有专家信息（分页）
     */
    private void getAllExpertList(int page) {

        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        Services.expertService.expertList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<Expert>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<Expert>> resp) {
                        showRespData(resp);
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageListResp<Expert>>> call, Throwable t) {
                        super.onFailure(call, t);
                        loadMoreFail();
                    }
                });
    }

    private void showRespData(BaseResp<PageListResp<Expert>> resp) {
        // A page number of 1 or less counts as a fresh first page and replaces the list. A higher
        // number is appended, e.g. pageNum 3 adds its rows below those already shown.
        result = resp.getResult();
        if (result.getPageNum() <= 1)
            setNewDatas(result.getList());
        else
            addDatas(result.getList());
        // hasNextPage decides whether the list may ask for more again or shows that it has reached
        // the end.
        if (result.isHasNextPage())
            loadMoreComplete();
        else
            loadMoreEnd();
    }


    @Override
    protected void loadMore() {
        super.loadMore();
        // Returns early when load-more fires before any reply has set result.
        if (result == null) return;
        if (result.isHasNextPage()) {
            // Uses the same filter test as refresh, so later pages stay filtered. The page sent is
            // the last reply's pageNum, so the server's numbering decides which page comes next.
            if ((selectedCity != null && selectedCity.length > 0) || (selectedTechCategory != null && selectedTechCategory.length > 0))
                getFilteExpertList(result.getPageNum());
            else
                getAllExpertList(result.getPageNum());
        } else {
            loadMoreEnd();
        }

    }

    @Override
    protected List<Expert> getContentData() {
        // Starts an asynchronous load and returns null; the rows arrive later through
        // showRespData, not through this return value.
        refresh();

        return null;
    }

    @Override
    protected void convertEntityToView(BaseViewHolder helper, Expert item) {
        Glide.with(getContext())
                .load(item.getMap().getImgUrl())
                .apply(GlideUtils.getAvatarReqOptions())
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.getMap().getUserName());
        // Only the value 1 counts as online; any other value shows the offline icon.
        if (item.getMap().getOnline() == 1) {
            helper.setImageResource(R.id.online_state, R.drawable.online);
        } else {
            helper.setImageResource(R.id.online_state, R.drawable.offline);
        }

        String positionStr = "";
        // Codes 1 to 6 pick a title; any other code leaves the field blank.
        switch (item.getProfessional()) {
            case 1:
                positionStr = "教授";
                break;
            case 2:
                positionStr = "副教授";
                break;
            case 3:
                positionStr = "研究员";
                break;
            case 4:
                positionStr = "副研究员";
                break;
            case 5:
                positionStr = "讲师";
                break;
            case 6:
                positionStr = "高级工程师/园艺师";
                break;
        }
        helper.setText(R.id.position, positionStr);
        String levelStr = "";//1：省直及以上；2：市直；3 县直及以下
        switch (item.getLevel()) {
            case 1:
                levelStr = "省直及以上";
                break;
            case 2:
                levelStr = "市直";
                break;
            case 3:
                levelStr = "县直及以下";
                break;
        }
        helper.setText(R.id.level, levelStr);
        helper.setText(R.id.introduction, item.getIndividualResume());
        // %d formats the consult count as an integer inside the fixed label.
        helper.setText(R.id.answeredCount, String.format("咨询量：%d",item.getConsultCount()));
    }

    /**
     * Replaces the address filter and reloads at once from page 0; pass null or an empty array to
     * drop it. A non-empty array needs at least four slots, because getFilterReq reads indices 1
     * to 3.
     */
    public void setAddressFilter(District[] address) {
        this.selectedCity = address;
        refresh();
    }

    /**
     * Replaces the category filter and reloads at once from page 0. A non-empty array needs at
     * least three slots, because getFilterReq reads indices 0 to 2.
     */
    public void setTypeFilter(TechCategory[] techCategories) {
        this.selectedTechCategory = techCategories;
        refresh();
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.layout_expert_item;
    }

}
