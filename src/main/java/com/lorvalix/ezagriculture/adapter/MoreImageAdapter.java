/*
 * Displays a list of image URLs as rounded images in a RecyclerView. Each URL is loaded with Glide
 * using the avatar request options from GlideUtils. setList only stores the reference, so the
 * caller must notify the adapter after replacing the list. A null or empty list yields no rows.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.List;

public class MoreImageAdapter extends RecyclerView.Adapter<MoreImageAdapter.MoreImageViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public MoreImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MoreImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.more_image_item, parent, false);
        return new MoreImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreImageViewHolder holder, int position) {
        // Each entry goes to Glide without an empty-string check, so the avatar request options
        // decide what appears for a blank or null URL.
        Glide.with(context).load(list.get(position)).apply(GlideUtils.getAvatarReqOptions()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public class MoreImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared as RoundRectImageView, so the more_image_image view in the layout must be of
         * that type, or the assignment from findViewById fails with a cast error.
         */
        private RoundRectImageView imageView;

        public MoreImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.more_image_image);
        }
    }
}
