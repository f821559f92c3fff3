// Stand-in for the wanglu1209 banner (not served): the pages of a Banner. A subclass builds the
// view of each page in setView(position) from the list given to setData.
package com.github.wanglu1209.bannerlibrary;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter extends PagerAdapter {

    private List data = new ArrayList();
    onItemClickListener itemClickListener;

    /**
     * The pages' data; the pager reads it when Banner.setAdapter binds this adapter, so no change
     * is announced here (subclasses keep their own reference after this call).
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
    }

    /** The view of the page at position. */
    public abstract View setView(int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = setView(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface onItemClickListener {
        void onClick(int position);
    }
}
