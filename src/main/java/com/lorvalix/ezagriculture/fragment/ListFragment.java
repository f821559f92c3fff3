/*
 * Generic base class for a list screen. In onCreate it builds a BaseQuickAdapter around the list
 * from getContentData, and in onCreateView it inflates an EasyRefreshLayout holding a
 * RecyclerView. Refresh and load-more gestures call the overridable refresh and loadMore hooks,
 * each row is drawn by convertEntityToView, and a tap passes through an optional interceptor
 * before reaching onItemClick and an outside listener. Both gestures start disabled until a
 * subclass turns them on; the toggle and completion helpers need onCreateView to have run first.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.ajguan.library.view.SimpleRefreshHeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表，继承后必须要重写抽象方法 getItemLayoutResId、convertEntityToView、getContentData 和 onItemClick
 */
public abstract class ListFragment<T, K extends BaseViewHolder> extends BaseFragment {
    //数据适配器
    private RecycleAdapter recycleAdapter;

    //刷新控件
    private EasyRefreshLayout easyRefreshLayout;

    //列表
    private RecyclerView recyclerView;

    //数据列表
    private List<T> mDatas = new ArrayList<>();

    //刷新监听
    private OnRefreshListener onRefreshListener;

    /**
     * Null until onCreateView has run.
     */
    public EasyRefreshLayout getEasyRefreshLayout() {
        return easyRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Replaces only the field; the adapter and layout manager attached in onCreateView stay on the
     * original view.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * When set, it decides whether a tap continues; returning false stops both onItemClick and
     * onItemClickListener.
     */
    private OnSelectItemClickIntercepter onSelectItemClickIntercepter;

    /**
     * Passed as the advance count to setLoadMoreModel whenever load-more is switched on or off.
     */
    private static final int PRE_LOAD_COUNT = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built around the list getContentData returns, so this subclass method
        // runs before any view exists.
        mDatas = getContentData();
        recycleAdapter = new RecycleAdapter(getItemLayoutResId(), mDatas);
        recycleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: with no interceptor a tap at position 3 reaches onItemClick and then the
            // listener; an interceptor returning false for position 3 makes the tap do nothing.
            if (onSelectItemClickIntercepter == null || onSelectItemClickIntercepter.onItemClick(adapter, view, position)) {
                ListFragment.this.onItemClick(adapter, view, position);
                if (onItemClickListener != null) {
                    // The listener also receives the entity at that position, taken from the
                    // adapter's current data.
                    onItemClickListener.onItemClick(adapter, view, position, adapter.getData().get(position));
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        easyRefreshLayout = view.findViewById(R.id.easylayout);
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                ListFragment.this.loadMore();
            }

            @Override
            public void onRefreshing() {
                // The outside listener runs before the subclass hook.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                ListFragment.this.refresh();
                // The header closes as soon as refresh() returns, whether or not work started
                // there has finished.
                easyRefreshLayout.refreshComplete();
            }
        });
        easyRefreshLayout.setRefreshHeadView(getRefreshHeaderView());
        // Pull-to-refresh starts off; enablePullPush or setEnablePullRefresh turns it on.
        easyRefreshLayout.setEnablePullToRefresh(false);

        //默认不加载更多
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Subclasses can override getLayoutManager, for example to use a grid; the default is a
        // vertical linear list.
        recyclerView.setLayoutManager(getLayoutManager());

        //默认空布局
        recycleAdapter.setEmptyView(R.layout.empty_view, recyclerView);
        recyclerView.setAdapter(recycleAdapter);
        return view;
    }

    protected abstract int getItemLayoutResId();

    private View getRefreshHeaderView() {
        return new SimpleRefreshHeaderView(getActivity());
    }

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Default does nothing; it is called on every pull-to-refresh gesture, right after the
     * OnRefreshListener.
     */
    protected void refresh() {

    }

    /**
     * Default does nothing; it is called when the layout asks for more items, which only happens
     * after load-more is enabled.
     */
    protected void loadMore() {

    }

    /**
     * Called once, in onCreate; the returned list becomes the adapter's initial data.
     */
    protected abstract List<T> getContentData();

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Called by the adapter's convert for every row that gets bound.
     */
    protected abstract void convertEntityToView(K holder, T entity);

    /**
     * 开启上拉加载，下拉刷新
     */
    protected void enablePullPush() {
        // Calling this before onCreateView throws NullPointerException, because easyRefreshLayout
        // is still null; the same holds for the helpers below.
        easyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, PRE_LOAD_COUNT);
        easyRefreshLayout.setEnablePullToRefresh(true);
    }

    /**
     * 关闭上拉加载，下拉刷新
     */
    protected void disablePullPush() {
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE, PRE_LOAD_COUNT);
        easyRefreshLayout.setEnablePullToRefresh(false);
    }

    protected void setEnablePullRefresh(boolean enablePullToRefresh) {
        easyRefreshLayout.setEnablePullToRefresh(enablePullToRefresh);
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        if (enableLoadMore) {
            easyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, PRE_LOAD_COUNT);
        } else {
            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE, PRE_LOAD_COUNT);
        }
    }

    protected void refreshComplete() {
        easyRefreshLayout.refreshComplete();
    }

    protected void loadMoreFail() {
        easyRefreshLayout.loadMoreFail();
    }

    protected void loadMoreComplete() {
        easyRefreshLayout.loadMoreComplete();
    }

    /**
     * Does the same as loadMoreComplete; no separate end-of-data state is set.
     */
    protected void loadMoreEnd() {
        easyRefreshLayout.loadMoreComplete();
    }

    /**
     * 设置列表数据
     */
    public void setNewDatas(List<T> datas) {
        // Replaces the adapter's data, so the list from getContentData is no longer the one shown.
        recycleAdapter.setNewData(datas);
    }

    public void addDatas(@NonNull Collection<? extends T> newData) {
        // Appends to the adapter's current data, after whatever setNewDatas or getContentData
        // supplied.
        recycleAdapter.addData(newData);
    }

    /**
     * 取到适配器中数据列表
     */
    public List<T> getDatas() {
        // Returns the adapter's own list, which reflects setNewDatas and addDatas.
        return recycleAdapter.getData();
    }

    public RecycleAdapter getRecycleAdapter() {
        return recycleAdapter;
    }

    /**
     * An inner, non-static class so convert can call the enclosing fragment's convertEntityToView.
     */
    class RecycleAdapter extends BaseQuickAdapter<T, K> {

        public RecycleAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        public RecycleAdapter(@Nullable List<T> data) {
            super(data);
        }

        public RecycleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(K helper, T entity) {
            ListFragment.this.convertEntityToView(helper, entity);
        }

    }

    public interface OnItemClickListener {

        /**
         * data is the item at position in the adapter's list, passed as Object.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position, Object data);
    }

    public interface OnSelectItemClickIntercepter {

        /**
         * Return true to let the tap go on to onItemClick and the listener, false to stop it
         * there.
         */
        boolean onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnSelectItemClickIntercepter(OnSelectItemClickIntercepter onSelectItemClickIntercepter) {
        this.onSelectItemClickIntercepter = onSelectItemClickIntercepter;
    }


    /**
     * 绑定刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新监听接口
     */
    public interface OnRefreshListener {

        void onRefresh();
    }
}
