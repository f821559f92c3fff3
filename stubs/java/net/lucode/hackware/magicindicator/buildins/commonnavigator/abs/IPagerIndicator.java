// Stand-in for MagicIndicator (not served): the mark under the titles of a CommonNavigator (a View
// laid over them), moved by the pager's page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in page order, whose bounds the indicator follows. */
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
