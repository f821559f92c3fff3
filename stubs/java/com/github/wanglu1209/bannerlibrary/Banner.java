// Stand-in for the wanglu1209 banner (not served): a ViewPager over a BannerPagerAdapter with a row
// of dots (drawables given to setDot) marking the current page, turning pages every few seconds
// once startAutoPlay() is called (paused while touched) and reporting taps with the page position.
package com.github.wanglu1209.bannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

public class Banner extends FrameLayout {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private static final int DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private BannerPagerAdapter adapter;
    private BannerPagerAdapter.onItemClickListener itemClickListener;
    private int normalDot;
    private int selectedDot;
    private boolean autoPlay;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        dots.setPadding(padding, padding, padding, padding);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** LEFT, CENTER or RIGHT along the bottom edge. */
    public Banner setDotGravity(int gravity) {
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        dots.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | horizontal));
        return this;
    }

    /** Drawables of the dot for the other pages and for the current page. */
    public Banner setDot(@DrawableRes int normalDot, @DrawableRes int selectedDot) {
        this.normalDot = normalDot;
        this.selectedDot = selectedDot;
        buildDots();
        return this;
    }

    public Banner setAdapter(BannerPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.itemClickListener = itemClickListener;
        viewPager.setAdapter(adapter);
        buildDots();
        return this;
    }

    public Banner setOnItemClickListener(BannerPagerAdapter.onItemClickListener listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.itemClickListener = listener;
        }
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(turnPage);
        postDelayed(turnPage, DELAY_MILLIS);
    }

    private void buildDots() {
        dots.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (normalDot == 0 || selectedDot == 0 || count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, params);
        }
        updateDots();
    }

    private void updateDots() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == current ? selectedDot : normalDot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }
}
