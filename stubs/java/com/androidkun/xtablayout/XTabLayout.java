// Stand-in for XTabLayout (not served): a row of tabs in a horizontal scroller. setupWithViewPager
// makes one tab per page title; selecting a tab calls the OnTabSelectedListener (at first one that
// turns the pager) and turning the pager selects its tab. The tab strip, child 0, draws a line
// under the selected tab between its fields mIndicatorLeft and mIndicatorRight.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    /** Tabs keep their natural width and the row scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private final TabStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int mode = MODE_FIXED;
    private int selected = -1;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to the scroll view, so this stub ignores layout settings such as
     * xTabMode and xTabIndicatorColor, unlike XTabLayout, which reads them. Here the mode starts
     * as MODE_FIXED and the indicator colour comes from the theme.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /** Replaces the tabs by one per page of the pager's adapter, titled with its page titles. */
    public void setupWithViewPager(@Nullable final ViewPager pager) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, tabLayoutParams());
        }
        listener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                strip.moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    selectTab(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
        if (count > 0) {
            selectTab(pager.getCurrentItem());
        }
    }

    /** Replaces the listener, including the one setupWithViewPager set to turn the pager. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        int previous = selected;
        selected = position;
        for (Tab tab : tabs) {
            tab.textView.setSelected(tab.position == position);
        }
        strip.moveIndicator(position, 0);
        View tabView = tabs.get(position).view;
        smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
        if (listener == null) {
            return;
        }
        if (previous == position) {
            listener.onTabReselected(tabs.get(position));
        } else {
            if (previous >= 0) {
                listener.onTabUnselected(tabs.get(previous));
            }
            listener.onTabSelected(tabs.get(position));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One tab: its page title, or the custom view that replaces it. */
    public final class Tab {
        private final int position;
        private final FrameLayout view;
        private final TextView textView;
        private View customView;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new FrameLayout(getContext());
            view.setPadding(dp(12), 0, dp(12), 0);
            textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{strip.indicatorPaint.getColor(), Color.DKGRAY}));
            view.addView(textView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this.position);
                }
            });
        }

        public int getPosition() {
            return position;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(@Nullable View customView) {
            this.customView = customView;
            view.removeAllViews();
            if (customView != null) {
                view.addView(customView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            } else {
                view.addView(textView);
            }
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** The row of tab views; draws the selected tab's underline. */
    private final class TabStrip extends LinearLayout {
        int mIndicatorLeft = -1;
        int mIndicatorRight = -1;
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int position;
        private float positionOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            TypedValue accent = new TypedValue();
            boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                    && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
            indicatorPaint.setColor(found ? accent.data : 0xFF4A90E2);
        }

        void moveIndicator(int position, float positionOffset) {
            this.position = position;
            this.positionOffset = positionOffset;
            updateIndicator();
            invalidate();
        }

        private void updateIndicator() {
            View current = getChildAt(position);
            if (current == null) {
                mIndicatorLeft = mIndicatorRight = -1;
                return;
            }
            float left = current.getLeft();
            float right = current.getRight();
            View next = getChildAt(position + 1);
            if (next != null && positionOffset > 0) {
                left += (next.getLeft() - left) * positionOffset;
                right += (next.getRight() - right) * positionOffset;
            }
            mIndicatorLeft = (int) left;
            mIndicatorRight = (int) right;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            updateIndicator();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mIndicatorLeft >= 0 && mIndicatorRight > mIndicatorLeft) {
                canvas.drawRect(mIndicatorLeft, getHeight() - dp(2), mIndicatorRight, getHeight(), indicatorPaint);
            }
        }
    }
}
