package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.AllCommonAdapter;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * 全部评论 of a cooperative (type 1) or a course (type 2), a page more each time the list reaches
 * its end.
 */
public class AllCommonActivity extends TitleActivity {
    public static final int TYPE_COOPERATIVE = 1;
    public static final int TYPE_COURSE = 2;
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TYPE = "type";

    private String id;
    private int type;
    private AllCommonAdapter adapter;
    private TextView emptyView;
    private PageListResp<Comment> result;
    private int currentPage;
    private boolean loading;
    private boolean hasNextPage;

    public static void launch(Context context, String id, int type) {
        Intent intent = new Intent(context, AllCommonActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_list);
        setTitle(getString(R.string.all_comment_title));
        setRightTextBtnGone();
        id = getIntent().getStringExtra(EXTRA_ID);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_COOPERATIVE);

        emptyView = findViewById(R.id.screens_list_empty);
        emptyView.setText(R.string.all_comment_empty);
        RecyclerView list = findViewById(R.id.screens_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllCommonAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && hasNextPage) {
                    getComments(currentPage + 1);
                }
            }
        });
        getComments(0);
    }

    private void getComments(int page) {
        loading = true;
        IdPageableReq req = new IdPageableReq();
        req.setId(id);
        req.setCurrentPage(page);
        CommonResponseCallback<BaseResp<PageListResp<Comment>>> callback = new CommonResponseCallback<BaseResp<PageListResp<Comment>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<Comment>> resp) {
                loading = false;
                PageListResp<Comment> pageResult = resp.getResult();
                if (pageResult == null) return;
                currentPage = page;
                // The adapter shows one PageListResp; later pages are appended to its list.
                if (page == 0 || result == null || result.getList() == null) {
                    result = pageResult;
                    adapter.setResult(result);
                } else {
                    if (pageResult.getList() != null) {
                        result.getList().addAll(pageResult.getList());
                    }
                }
                hasNextPage = pageResult.isHasNextPage();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseResp<PageListResp<Comment>>> call, Throwable t) {
                super.onFailure(call, t);
                loading = false;
            }
        };
        if (type == TYPE_COURSE) {
            Services.serviceService.courseComments(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(callback);
        } else {
            Services.cooperativeService.cooperativeComments(KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(req)).enqueue(callback);
        }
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
