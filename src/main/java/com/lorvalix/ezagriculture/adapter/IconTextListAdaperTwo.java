/*
 * Binds merchant products into BaseQuickAdapter rows. Each row shows the product title on a
 * white-backed text view and loads the image URL from the product's map through Glide into the
 * icon view.
 */
package com.lorvalix.ezagriculture.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;

import java.util.List;

public class IconTextListAdaperTwo<T extends MerchantProduct, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * The list is raw-typed. The layout id goes to BaseQuickAdapter, which inflates it for each
     * row, so that layout must contain the text and icon ids.
     */
    public IconTextListAdaperTwo(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, MerchantProduct item) {
        if (item instanceof MerchantProduct){
            TextView textView = holder.getView(R.id.text);
            textView.setBackgroundResource(R.color.white);
            holder.setText(R.id.text,item.getTitle());
            Glide.with(mContext).load(item.getMap().getImgUrl()).into((ImageView) holder.getView(R.id.icon));
        }

    }
}
