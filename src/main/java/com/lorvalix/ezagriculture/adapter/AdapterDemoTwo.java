/*
 * Builds banner pages from a BannerBean list. Each page inflates test_two, sets the title, and
 * loads the image URL into iv_two with Glide's default options. The list arrives through setData,
 * which also passes it to the parent, so setData must run before setView.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.wanglu1209.bannerlibrary.BannerPagerAdapter;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.BannerBean;

import java.util.List;

public class AdapterDemoTwo extends BannerPagerAdapter {
    private Context mContext;
    private List<BannerBean> data;

    public AdapterDemoTwo(Context context) {
        mContext = context;
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        // Kept locally because setView reads titles and URLs by position.
        this.data = data;
    }

    @Override
    public View setView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.test_two, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_two);
        TextView it = (TextView) view.findViewById(R.id.it);
        it.setText(data.get(position).getTitle());
        Glide.with(mContext).
                load(data.get(position).getImageUrl()).
                into(image);

        return view;
    }


}
