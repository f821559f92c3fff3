/*
 * Pager title for the MagicIndicator tab bar whose colour switches in one step at the halfway
 * point of a swipe instead of blending.
 */
package com.lorvalix.ezagriculture.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 翻页过半时才切换颜色的标题：离开的标题在翻过一半后变回普通色，进入的标题翻过一半后变成选中色。
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: a title left at 0.3 keeps the selected colour and turns normal from 0.5 on;
        // onEnter mirrors this for the incoming title.
        setTextColor(leavePercent >= CHANGE_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= CHANGE_PERCENT ? mSelectedColor : mNormalColor);
    }
}
