/*
 * Shows a single-column list of buying requests from the buy/sell service, filtered by up to three
 * classification levels and paged by a zero-based page counter. The first load, pull-to-refresh
 * and setFilter each fetch page 0. loadMore advances the counter until it equals the server's page
 * total. The reply handler replaces the adapter's result on page 0 and appends to its list on
 * later pages. canPull blocks further load-more requests after the last page.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.NewBuyingListAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

public class NewBuyingListFragment extends Fragment {
    private Unbinder bind;
    @BindView(R.id.new_buying_list_fragment_pullrv)
    PullLoadRecyclerView newBuyingListFragmentPullrv;
    private NewBuyingListAdapter adapter;
    private PageListResp<BuyingProduct> result;
    /**
     * Zero-based page index; the reply handler reads this field to choose between replacing and
     * appending, so it is set before each request.
     */
    private int currentPage = 0;
    /**
     * Classification filter ids by level, index 0 to 2; null slots are left out of the query.
     */
    private District[] districts = new District[3];
    /**
     * Becomes false after the last page and is set back to true only by refresh or setFilter.
     */
    private boolean canPull = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_buying_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Resets paging and requests page 0 with the new levels; a reply then replaces the whole list.
     */
    public void setFilter(District[] districts) {
        this.districts = districts;
        canPull = true;
        currentPage = 0;
        getBuyingList(currentPage);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NewBuyingListAdapter(getActivity());
        // Unlike the product list, this one is laid out in a single column.
        newBuyingListFragmentPullrv.setLayoutManager(1, 1);
        newBuyingListFragmentPullrv.setAdapter(adapter);
        getBuyingList(currentPage);

        newBuyingListFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getBuyingList(currentPage);
            }

            @Override
            public void loadMore() {
                // canPull is set back to true only by a pull-to-refresh or a new filter after the
                // last page has been reached.
                if (canPull) {
                    currentPage += 1;
                    // If getPages() is 2, pages 0 and 1 load; the third call raises currentPage to
                    // 2, so paging ends with a toast.
                    if (result != null && currentPage < result.getPages()) {
                        getBuyingList(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        newBuyingListFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs whether or not a request was sent, so the load-more indicator never stays
                // active when canPull is false.
                newBuyingListFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    private void getBuyingList(int pageNum) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setCurrentPage(pageNum);
        //字典表中划分至三级，查询数据时传入对应级数的参数
        for (int i = 0; i < districts.length; i++) {
            if (districts[i] != null) {
                switch (i) {
                    case 0:
                        queryInfo.setFirstClassification(districts[i].getId());
                        break;
                    case 1:
                        queryInfo.setSecondClassification(districts[i].getId());
                        break;
                    case 2:
                        queryInfo.setThirdClassification(districts[i].getId());
                        break;
                }
            }
        }

        Services.buySellService.buyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<BuyingProduct>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<BuyingProduct>> body) {
                result = body.getResult();
                // Page 0 hands the adapter the whole new result; later pages append to its
                // existing list.
                if (currentPage == 0) {
                    adapter.setResult(result);
                    adapter.notifyDataSetChanged();
                    newBuyingListFragmentPullrv.setRefreshCompleted();
                } else {
                    // If the adapter has no result yet, the page is dropped and the view is simply
                    // redrawn.
                    if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                        adapter.getResult().getList().addAll(result.getList());
                    }
                    adapter.notifyDataSetChanged();
                    newBuyingListFragmentPullrv.setLoadMoreCompleted();
                }
            }
        });
    }
}
