/*
 * Scroller that makes every scroll animation last the duration given to its constructor.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 用于控制轮播图滚动时间
 */
public class BGABannerScroller extends Scroller {
	private int mDuration = 1000;

	public BGABannerScroller(Context context, int duration) {
		super(context);
		mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The passed duration is ignored, and both overloads hand mDuration to the base class, so
		// a 250 ms request still runs for the configured time.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
