/*
 * Lists tours from a PageListResp<Tour>, or shows a single empty placeholder row when there is no
 * data. getItemViewType and getItemCount test the same condition, so either every position is a
 * tour row or the only position is the placeholder. A tour row shows the cover image or a fallback
 * drawable, the title, the address and the introduction. Clicking it opens
 * CountryTripDetailActivity with the tour id. The result is set through setResult, and the caller
 * must notify the adapter afterwards.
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
import com.lorvalix.ezagriculture.activity.CountryTripDetailActivity;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Tour;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

public class ClubDetailBottomOneAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setResult is called. A null or empty list makes the adapter show one placeholder
     * row.
     */
    private PageListResp<Tour> result;

    public PageListResp<Tour> getResult() {
        return result;
    }

    public void setResult(PageListResp<Tour> result) {
        this.result = result;
    }

    public ClubDetailBottomOneAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 66: list item, 33: empty placeholder
    @Override
    public int getItemViewType(int position) {
        // The view type depends on whether data exists, not on the position, so all rows share one
        // type.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return 66;
        }
        return 33;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 66) {
            View view = inflater.inflate(R.layout.layout_home_stay_item, parent, false);
            return new ClubDetailBottomOneViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.no_empty_layout, parent, false);
            // The placeholder holder binds nothing and only shows the empty layout.
            return new ClubDetailBottomNoViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 66) {
            ClubDetailBottomOneViewHolder clubHolder = (ClubDetailBottomOneViewHolder) holder;
            // A null or empty image URL shows the no_image drawable instead of loading an image,
            // which also replaces any image left in a recycled holder.
            if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            Glide.with(context).
                    load(result.getList().get(position).getMap().getImgUrl()).
                    apply(GlideUtils.getImageCoverReqOptions()).
                    into(clubHolder.icon);
            }else {
                clubHolder.icon.setImageResource(R.drawable.no_image);
            }
            clubHolder.name.setText(result.getList().get(position).getTitle());
            // The address is shown after a fixed label.
            clubHolder.address.setText("地址:" + result.getList().get(position).getAddress());
            clubHolder.hint.setText(result.getList().get(position).getIntroduce());
            // Each bind sets a new listener, which replaces the one from the holder's previous
            // position.
            clubHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // server types 1 and 2 are swapped when launching the detail page
                    switch (result.getList().get(position).getServerType()){
                        case 1:
                            CountryTripDetailActivity.launch(context, 2, result.getList().get(position).getId());
                            break;
                        case 2:
                            CountryTripDetailActivity.launch(context, 1, result.getList().get(position).getId());
                            break;
                        case 3:
                            CountryTripDetailActivity.launch(context, result.getList().get(position).getServerType(), result.getList().get(position).getId());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return result.getList().size();
        }
        // Returns 1 when there is no data, so the placeholder row is shown. For example, a page of
        // 4 tours gives 4, and an empty page gives 1.
        return 1;
    }

    public class ClubDetailBottomOneViewHolder extends RecyclerView.ViewHolder {
        private RoundRectImageView icon;
        private TextView name;
        private TextView address;
        private TextView hint;

        public ClubDetailBottomOneViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            hint = view.findViewById(R.id.hint);
        }
    }

    public class ClubDetailBottomNoViewHolder extends RecyclerView.ViewHolder {
        public ClubDetailBottomNoViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
