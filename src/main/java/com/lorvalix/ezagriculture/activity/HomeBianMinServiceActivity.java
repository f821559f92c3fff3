/*
 * Shows convenience-service entries from the home service in a four-column grid, and tapping an
 * entry opens ShareWebActivity with that entry's URL and title. onCreate binds the views and
 * builds the grid and its adapter over the shared convenienceServerDatas list before it enqueues
 * the request. The success callback then refills that same list and notifies the adapter, or shows
 * the "no" text view instead of the grid. onResume and onPause report the page to MobclickAgent.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.IconTextListAdaper;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Convenience;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeBianMinServiceActivity extends TitleActivity {

    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.home_convenience_server_list)
    RecyclerView homeConvenienceServerList;
    /**
     * The adapter is built over this same list, so the callback refills it in place and calls
     * notifyDataSetChanged instead of handing the adapter new data.
     */
    private List<Convenience> convenienceServerDatas = new ArrayList<>();
    /**
     * Holds the number of response entries whose URL is empty; it is compared with the response
     * size to choose between the grid and the empty view.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bian_min_service);
        ButterKnife.bind(this);
        setTitle("便民服务");
        setRightTextBtnGone();
        // The grid and its adapter must exist before the request is enqueued, because the callback
        // calls getAdapter() on the RecyclerView.
        initconvenienceServer();
        initConvenienceServerData();
    }

    /**
     * 便民服务列表
     */
    private void initconvenienceServer() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        homeConvenienceServerList.setLayoutManager(gridLayoutManager);

        BaseQuickAdapter convenienceServerAdapter = new IconTextListAdaper<>(R.layout.layout_icon_text, convenienceServerDatas);
        convenienceServerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data, which is convenienceServerDatas, so each
            // item is a Convenience.
            Convenience convenience = (Convenience) adapter.getData().get(position);
            ShareWebActivity.launch(this, convenience.getConvenienceUrl(), convenience.getConvenienceTitle());
        });
        homeConvenienceServerList.setAdapter(convenienceServerAdapter);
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

    private void initConvenienceServerData() {
        Services.homeService.conveniences(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(EmptyBean.getInstance()))
                .enqueue(new CommonResponseCallback<BaseResp<List<Convenience>>>() {
            @Override
            protected void successResp(BaseResp<List<Convenience>> resp) {
                // A null result and an empty result both lead to the empty view in the else
                // branch.
                if (resp.getResult() != null && resp.getResult().size() > 0) {
                    for (int i = 0; i < resp.getResult().size(); i++) {
                        // TextUtils.isEmpty is true for both null and "", so entries with either
                        // kind of URL are counted.
                        if (TextUtils.isEmpty(resp.getResult().get(i).getConvenienceUrl())){
                            count++;
                        }
                    }
                    // The empty view shows only when every entry lacks a URL. With 3 entries and
                    // no URLs, count is 3, which equals the size. With 3 entries and one URL, the
                    // grid shows all 3 entries, including the two without URLs.
                    if (count==resp.getResult().size()){
                        no.setVisibility(View.VISIBLE);
                        homeConvenienceServerList.setVisibility(View.GONE);
                    }else {
                        no.setVisibility(View.GONE);
                        homeConvenienceServerList.setVisibility(View.VISIBLE);
                        // Clearing before addAll means the list holds exactly the latest response
                        // and nothing accumulates from earlier data.
                        convenienceServerDatas.clear();
                        convenienceServerDatas.addAll(resp.getResult());
                        homeConvenienceServerList.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    no.setVisibility(View.VISIBLE);
                    homeConvenienceServerList.setVisibility(View.GONE);
                }
            }

        });
    }
}
