// Stand-in for MagicIndicator (not served): lays the adapter's titles in a row (sharing the width
// in adjust mode, otherwise scrolling) with the indicator over them, and tells both which page is
// selected and how a page turn moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private int selected = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Whether the titles share the width equally instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // This stub rebuilds at once. The library's CommonNavigator only stores the flag and
        // builds its views when attached to a MagicIndicator.
        build();
    }

    /** Where along the width (0 to 1) a scrolling row puts the selected title's centre. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        scrollView = null;
        indicator = null;
        int previous = selected;
        selected = -1;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        List<View> titleViews = new ArrayList<>();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            View view = (View) title;
            titleViews.add(view);
            titleRow.addView(view, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            title.onDeselected(i, count);
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            indicator.setTitleViews(titleViews);
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            onPageSelected(Math.max(0, Math.min(previous, count - 1)));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            // This stub always passes leftToRight as true. In the library the flag follows the
            // direction of the swipe.
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        if (position != selected) {
            if (selected >= 0 && selected < count) {
                titles.get(selected).onDeselected(selected, count);
            }
            titles.get(position).onSelected(position, count);
            selected = position;
        }
        if (indicator != null && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null) {
            View title = (View) titles.get(position);
            scrollView.smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
