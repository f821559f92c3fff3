/*
 * ViewPager adapter over fragments held in its own list. setFragments replaces the contents, with
 * null clearing them, and then notifies the pager so the page count is read again.
 */
package com.lorvalix.ezagriculture.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以一组 Fragment 为页面的 ViewPager 适配器
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentViewPagerAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT resumes every created page and signals the shown page
        // through setUserVisibleHint, instead of resuming only the current page.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public FragmentViewPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm);
        setFragments(fragments);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments.clear();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
