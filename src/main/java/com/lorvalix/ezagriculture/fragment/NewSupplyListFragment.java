/*
 * Shows a paged list of merchant supply products in a pull-to-refresh recycler view, filtered by
 * up to three classification levels. Refresh, a new filter and the first view setup all request
 * page 0. Load-more asks for the next page until the page count from the last reply is reached.
 * Each request is sent asynchronously, and its reply is handled by reading the shared currentPage
 * field: page 0 replaces the adapter's result, and any later page is appended to it. The adapter
 * must exist before any request returns, so setFilter relies on onViewCreated having run.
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
import com.lorvalix.ezagriculture.adapter.NewSupplyListAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import retrofit2.Call;

public class NewSupplyListFragment extends Fragment {
    private Unbinder bind;
    @BindView(R.id.new_supply_list_fragment_pullrv)
    PullLoadRecyclerView newSupplyListFragmentPullrv;
    private NewSupplyListAdapter adapter;
    /**
     * The last page reply received. It is overwritten by every successful reply, so loadMore
     * always compares against the newest page count.
     */
    private PageListResp<MerchantProduct> result;
    /**
     * Zero-based page of the latest request. The reply handler reads this field rather than the
     * requested page to choose between replacing and appending.
     */
    private int currentPage = 0;
    /**
     * Entries 0, 1 and 2 fill the first, second and third classification filters, and a null entry
     * leaves that level unset.
     */
    private District[] districts = new District[3];
    /**
     * Set to false once the last page is passed. Only refresh and setFilter set it back to true.
     */
    private boolean canPull = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_supply_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Takes a new classification filter and restarts paging from page 0 with load-more enabled
     * again.
     */
    public void setFilter(District[] districts) {
        this.districts = districts;
        canPull = true;
        currentPage = 0;
        getSupplyList(currentPage);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new NewSupplyListAdapter(getActivity());
        newSupplyListFragmentPullrv.setLayoutManager(2, 1);
        newSupplyListFragmentPullrv.setAdapter(adapter);
        getSupplyList(currentPage);

        newSupplyListFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getSupplyList(currentPage);
            }

            @Override
            public void loadMore() {
                // Example: with getPages() of 3, the first two load-more calls fetch pages 1 and
                // 2. The third raises currentPage to 3, which is not below 3, so paging stops with
                // a toast.
                if (canPull) {
                    currentPage++;
                    // With no reply yet, result is null and paging stops at once until the next
                    // refresh or filter.
                    if (result == null || currentPage >= result.getPages()) {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        newSupplyListFragmentPullrv.setLoadMoreCompleted();
                    } else {
                        getSupplyList(currentPage);
                    }
                }
                // Runs on every call, even when paging is off, so the load-more indicator is
                // always closed.
                newSupplyListFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds a query for the given page using the current filter, then sends it.
     */
    private void getSupplyList(int page) {
        QueryInfo queryInfo = new QueryInfo();
        queryInfo.setCurrentPage(page);
        // The array position, not the district, decides which classification level each id fills.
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
        Call<BaseResp<PageListResp<MerchantProduct>>> supplyListCall = Services.buySellService.supplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo));
        supplyListCall.enqueue(new CommonResponseCallback<BaseResp<PageListResp<MerchantProduct>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<MerchantProduct>> respBaseResp) {
                // Saved for every page so the page count used by loadMore stays current.
                result = respBaseResp.getResult();
                if (currentPage == 0) {
                    adapter.setResult(result);
                    adapter.notifyDataSetChanged();
                    newSupplyListFragmentPullrv.setRefreshCompleted();
                } else {
                    // Later pages are added into the list inside the adapter's page-0 result. If
                    // that list is absent, the new items are dropped, but the view still redraws.
                    if (adapter.getResult() != null && adapter.getResult().getList() != null) {
                        adapter.getResult().getList().addAll(result.getList());
                    }
                    adapter.notifyDataSetChanged();
                    newSupplyListFragmentPullrv.setLoadMoreCompleted();
                }
            }
        });
    }
}
