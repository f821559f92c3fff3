/*
 * Tab view that inflates one text label into itself and shows selection by switching that label
 * between bold and normal weight and toggling its selected state. It also carries a pixel offset,
 * 4 dp by default, that callers can read and change.
 */
package com.lorvalix.ezagriculture.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.ScreenUtil;

/**
 * 通用tab
 */

public class CommonTabView extends LinearLayout {
	/**
	 * tab名
	 */
	public TextView tvTabName;
	/**
	 * 偏移量，用于底部tab线的绘制
	 * 由于文字两边存在留白，可设定偏移量来实现线的长度
	 */
	private int mOffset = ScreenUtil.dip2px(getContext(), 4.0F);

	public CommonTabView(Context context) {
		this(context, null);
	}

	public CommonTabView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated layout to this view, so the returned view
		// is this and the lookup searches the new children.
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_common, this);
		tvTabName = layout.findViewById(R.id.tv_tab);
	}

	public void setTabName(String tabName) {
		tvTabName.setText(tabName);
	}

	/**
	 * Setting the label's selected state lets state-dependent colors or drawables on it follow the
	 * tab.
	 */
	public void setTabSelected(boolean selected) {
		if (selected) {
			tvTabName.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tvTabName.setSelected(true);
		} else {
			tvTabName.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tvTabName.setSelected(false);
		}
	}

	public int getOffset() {
		return mOffset;
	}

	public void setOffset(int offset) {
		mOffset = offset;
	}
}
