/*
 * Pages through the supply list of the cooperative named by the cooperativeId extra and shows it
 * in a two-column grid. page builds a PageableReq from the page number, supply source 2 and that
 * id, then sends it as JSON with the current token and key. show hands each result to the adapter.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ClubDetailGongYingDetailAdapter;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import retrofit2.Call;

/**
 * 供应: the whole supply list of one cooperative (extra "cooperativeId"), asked as ClubDetailActivity
 * asks for its preview (supplySource 2, sourceId the cooperative).
 */
public class ClubDetailGongYingDetailActivity extends PagedListActivity<MerchantProduct> {

    private ClubDetailGongYingDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ClubDetailGongYingDetailAdapter(this);
        // The grid is two columns wide, so items fill each row left to right, two per row.
        setUp(R.string.club_supply_title, R.string.club_supply_empty, new GridLayoutManager(this, 2), adapter);
    }

    @Override
    protected Call<BaseResp<PageListResp<MerchantProduct>>> page(int page) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        req.setSupplySource(2);
        // If the extra is missing, sourceId is left null.
        req.setSourceId(getIntent().getStringExtra("cooperativeId"));
        return Services.buySellService.supplyList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req));
    }

    @Override
    protected void show(PageListResp<MerchantProduct> result) {
        adapter.setResult(result);
    }
}
