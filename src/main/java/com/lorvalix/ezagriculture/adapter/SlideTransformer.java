/*
 * Scales each ViewPager page by how far its centre sits from the centre of the pager's visible
 * area, so the centred page is full size and pages further out shrink.
 */
package com.lorvalix.ezagriculture.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 控制缩放
 */
public class SlideTransformer implements ViewPager.PageTransformer {
    private ViewPager mViewPager;//viewPager对象

    /**
     * The pager is taken once from the first page's parent and then reused for every page passed
     * in.
     */
    @Override
    public void transformPage(@NonNull View view, float position) {

        //获取viewpager对象，方便计算
        if (mViewPager == null)
            mViewPager = (ViewPager) view.getParent();

        //获取缩放因子
        final float scalingVaule = 0.38f;

        // 计算缩放。mViewPager.getScrollX()滚动距离、view.getMeasuredWidth() / 2 - mViewPager.getMeasuredWidth() / 2 表示是否居中时左侧偏移的距离
        float vp = (view.getLeft() - mViewPager.getScrollX() + view.getMeasuredWidth() / 2 - mViewPager.getMeasuredWidth() / 2) * scalingVaule / mViewPager.getMeasuredWidth();

        // 计算scale
        final float scale = 1 - Math.abs(vp);

        // A centred page gives vp 0 and scale 1; a page one pager width off gives vp 0.38 and
        // scale 0.62. Beyond about 2.63 widths the scale is not positive, so the page keeps its
        // last scale.
        if (scale > 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
