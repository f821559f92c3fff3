/*
 * Click listener that forwards a click to onNoDoubleClick only when more than the throttle time
 * has passed since the last forwarded click.
 */
package com.lorvalix.ezagriculture.widget;

import android.view.View;

public abstract class BGAOnNoDoubleClickListener implements View.OnClickListener {
	//两次点击按钮之间的点击间隔不能少于1000毫秒
	private int mThrottleFirstTime = 1000;

	private long mLastClickTime = 0;

	public BGAOnNoDoubleClickListener() {
	}

	public BGAOnNoDoubleClickListener(int throttleFirstTime) {
		mThrottleFirstTime = throttleFirstTime;
	}

	@Override
	public void onClick(View view) {
		long now = System.currentTimeMillis();
		long nowForNotZero = now;
		long lastClickTimeForNotZero = mLastClickTime;
		// 当次点击事件与上次点击事件的差大于指定时间，则触发onNoDoubleClick方法
		if (nowForNotZero - lastClickTimeForNotZero > mThrottleFirstTime) {
			mLastClickTime = now;
			onNoDoubleClick(view);
		}
	}

	/**
	 * 在mThrottleFirstTime毫秒内只有第一次触发点击事件才会回调这个方法
	 */
	public abstract void onNoDoubleClick(View v);
}
