// Stand-in for EasyRefreshLayout (not served): the pull-to-refresh header, a spinner and a line of
// text telling the user what the pull will do.
package com.ajguan.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleRefreshHeaderView extends LinearLayout {

    private final ProgressBar progress;
    private final TextView text;

    public SimpleRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
        showPulling(false);
    }

    /** While pulling: whether letting go now starts the refresh. */
    public void showPulling(boolean releaseToRefresh) {
        progress.setVisibility(View.GONE);
        text.setText(releaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }

    public void showRefreshing() {
        progress.setVisibility(View.VISIBLE);
        text.setText("正在刷新...");
    }
}
