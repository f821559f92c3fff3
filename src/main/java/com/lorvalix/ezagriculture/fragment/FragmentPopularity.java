/*
 * Demonstrates PullLoadRecyclerView with a list of integers shown through Adapter. onCreateView
 * inflates the layout and initView fills the list with the numbers 0 to 149. The main-looper
 * mHandler simulates network delay: both refresh and load-more apply their change after 2000 ms,
 * then tell the list that loading has finished.
 */
package com.lorvalix.ezagriculture.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.lyl.pullmore.PullLoadRecyclerView;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.Adapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPopularity extends Fragment {

    private PullLoadRecyclerView pullrv;
    /**
     * Number of items created at start and on each refresh.
     */
    private int anInt = 150;
    private List<Integer> datas;
    /**
     * Upper bound of the next load-more batch. It starts at 20, so the first load-more adds the
     * numbers 20 to 39 after the 150 initial ones.
     */
    private int addInt = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_layout, container, false);
        pullrv = (PullLoadRecyclerView) inflate.findViewById(R.id.pullrv);
        initView();
        return inflate;
    }

    private void initView() {
        //设置下拉时的进度圈颜色,可设置任意个
        pullrv.setSwipeRefreshColor(android.R.color.holo_blue_bright, android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright);
        Adapter adapter = new Adapter();
        datas = new ArrayList<>();
        //测试数据
        for (int i = 0; i < anInt; i++) {
            datas.add(i);
        }
        adapter.setDatas(datas);
        pullrv.setLayoutManager(3, 1);
        pullrv.setAdapter(adapter);
        pullrv.setOnPullLoadMoreListener(new PullLoadRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void reRresh() {
                // The delayed runnable runs on the main thread, so it can touch the adapter and
                // the list view.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh rebuilds the numbers 0 to 149 but does not reset addInt, so the
                        // next load-more continues from where it stopped.
                        datas.clear();
                        for (int i = 0; i < anInt; i++) {
                            datas.add(i);
                        }
                        adapter.setDatas(datas);
                        pullrv.setRefreshCompleted();//刷新结束
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each call moves the window up by 20: the second load-more adds 40 to 59,
                        // and so on.
                        addInt += 20;
                        for (int i = addInt-20; i < addInt; i++) {
                            datas.add(i);
                        }
                        adapter.setDatas(datas);
                        pullrv.setLoadMoreCompleted();//加载结束
                        // Scrolls to the first of the 20 items just added; for example, with 170
                        // items this is position 150.
                        pullrv.getmRecyclerView().smoothScrollToPosition(datas.size()-20);
                    }
                }, 2000);
            }
        });
    }



    //模拟刷新和加载
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

    };
}
