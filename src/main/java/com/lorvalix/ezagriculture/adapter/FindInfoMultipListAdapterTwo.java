/*
 * Lists technology articles from one page of results, showing the first item as a large top-image
 * card and every other item as a left-image row with its body text. Both kinds read the item at
 * the same position from result's list and open the same news detail screen when tapped.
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
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Technology;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

/**
 * 信息资讯
 */
public class FindInfoMultipListAdapterTwo extends RecyclerView.Adapter {

    /**
     * View type constants: row 0 uses TOP, every other row uses OTHER.
     */
    private int TOP = 1;
    private int OTHER = 2;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setResult is called; getItemCount returns 0 while it or its list is null or
     * empty.
     */
    private PageListResp<Technology> result;

    public FindInfoMultipListAdapterTwo(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PageListResp<Technology> getResult() {
        return result;
    }

    /**
     * Only stores the page; nothing is redrawn until the adapter is notified.
     */
    public void setResult(PageListResp<Technology> result) {
        this.result = result;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP;
        } else {
            return OTHER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The top layout puts the image above the title; other rows put the image to the left of
        // the title and text.
        if (viewType == TOP) {
            View view = inflater.inflate(R.layout.layout_top_image_bottom_text
                    , parent, false);
            return new FindInfoMultipListViewHolderTwoTop(view);
        } else {
            View view = inflater.inflate(R.layout.layout_left_image_right_text
                    , parent, false);
            return new FindInfoMultipListViewHolderTwoOther(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // No header offset here: position 0 is itself the first article, shown in the top layout.
        Technology technology = result.getList().get(position);
        if (getItemViewType(position) == TOP) {
            FindInfoMultipListViewHolderTwoTop viewHolderTop = (FindInfoMultipListViewHolderTwoTop) holder;
            // An empty or null image URL shows a local placeholder instead of starting a Glide
            // load.
            if (!TextUtils.isEmpty(technology.getMap().getImgUrl())) {


                Glide.with(context).load(technology.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(viewHolderTop.imageView);
            } else {
                viewHolderTop.imageView.setImageResource(R.drawable.no_image);
            }
            viewHolderTop.title.setText(technology.getTitle());
            viewHolderTop.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail is opened by farm id with a fixed title, the constant 1 and the image
                    // URL, which may be empty.
                    NewsDetailsActivity.launch(context, "农技推广详情", technology.getFarmId(), 1, technology.getMap().getImgUrl());
                }
            });

        } else {
            FindInfoMultipListViewHolderTwoOther viewHolderOther = (FindInfoMultipListViewHolderTwoOther) holder;
            if (!TextUtils.isEmpty(technology.getMap().getImgUrl())) {
                Glide.with(context).load(technology.getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(viewHolderOther.imageView);
            } else {
                viewHolderOther.imageView.setImageResource(R.drawable.no_image);
            }
            viewHolderOther.title.setText(technology.getTitle());
            // Only the non-top layout shows the article content text.
            viewHolderOther.text.setText(technology.getContent());
            viewHolderOther.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailsActivity.launch(context, "农技推广详情", technology.getFarmId(), 1, technology.getMap().getImgUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: a page of 8 items gives 8 rows, one TOP and seven OTHER.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return result.getList().size();
        } else {
            return 0;
        }
    }


    public class FindInfoMultipListViewHolderTwoTop extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView title;

        public FindInfoMultipListViewHolderTwoTop(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }

    public class FindInfoMultipListViewHolderTwoOther extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView title;
        TextView text;

        public FindInfoMultipListViewHolderTwoOther(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
        }
    }
}
