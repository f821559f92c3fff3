/*
 * Shows a page of agricultural information items in a RecyclerView. The first row is a large
 * top-image card, and every later row is a left-image card with a title and body text. setResult
 * only stores the page reference, so the caller has to notify the adapter before the rows refresh.
 * getItemViewType picks the layout from the position alone. onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder calls getItemViewType again to cast the holder back and
 * fill it. Tapping either kind of row opens NewsDetailsActivity for that item.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.NewsDetailsActivity;
import com.lorvalix.ezagriculture.net.bean.AgriculturalInfomations;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

public class FindZiXunListAdapterTwo extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Page being shown; while it is null, or its list is null or empty, getItemCount reports zero
     * rows, so nothing below reads it.
     */
    private PageListResp<AgriculturalInfomations> result;
    private Context context;
    /**
     * View-type codes: TOP marks position 0 and OTHER marks every other position. The two values
     * must differ, or onCreateViewHolder cannot tell the layouts apart.
     */
    private int TOP = 1;
    private int OTHER = 2;

    public PageListResp<AgriculturalInfomations> getResult() {
        return result;
    }

    public void setResult(PageListResp<AgriculturalInfomations> result) {
        this.result = result;
    }

    public FindZiXunListAdapterTwo(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The type depends only on the position, not on the item: three items give TOP, OTHER, OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP;
        } else {
            return OTHER;
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The holder class must match the type, because onBindViewHolder casts the holder by this
        // same type.
        if (viewType == TOP) {
            view = inflater.inflate(R.layout.layout_top_image_bottom_text, parent, false);
            return new FindInfoMultipListViewHolderTwoTop(view);
        } else {
            view = inflater.inflate(R.layout.layout_left_image_right_text, parent, false);
            return new FindInfoMultipListViewHolderTwoOther(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position always stays below getItemCount, which is the list size, so this index is valid
        // and the list is non-null here.
        AgriculturalInfomations agriculturalInfomations = result.getList().get(position);
        // Recomputing the type gives the same value onCreateViewHolder received, so the cast below
        // matches the holder built for this position.
        int viewType = getItemViewType(position);
        if (viewType == TOP) {
            FindInfoMultipListViewHolderTwoTop top = (FindInfoMultipListViewHolderTwoTop) holder;
            // A null or empty URL shows the no_image drawable instead. Setting it explicitly also
            // replaces any picture left in a recycled holder.
            if (!TextUtils.isEmpty(agriculturalInfomations.getMap().getImgUrl())) {
                Glide.with(context).load(agriculturalInfomations.getMap().getImgUrl())
                        .apply(GlideUtils.getImageCoverReqOptions()).into(top.imageView);
            } else {
                top.imageView.setImageResource(R.drawable.no_image);
            }
            top.title.setText(agriculturalInfomations.getInfoTitle());
            top.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a fixed title, the item id, the constant 2 and the cover URL. The
                    // listener captures this position's item and is replaced on every rebind.
                    NewsDetailsActivity.launch(context, "新闻动态详情", agriculturalInfomations.getId(), 2, agriculturalInfomations.getMap().getImgUrl());
                }
            });
        } else {
            FindInfoMultipListViewHolderTwoOther other = (FindInfoMultipListViewHolderTwoOther) holder;
            if (!TextUtils.isEmpty(agriculturalInfomations.getMap().getImgUrl())) {
                Glide.with(context).load(agriculturalInfomations.getMap().getImgUrl())
                        .apply(GlideUtils.getImageCoverReqOptions()).into(other.imageView);
            } else {
                other.imageView.setImageResource(R.drawable.no_image);
            }
            other.title.setText(agriculturalInfomations.getInfoTitle());
            // Only the OTHER layout has a body text view; the top card shows just the image and
            // the title.
            other.text.setText(agriculturalInfomations.getInfoContent());
            other.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailsActivity.launch(context, "新闻动态详情", agriculturalInfomations.getId(), 2, agriculturalInfomations.getMap().getImgUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null page, a null list and an empty list all count as zero rows.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return result.getList().size();
        } else {
            return 0;
        }
    }

    /**
     * Holder for the position-0 card; its image and title views are looked up once per inflated
     * view.
     */
    public class FindInfoMultipListViewHolderTwoTop extends RecyclerView.ViewHolder {

        RoundRectImageView imageView;
        TextView title;

        public FindInfoMultipListViewHolderTwoTop(@NonNull View itemView) {
            super(itemView);
            this.imageView = (RoundRectImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for every later row, adding the body text view to the image and title.
     */
    public class FindInfoMultipListViewHolderTwoOther extends RecyclerView.ViewHolder {

        RoundRectImageView imageView;
        TextView title;
        TextView text;

        public FindInfoMultipListViewHolderTwoOther(@NonNull View itemView) {
            super(itemView);
            this.imageView = (RoundRectImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
