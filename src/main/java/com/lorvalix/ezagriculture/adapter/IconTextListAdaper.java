/*
 * Generic BaseQuickAdapter that binds any IconTextEntity into a cell with a text view and an icon
 * view. convert dispatches on the runtime type. Convenience, Product and Welfare rows take their
 * title and a remote image loaded by Glide, while any other entity uses its own text and a local
 * drawable resource. The three constructors just pass the layout and data on to the base class.
 */
package com.lorvalix.ezagriculture.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.IconTextEntity;
import com.lorvalix.ezagriculture.net.bean.Convenience;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.Welfare;

import java.util.List;

public class IconTextListAdaper<T extends IconTextEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public IconTextListAdaper(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public IconTextListAdaper(@Nullable List<T> data) {
        super(data);
    }

    public IconTextListAdaper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconTextEntity item) {
        // Convenience rows, like Welfare rows below, are bound only when their link URL is
        // non-empty; otherwise the cell's text and icon are left as they were.
        if (item instanceof Convenience) {
            Convenience iconTextEntity = (Convenience) item;
            if (!TextUtils.isEmpty(iconTextEntity.getConvenienceUrl())) {
                helper.setText(R.id.text, iconTextEntity.getConvenienceTitle());
                // A missing map passes null to Glide rather than dereferencing it.
                Glide.with(mContext).load(iconTextEntity.getMap() != null ? iconTextEntity.getMap().getImgUrl() : null).into((ImageView) helper.getView(R.id.icon));
            }
        } else if (item instanceof Product) {
            Product iconTextEntity = (Product) item;
            helper.setText(R.id.text, iconTextEntity.getProductsName());
            // Product items always bind.
            Glide.with(mContext).load(iconTextEntity.getMap() != null ? iconTextEntity.getMap().getImgUrl() : null).into((ImageView) helper.getView(R.id.icon));
        } else if (item instanceof Welfare) {
            Welfare iconTextEntity = (Welfare) item;
            // Checks the Welfare row's own URL, not its image URL, before binding.
            if (!TextUtils.isEmpty(iconTextEntity.getUrl())) {
                helper.setText(R.id.text, iconTextEntity.getTitle());
                Glide.with(mContext).load(iconTextEntity.getMap() != null ? iconTextEntity.getMap().getImgUrl() : null).into((ImageView) helper.getView(R.id.icon));
            }
        } else {
            // Fallback for plain entities: the text comes from getText and the icon from the
            // drawable id returned by getIconResId.
            helper.setText(R.id.text, item.getText());
            helper.setImageResource(R.id.icon, item.getIconResId());
        }

    }
}
