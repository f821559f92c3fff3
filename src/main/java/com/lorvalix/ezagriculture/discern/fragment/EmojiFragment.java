/*
 * Shows a pager of emoji pages with a circle indicator, one page per index that EmojiUtil reports,
 * each built from that index's drawable ids. The host callback set through setOnHostCallBack is
 * passed down to every page. Pages read the field when they are created or instantiated, so a
 * callback set later still reaches pages instantiated after that.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.inter.OnHostCallBack;
import com.lorvalix.ezagriculture.discern.ui.CircleIndicator;
import com.lorvalix.ezagriculture.discern.util.EmojiUtil;

/**
 * @Desc: 表情
 */
public class EmojiFragment extends Fragment {
    private View root;
    private OnHostCallBack mOnHostCallBack;
    private ViewPager mEmojiViewPager;
    private CircleIndicator mCircleIndicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onActivityCreated can look up the pager and indicator once the view exists.
        root = inflater.inflate(R.layout.fragment_emoji, container, false);
        return root;
    }

    public void setOnHostCallBack(OnHostCallBack onHostCallBack) {
        this.mOnHostCallBack = onHostCallBack;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEmojiViewPager = root.findViewById(R.id.emoji_viewPager);
        mCircleIndicator = root.findViewById(R.id.emoji_pageIndicator);

        // Each page is given the host callback when it is created. A page rebuilt by the state
        // adapter after recreation is given the callback when it is instantiated again.
        mEmojiViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Each page gets the drawable ids for its own index from EmojiUtil.
                EmojiSystemPageFragment page = EmojiSystemPageFragment.newInstance(
                        EmojiUtil.getPageDrawableResIds(position));
                page.setOnHostCallBack(mOnHostCallBack);

                return page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item instanceof EmojiSystemPageFragment) {
                    ((EmojiSystemPageFragment) item).setOnHostCallBack(mOnHostCallBack);
                }
                return item;
            }

            @Override
            public int getCount() {
                // The page count comes from EmojiUtil, the same source as the per-page ids passed
                // in getItem.
                return EmojiUtil.getPageNumber();
            }
        });

        // Called after setAdapter, once the pager has its pages.
        mCircleIndicator.setupViewPager(mEmojiViewPager);
    }
}
