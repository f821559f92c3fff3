package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ClubDetailGongYingDetailAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * 供应: the whole supply list of one cooperative (extra "cooperativeId"), asked as ClubDetailActivity
 * asks for its preview (supplySource 2, sourceId the cooperative), a page more at the list's end.
 */
public class ClubDetailGongYingDetailActivity extends TitleActivity {

    private String cooperativeId;
    private ClubDetailGongYingDetailAdapter adapter;
    private TextView emptyView;
    private PageListResp<MerchantProduct> result;
    private int currentPage;
    private boolean loading;
    private boolean hasNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_list);
        setTitle(getString(R.string.club_supply_title));
        setRightTextBtnGone();
        cooperativeId = getIntent().getStringExtra("cooperativeId");

        emptyView = findViewById(R.id.screens_list_empty);
        emptyView.setText(R.string.club_supply_empty);
        RecyclerView list = findViewById(R.id.screens_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ClubDetailGongYingDetailAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && hasNextPage) {
                    getSupplyList(currentPage + 1);
                }
            }
        });
        getSupplyList(0);
    }

    private void getSupplyList(int page) {
        loading = true;
        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        req.setSupplySource(2);
        req.setSourceId(cooperativeId);
        Services.buySellService.supplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<PageListResp<MerchantProduct>>>() {
                    @Override
                    protected void successResp(BaseResp<PageListResp<MerchantProduct>> response) {
                        loading = false;
                        PageListResp<MerchantProduct> pageResult = response.getResult();
                        if (pageResult == null) return;
                        currentPage = page;
                        hasNextPage = pageResult.isHasNextPage();
                        // The adapter shows one PageListResp; later pages are appended to its list.
                        if (page == 0 || result == null || result.getList() == null) {
                            result = pageResult;
                            adapter.setResult(result);
                        } else if (pageResult.getList() != null) {
                            result.getList().addAll(pageResult.getList());
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageListResp<MerchantProduct>>> call, Throwable t) {
                        super.onFailure(call, t);
                        loading = false;
                    }
                });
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
}
