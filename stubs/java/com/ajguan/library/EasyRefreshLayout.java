// Stand-in for EasyRefreshLayout (not served): wraps one scrolling child (a RecyclerView). Pulling
// the child down from its top reveals the header; letting go past the header's height fires
// onRefreshing until refreshComplete(). Scrolling a RecyclerView child near its end fires
// onLoadMore (per the LoadModel) until loadMoreComplete() or loadMoreFail().
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.view.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View header;
    private View content;
    private boolean pullToRefreshEnabled = true;
    private LoadModel loadModel = LoadModel.NONE;
    private int advanceCount;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                setContent(getChildAt(i));
                break;
            }
        }
    }

    private void setContent(View view) {
        content = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore(recyclerView);
                    }
                }
            });
        }
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setRefreshHeadView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset();
    }

    public void setEnablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    public void setLoadMoreModel(LoadModel model) {
        setLoadMoreModel(model, advanceCount);
    }

    /** advanceCount: how many rows may still be unseen when the next page is asked for. */
    public void setLoadMoreModel(LoadModel model, int advanceCount) {
        loadModel = model;
        this.advanceCount = advanceCount;
    }

    public void refreshComplete() {
        refreshing = false;
        animateTo(0);
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** Ends the load; the next scroll towards the end asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (loadModel == LoadModel.NONE || loading || refreshing
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - advanceCount) {
            loading = true;
            for (EasyEvent event : new ArrayList<>(events)) {
                event.onLoadMore();
            }
        }
    }

    private boolean canPull() {
        return pullToRefreshEnabled && !refreshing && header != null && content != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    private void startDragIfPulled(float y) {
        if (!dragging && y - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            downY = y;
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    // Half the finger's travel, so the pull feels heavier than a scroll.
                    setOffset(Math.max(0, (ev.getY() - downY) / 2));
                    if (header instanceof SimpleRefreshHeaderView) {
                        ((SimpleRefreshHeaderView) header).showPulling(offset >= header.getHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= header.getHeight() && header.getHeight() > 0) {
                        startRefreshing();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        refreshing = true;
        if (header instanceof SimpleRefreshHeaderView) {
            ((SimpleRefreshHeaderView) header).showRefreshing();
        }
        animateTo(header.getHeight());
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        if (value == 0 && !refreshing && header instanceof SimpleRefreshHeaderView) {
            ((SimpleRefreshHeaderView) header).showPulling(false);
        }
    }

    private void applyOffset() {
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    /** Callbacks of the layout: a pull released past the header, and the end of the list reached. */
    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }
}
