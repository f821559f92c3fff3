/*
 * Shows a two-column product list from the buy/sell service, filtered by up to three
 * classification levels and loaded one page at a time. The first load, pull-to-refresh and
 * setFilter each reset to page 0. loadMore steps the page count up until it reaches the server's
 * page total. The reply handler reads currentPage to choose between replacing the adapter's data
 * and appending to its list. canPull stops further load-more requests once the pages run out.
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
import com.lorvalix.ezagriculture.adapter.NewBuySellExcellentProductListAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.QueryInfo;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

public class NewBuySellExcellentProductListFragment extends Fragment {
    private Unbinder bind;
    @BindView(R.id.new_buy_sell_excellent_product_list_fragment_pullrv)
    PullLoadRecyclerView newBuySellExcellentProductListFragmentPullrv;
    private NewBuySellExcellentProductListAdapter adapter;
    private PageListResp<Product> result;
    /**
     * Zero-based page index; the reply handler reads this field rather than the request argument,
     * so it must be set before each request is sent.
     */
    private int currentPage = 0;
    /**
     * Filter ids by level, index 0 to 2; a null slot means that level is not filtered.
     */
    private District[] districts = new District[3];
    /**
     * Becomes false once the last page is passed, which stops further load-more requests.
     */
    private boolean canPull = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_buy_sell_excellent_product_list, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaces the whole filter array and reloads from page 0; only indexes 0 to 2 reach the
     * query.
     */
    public void setFilter(District[] districts) {
        this.districts = districts;
        canPull = true;
        currentPage = 0;
        getExcellentProductList(currentPage);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NewBuySellExcellentProductListAdapter(getActivity());
        newBuySellExcellentProductListFragmentPullrv.setLayoutManager(2, 1);
        newBuySellExcellentProductListFragmentPullrv.setAdapter(adapter);
        getExcellentProductList(currentPage);

        newBuySellExcellentProductListFragmentPullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                canPull = true;
                currentPage = 0;
                getExcellentProductList(currentPage);
            }

            @Override
            public void loadMore() {
                // canPull stays false after the last page is reached and is set back to true by a
                // pull-to-refresh or a new filter.
                if (canPull) {
                    currentPage += 1;
                    // With getPages() equal to 3, pages 0, 1 and 2 are fetched; reaching 3, or
                    // having no reply yet, ends paging with a toast.
                    if (result != null && currentPage < result.getPages()) {
                        getExcellentProductList(currentPage);
                    } else {
                        canPull = false;
                        ToastUtils.showShort("没有更多数据");
                        newBuySellExcellentProductListFragmentPullrv.setLoadMoreCompleted();
                    }
                }
                // Runs on every call, so the load-more indicator also stops when canPull is false
                // and no request is made.
                newBuySellExcellentProductListFragmentPullrv.setLoadMoreCompleted();
            }
        });
    }

    private void getExcellentProductList(int pageNum) {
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

        Services.buySellService.excellentProductList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(queryInfo)).enqueue(new CommonResponseCallback<BaseResp<PageListResp<Product>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Product>> body) {
                result = body.getResult();
                // On page 0 the adapter takes the whole new result, which drops earlier rows;
                // later pages are added to the list the adapter already holds.
                if (currentPage == 0) {
                    adapter.setResult(result);
                    adapter.notifyDataSetChanged();
                    newBuySellExcellentProductListFragmentPullrv.setRefreshCompleted();
                } else {
                    if (adapter.getResult().getList() != null) {
                        // Appending into the adapter's own list is what shows the new rows after
                        // notifyDataSetChanged; it requires setResult to have run for page 0
                        // first.
                        adapter.getResult().getList().addAll(result.getList());
                    }
                    adapter.notifyDataSetChanged();
                    newBuySellExcellentProductListFragmentPullrv.setLoadMoreCompleted();
                }
            }
        });
    }
}
