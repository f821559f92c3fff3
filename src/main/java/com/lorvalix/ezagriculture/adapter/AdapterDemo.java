/*
 * Supplies banner pages to BannerPagerAdapter. Each page inflates the test layout, loads the
 * item's image URL into its ImageView with the shared cover options, and shows the item's title.
 * setData stores the list both in the parent and locally, so it must be called before any page is
 * built.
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
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.List;

public class AdapterDemo extends BannerPagerAdapter {
    private Context mContext;
    private List<BannerBean> data;
    public AdapterDemo(Context context) {
        mContext = context;
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        this.data = data;
    }

    @Override
    public View setView(int position) {
        // Inflated without a parent, so layout params from the layout's root tag are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.test, null);

        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView it = (TextView) view.findViewById(R.id.it);
        Glide.with(mContext).
                load(data.get(position).getImageUrl()).
                apply(GlideUtils.getImageCoverReqOptions()).
                into(iv);
        it.setText(data.get(position).getTitle());
        return view;
    }
}
