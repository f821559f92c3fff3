// Stand-in for PullLoadRecyclerView (an unpublished local module): a RecyclerView inside a
// SwipeRefreshLayout. Pulling down calls reRresh() until setRefreshCompleted(); scrolling to the
// last row calls loadMore() and shows a "loading" line until setLoadMoreCompleted().
package com.example.lyl.pullmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullLoadRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView loadingView;
    private OnPullLoadMoreListener listener;
    private boolean loading;

    public PullLoadRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new TextView(context);
        loadingView.setText("正在加载...");
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setTextColor(Color.WHITE);
        loadingView.setBackgroundColor(0x99000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        loadingView.setPadding(0, padding, 0, padding);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null && !loading) {
                    listener.reRresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (listener == null || loading || swipeRefreshLayout.isRefreshing()
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            loadingView.setVisibility(View.VISIBLE);
            listener.loadMore();
        }
    }

    /**
     * spanCount 1 gives a plain list, more gives a grid of that many columns; orientation is
     * RecyclerView.VERTICAL (1) or HORIZONTAL (0).
     */
    public void setLayoutManager(int spanCount, int orientation) {
        if (spanCount <= 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, orientation, false));
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    /** Colours of the refresh spinner, as colour resource ids. */
    public void setSwipeRefreshColor(@ColorRes int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshCompleted() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setLoadMoreCompleted() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    public interface OnPullLoadMoreListener {
        /** The user pulled the list down to refresh it. */
        void reRresh();

        /** The list was scrolled to its last row. */
        void loadMore();
    }
}
