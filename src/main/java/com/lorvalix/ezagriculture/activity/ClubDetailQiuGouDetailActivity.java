/*
 * Pages through the buying requests published for the cooperative named by the cooperativeId extra
 * and lists them one per row. page builds a PageableReq from the page number, publishStatus 2 and
 * that id as gfcId, then sends it as JSON with the current token and key. show hands each result
 * to the adapter.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.ClubDetailQiuGouDetailAdapter;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.PageableReq;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import retrofit2.Call;

/**
 * 求购: the whole buying list of one cooperative (extra "cooperativeId"), asked as ClubDetailActivity
 * asks for its preview (publishStatus 2, gfcId the cooperative).
 */
public class ClubDetailQiuGouDetailActivity extends PagedListActivity<BuyingProduct> {

    private ClubDetailQiuGouDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ClubDetailQiuGouDetailAdapter(this);
        setUp(R.string.club_buying_title, R.string.club_buying_empty, new LinearLayoutManager(this), adapter);
    }

    @Override
    protected Call<BaseResp<PageListResp<BuyingProduct>>> page(int page) {
        PageableReq req = new PageableReq();
        req.setCurrentPage(page);
        // The setter takes a long, hence 2L. BuyingDetailActivity reads the same status 2 when
        // deciding whether to offer the link to the cooperative.
        req.setPublishStatus(2L);
        req.setGfcId(getIntent().getStringExtra("cooperativeId"));
        return Services.buySellService.buyingList(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req));
    }

    @Override
    protected void show(PageListResp<BuyingProduct> result) {
        adapter.setResult(result);
    }
}
