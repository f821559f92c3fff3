package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.adapter.TryRecyclerViewAndScrollViewAdapter;

/**
 * Demo of a RecyclerView inside a scroll view, showing TryRecyclerViewAndScrollViewAdapter's fixed
 * rows. Nothing starts it.
 */
public class TryRecyclerViewAndScrollViewActivity extends AppCompatActivity {

    @BindView(R.id.try_recyclerview_and_scrollview_rcy)
    RecyclerView tryRecyclerviewAndScrollviewRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_recycler_view_and_scroll_view);
        // Binding must come after setContentView, or the annotated view is not found.
        ButterKnife.bind(this);
        tryRecyclerviewAndScrollviewRcy.setLayoutManager(new LinearLayoutManager(this));
        // The scroll view does the scrolling; the list lays out all its rows.
        tryRecyclerviewAndScrollviewRcy.setNestedScrollingEnabled(false);
        // The adapter holds fixed rows, so it is set once here and the data is never updated
        // later.
        tryRecyclerviewAndScrollviewRcy.setAdapter(new TryRecyclerViewAndScrollViewAdapter(this));
    }
}
