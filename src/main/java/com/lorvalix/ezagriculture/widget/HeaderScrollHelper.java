/*
 * Tracks the content view shown under a collapsible header, answers whether it is scrolled to its
 * top, and passes a fling on to it according to its view type.
 */
package com.lorvalix.ezagriculture.widget;

import android.view.View;

/**
 * HeaderScrollView 的辅助类：记住当前可滚动的内容 view，判断它是否已滚到顶部。
 */
public class HeaderScrollHelper {

    /**
     * 提供当前显示的可滚动 view（RecyclerView、ListView、ScrollView、WebView 等）
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * May be null, and the view it returns may change as the shown page changes, so both methods
     * ask it for the view on every call.
     */
    private ScrollableContainer scrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    /**
     * 内容已在顶部（或还没有内容）时，下拉应当交给外层去展开头部
     */
    public boolean isTop() {
        View view = scrollableContainer == null ? null : scrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot move further toward its start; a
        // null container or view also counts as being at the top.
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 把外层剩下的惯性交给内容 view 继续滚动
     */
    public void flingScrollable(int velocityY) {
        View view = scrollableContainer == null ? null : scrollableContainer.getScrollableView();
        // Positive velocity scrolls the content toward its end; any view type not listed here is
        // left alone.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            ((androidx.recyclerview.widget.RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) view).fling(velocityY);
        } else if (view instanceof android.widget.ScrollView) {
            ((android.widget.ScrollView) view).fling(velocityY);
        } else if (view instanceof androidx.core.widget.NestedScrollView) {
            ((androidx.core.widget.NestedScrollView) view).fling(velocityY);
        } else if (view instanceof android.webkit.WebView) {
            ((android.webkit.WebView) view).flingScroll(0, velocityY);
        }
    }
}
