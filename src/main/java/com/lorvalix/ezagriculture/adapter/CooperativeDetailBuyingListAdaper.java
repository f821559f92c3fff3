/*
 * Binds list items through BaseQuickAdapter, choosing how to fill each cell's text and icon by the
 * item's runtime type. Convenience and Welfare items are filled only when their URL is non-empty,
 * and they load their image from the item's map. Product items use the product name and map image.
 * The cell at the last adapter position also gets a 12dp right margin. Any other IconTextEntity
 * shows its own text and icon resource.
 */
package com.lorvalix.ezagriculture.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.lorvalix.ezagriculture.util.ScreenUtil;

import java.util.List;

/**
 * T is bounded by IconTextEntity, so convert can always fall back to getText and getIconResId.
 */
public class CooperativeDetailBuyingListAdaper<T extends IconTextEntity,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {


    public CooperativeDetailBuyingListAdaper(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public CooperativeDetailBuyingListAdaper(@Nullable List data) {
        super(data);
    }

    public CooperativeDetailBuyingListAdaper(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconTextEntity item) {
        // For a Convenience with an empty URL, neither text nor icon is set during this bind.
        if (item instanceof Convenience) {
            Convenience item1 = (Convenience) item;
            if (!TextUtils.isEmpty(item1.getConvenienceUrl())) {
                helper .setText(R.id.text, item1.getConvenienceTitle());
                Glide.with(mContext).load(item1.getMap().getImgUrl()).into((ImageView) helper.getView(R.id.icon));
            }
        }else if (item instanceof Product) {
            Product item1 = (Product) item;
            // indexOf matches by equals, so when two entries are equal the first match's index is
            // used; the margin applies only when that index equals getItemCount minus one.
            int index = getData().indexOf(item);
            if (index == getItemCount()-1) {
                ((ViewGroup.MarginLayoutParams) helper.getView(R.id.container).getLayoutParams()).rightMargin = ScreenUtil.dip2px(helper.getView(R.id.container).getContext(), 12);
            }
            helper.setText(R.id.text, item1.getProductsName());
            Glide.with(mContext).load(item1.getMap().getImgUrl()).into((ImageView) helper.getView(R.id.icon));
        }else if (item instanceof Welfare) {
            Welfare item1 = (Welfare) item;
            // A Welfare is filled only when its URL is non-empty, mirroring the Convenience case.
            if (!TextUtils.isEmpty(item1.getUrl())) {
                helper.setText(R.id.text, item1.getTitle());
                Glide.with(mContext).load(item1.getMap().getImgUrl()).into((ImageView) helper.getView(R.id.icon));
            }
        }else{
            // Items that are none of the three special types use the entity's own text and
            // drawable resource.
            helper.setText(R.id.text, item.getText());
            helper.setImageResource(R.id.icon, item.getIconResId());
        }
    }
}
