/*
 * Base class for fragments that show a vertical list of mixed-type items with optional
 * pull-to-refresh and load-more. onCreate asks the subclass for the initial items. onCreateView
 * inflates the layout, wires the refresh layout's refresh and load-more events to the overridable
 * refresh and loadMore hooks, and builds an adapter over those items. It then calls init so the
 * subclass can switch paging on with the protected toggles. Each item's type number selects one of
 * the registered row layouts, and filling a row is delegated to convertEntityToView.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.ajguan.library.view.SimpleRefreshHeaderView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvalix.ezagriculture.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * T must report an item type matching one registered in MultipleItemQuickAdapter; K is the view
 * holder type passed back to convertEntityToView.
 */
public abstract class MultipleListFragment<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseFragment {

    /**
     * Pre-load count passed with every setLoadMoreModel call in the toggles below.
     */
    private static final int PRE_LOAD_COUNT = 2;

    private EasyRefreshLayout easyRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list but is replaced in onCreate. The list present when onCreateView runs
     * is the one handed to the adapter.
     */
    private List<T> mDatas = new ArrayList<>();
    protected MultipleItemQuickAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so getContentData is called before any view exists and must
        // not touch the fragment's views.
        mDatas = getContentData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        easyRefreshLayout = view.findViewById(R.id.easylayout);
        // Both callbacks only forward to the refresh and loadMore hooks, which do nothing unless a
        // subclass overrides them.
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() { //EasyRefreshLayout刷新事件,可以通过EasyEvent(onLoadMore,onRefreshing)回调加载更多和刷新
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefreshing() {
                refresh();
            }
        });
        easyRefreshLayout.setRefreshHeadView(getRefreshHeaderView()); //设置头部刷新样式
        // 下拉刷新/加载更多，默认为NONE（不可加载更多），另外还提供ADVANCE_MODEL(预加载下一页)及AUTO_MODEL（自动加载）两种模式。
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        // 是否显示下拉刷新。
        easyRefreshLayout.setEnablePullToRefresh(false);
        // 列表
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The adapter is built over the list obtained in onCreate. Items returned by
        // getContentData therefore appear as soon as the adapter is attached, and an empty list
        // shows the empty layout.
        adapter = new MultipleItemQuickAdapter(mDatas);
        // 空布局
        adapter.setEmptyView(R.layout.empty_view, recyclerView);
        // item点击
        adapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(adapter, itemView, position));

        recyclerView.setAdapter(adapter);

        // Called last, after the refresh layout and adapter exist, so overrides can safely call
        // enablePullPush, setNewDatas or addDatas here.
        init();

        return view;
    }

    /**
     * Empty by default.
     */
    protected void init() {
    }

    /**
     * Called once per onCreate; the returned list becomes the adapter's backing data.
     */
    protected abstract List<T> getContentData();

    /**
     * 下拉刷新
     */
    protected void refresh() {
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
    }

    /**
     * 处理item点击事件
     */
    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * 获取刷新头
     */
    private View getRefreshHeaderView() {
        SimpleRefreshHeaderView simpleRefreshHeaderView = new SimpleRefreshHeaderView(getActivity());
        return simpleRefreshHeaderView;
    }

    /**
     * 获取空视图
     */
    private View getEmptyView() {
        // 通过代码创建
        TextView empty = new TextView(getContext());
        empty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        empty.setTextColor(getResources().getColor(R.color.common_green));
        empty.setText(R.string.data_empty);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
        layoutParams.gravity = Gravity.CENTER;
        empty.setLayoutParams(layoutParams);
        return empty;
    }

    /**
     * Turns on both load-more, in ADVANCE_MODEL with PRE_LOAD_COUNT, and pull-to-refresh. Valid
     * only after onCreateView, since easyRefreshLayout is null before that.
     */
    protected void enablePullPush() {
        easyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, PRE_LOAD_COUNT);
        easyRefreshLayout.setEnablePullToRefresh(true);
    }

    /**
     * Exact inverse of enablePullPush.
     */
    protected void disablePullPush() {
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE, PRE_LOAD_COUNT);
        // 是否显示下拉刷新。
        easyRefreshLayout.setEnablePullToRefresh(false);
    }

    protected void setEnablePullRefresh(boolean enabled) {
        easyRefreshLayout.setEnablePullToRefresh(enabled);
    }

    /**
     * Switches only load-more and leaves pull-to-refresh as it was.
     */
    protected void setEnableLoadMore(boolean enabled) {
        if (enabled) {
            easyRefreshLayout.setLoadMoreModel(LoadModel.ADVANCE_MODEL, PRE_LOAD_COUNT);
        } else {
            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE, PRE_LOAD_COUNT);
        }
    }

    /**
     * A subclass's loadMore should end with one of this method, loadMoreComplete or loadMoreEnd,
     * so the layout leaves its loading state.
     */
    protected void loadMoreFail() {
        easyRefreshLayout.loadMoreFail();
    }

    // 加载完毕执行此方法
    protected void loadMoreComplete() {
        easyRefreshLayout.loadMoreComplete();
    }

    // 加载全部完毕执行此方法
    protected void loadMoreEnd() {
        easyRefreshLayout.loadMoreComplete();
    }

    /**
     * Called by the adapter's convert for each row it binds, with the holder created from the
     * layout registered for that entity's type.
     */
    protected abstract void convertEntityToView(K helper, T entity);

    /**
     * Replaces the whole list shown by the adapter.
     */
    public void setNewDatas(List<T> list) {
        adapter.setNewData(list);
    }

    /**
     * Appends to the adapter's current data.
     */
    public void addDatas(@NonNull Collection<? extends T> newData) {
        adapter.addData(newData);
    }

    /**
     * An inner class rather than a static one, so convert can reach the enclosing fragment's
     * convertEntityToView.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<T, K> {
        /**
         * Registers the layout for each item type.
         *
         * @param data initial items
         */
        public MultipleItemQuickAdapter(List data) {
            super(data);
            // Each type number is a key to one row layout. An entity whose getItemType returns,
            // for example, 4 is inflated from layout_train_item_left_image.
            addItemType(1, R.layout.layout_top_image_bottom_text);
            addItemType(2, R.layout.layout_left_image_right_text);
            addItemType(3, R.layout.layout_top_title_bottom_three_image);

            addItemType(4, R.layout.layout_train_item_left_image);
            addItemType(5, R.layout.layout_train_item_top_image);

            //天气播报
            addItemType(6, R.layout.layout_weather_item_three_image);
            addItemType(7, R.layout.layout_weather_item_one_image);
            addItemType(8, R.layout.country_trip_food_play_item);

            //mov
            addItemType(11, R.layout.layout_document_item);
            addItemType(9, R.layout.layout_mov_item);
            addItemType(10, R.layout.layout_img_item);

            addItemType(12, R.layout.layout_question_detail_item_question);
            addItemType(13, R.layout.layout_question_detail_item_answer);

            addItemType(14,R.layout.my_cooperative_adapter_three_layout_no);
        }

        @Override
        protected void convert(K helper, T entity) {
            // Row binding is delegated so that each subclass fills only the types it uses.
            convertEntityToView(helper, entity);
        }
    }
}
