/*
 * Shows a list of image URL strings, one picture per row. Each non-empty URL is loaded through
 * Glide with the cover request options from GlideUtils.
 */
package com.lorvalix.ezagriculture.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.List;

/**
 * 图片列表适配器
 */
public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ImageListAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ImageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null or empty string skips Glide and shows the bundled no_image drawable. The image
        // view is therefore reset on every bind, so a recycled row does not keep an earlier
        // picture.
        if (!TextUtils.isEmpty(item)) {
            Glide.with(mContext).load(item).apply(GlideUtils.getImageCoverReqOptions()).into((ImageView) helper.getView(R.id.image));
        } else {
            helper.setImageResource(R.id.image,R.drawable.no_image);
        }
    }
}
