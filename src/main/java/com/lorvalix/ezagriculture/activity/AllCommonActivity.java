/*
 * Shows the comments of one cooperative or course as a paged list, as a PagedListActivity. launch
 * puts the target id and a type into the intent. page reads both back to build the request for one
 * page number, and show hands a result to the adapter. Any type other than the course one asks the
 * cooperative service.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.AllCommonAdapter;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.IdPageableReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;

import retrofit2.Call;

/**
 * 全部评论 of a cooperative (type 1) or a course (type 2).
 */
public class AllCommonActivity extends PagedListActivity<Comment> {
    private static final int TYPE_COOPERATIVE = 1;
    private static final int TYPE_COURSE = 2;
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TYPE = "type";

    private AllCommonAdapter adapter;

    public static void launch(Context context, String id, int type) {
        Intent intent = new Intent(context, AllCommonActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before setUp because setUp receives it, together with the title
        // and the empty-list text.
        adapter = new AllCommonAdapter(this);
        setUp(R.string.all_comment_title, R.string.all_comment_empty, new LinearLayoutManager(this), adapter);
    }

    @Override
    protected Call<BaseResp<PageListResp<Comment>>> page(int page) {
        IdPageableReq req = new IdPageableReq();
        req.setId(getIntent().getStringExtra(EXTRA_ID));
        req.setCurrentPage(page);
        // The id and page number travel as one JSON string in the queryInfo argument, next to the
        // current token and key.
        String queryInfo = GsonUtils.objToJson(req);
        // The default TYPE_COOPERATIVE also covers a launch without the type extra, and any value
        // other than 2 is treated the same way. For example, type 1 and type 5 both reach
        // cooperativeComments.
        if (getIntent().getIntExtra(EXTRA_TYPE, TYPE_COOPERATIVE) == TYPE_COURSE) {
            return Services.serviceService.courseComments(KeyUtils.sysToken, KeyUtils.key, queryInfo);
        }
        return Services.cooperativeService.cooperativeComments(KeyUtils.sysToken, KeyUtils.key, queryInfo);
    }

    @Override
    protected void show(PageListResp<Comment> result) {
        adapter.setResult(result);
    }
}
