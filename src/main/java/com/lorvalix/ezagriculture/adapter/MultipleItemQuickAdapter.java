/*
 * Renders MultipleItem entries in two row layouts chosen by item type: type 1 uses a top-image,
 * bottom-text layout and type 2 a left-image, right-text layout. BaseMultiItemQuickAdapter picks
 * the layout from each item's getItemType. convert then fills the image and the title, and for
 * type 2 also the content text.
 */
package com.lorvalix.ezagriculture.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.MultipleItem;

import java.util.List;

public class MultipleItemQuickAdapter<T extends MultipleItem, K extends BaseViewHolder> extends
        BaseMultiItemQuickAdapter<T, K> {


    public MultipleItemQuickAdapter(List data) {
        super(data);
        addItemType(1, R.layout.layout_top_image_bottom_text);
        addItemType(2, R.layout.layout_left_image_right_text);
    }

    @Override
    protected void convert(K helper, T item) {
        // Any item type other than 1 or 2 matches no case and binds nothing.
        switch (item.getItemType()) {
            case 1:
                Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title, item.getTitle());
                break;
            case 2:
                Glide.with(mContext).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.text, item.getContent());
                break;
        }
    }
}
