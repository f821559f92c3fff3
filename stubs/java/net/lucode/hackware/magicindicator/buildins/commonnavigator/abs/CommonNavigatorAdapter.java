// Stand-in for MagicIndicator (not served): supplies a CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Unlike the library, has no notifyDataSetChanged.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** A View implementing IPagerTitleView for the page at index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View implementing IPagerIndicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
