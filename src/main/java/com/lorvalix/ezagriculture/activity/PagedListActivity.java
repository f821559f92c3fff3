package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * A titled screen with one list of the server's pages, a page more each time the list reaches its
 * end: 全部评论, and a cooperative's whole 供应 and 求购 lists.
 */
public abstract class PagedListActivity<T> extends TitleActivity {

    private RecyclerView.Adapter<?> adapter;
    private TextView emptyView;
    /**
     * Holds every page loaded so far. show() hands its list to the adapter, so later pages are
     * appended into that same list.
     */
    private PageListResp<T> result;
    private int currentPage;
    /**
     * While true, the end of the list asks for no further page, so one page is never requested
     * twice at once.
     */
    private boolean loading;
    /**
     * False until the first page arrives, so scrolling before that loads nothing.
     */
    private boolean hasNextPage;

    /** Shows the list with its title, its layout and adapter, and the text it shows while empty, and asks for the first page. */
    protected void setUp(@StringRes int title, @StringRes int empty, RecyclerView.LayoutManager layout, RecyclerView.Adapter<?> adapter) {
        setContentView(R.layout.activity_screens_list);
        setTitle(getString(title));
        setRightTextBtnGone();
        this.adapter = adapter;
        emptyView = findViewById(R.id.screens_list_empty);
        emptyView.setText(empty);
        RecyclerView list = findViewById(R.id.screens_list);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 reacts only to scrolling down. canScrollVertically(1) is false once the
                // last row is on screen.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && hasNextPage) {
                    load(currentPage + 1);
                }
            }
        });
        load(0);
    }

    /** The server's call for one page (0-based). */
    protected abstract Call<BaseResp<PageListResp<T>>> page(int page);

    /** Hands the first page to the adapter; later pages are appended to its list. */
    protected abstract void show(PageListResp<T> result);

    private void load(int page) {
        loading = true;
        page(page).enqueue(new CommonResponseCallback<BaseResp<PageListResp<T>>>() {
            @Override
            protected void successResp(BaseResp<PageListResp<T>> response) {
                loading = false;
                PageListResp<T> pageResult = response.getResult();
                // loading is cleared, but currentPage and hasNextPage keep their old values.
                if (pageResult == null) return;
                currentPage = page;
                hasNextPage = pageResult.isHasNextPage();
                // Page 0 replaces everything. A later page also replaces everything when there is
                // no list yet to append to.
                if (page == 0 || result == null || result.getList() == null) {
                    result = pageResult;
                    show(result);
                } else if (pageResult.getList() != null) {
                    result.getList().addAll(pageResult.getList());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseResp<PageListResp<T>>> call, Throwable t) {
                super.onFailure(call, t);
                // The page number is not advanced, so the next scroll to the end asks for the same
                // page again.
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
