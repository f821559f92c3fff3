/*
 * Shows a page of Cooperative entries as club cards, or a single empty-state row when the page has
 * no entries. Each card shows the cover image, name, address and follower count, plus a coloured
 * type label chosen from getGfcType. Tapping a card opens ClubDetailActivity for that entry's gfc
 * id. getItemViewType and getItemCount share the same null-or-empty test, so the row count and the
 * row types always agree.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ClubDetailActivity;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

public class ExcellentClubAdapter extends RecyclerView.Adapter {
    /**
     * Paged response from the caller. A null response, a null list and an empty list are all
     * handled as the empty case.
     */
    private PageListResp<Cooperative> result;
    private final LayoutInflater inflater;

    public PageListResp<Cooperative> getResult() {
        return result;
    }

    public void setResult(PageListResp<Cooperative> result) {
        this.result = result;
    }

    private Context context;

    public ExcellentClubAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, not on the position. Every row is a club
        // card, or the only row is the placeholder.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            return 0x21;
        } else {
            return 0X42;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0x42 inflates the club card. Every other type inflates the empty-state layout, whose
        // holder has no fields.
        if (viewType == 0X42) {
            View view = inflater.inflate(R.layout.layout_all_club_item, parent, false);
            return new ExcellentClubViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.no_empty_layout, parent, false);
            return new ClubDetailBottomNoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows are skipped, so result is only dereferenced when it holds at least one
        // entry.
        if (getItemViewType(position) == 0X42) {
            ExcellentClubViewHolder portalViewHolder = (ExcellentClubViewHolder) holder;
            // getMap() must be non-null. A present URL loads with centre-crop and shows
            // default_image while it loads. A missing URL shows no_image directly.
            if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
                Glide.with(context)
                        .load(result.getList().get(position).getMap().getImgUrl())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.default_image))
                        .into(portalViewHolder.imageView);
            } else {
                portalViewHolder.imageView.setImageResource(R.drawable.no_image);
            }
            portalViewHolder.name.setText(result.getList().get(position).getGfcName());
            portalViewHolder.address.setText(result.getList().get(position).getDetailedAddress());
            // The follower count from the map is joined with a fixed text suffix. For example, 12
            // becomes "12" followed by that suffix.
            portalViewHolder.attentionCount.setText(result.getList().get(position).getMap().getFollowedCount() + "人关注");

            // Codes 1 to 4 each set their own background colour and label text.
            switch (result.getList().get(position).getGfcType()) {
                case 1:
                    portalViewHolder.type.setBackgroundColor(Color.parseColor("#F6C234"));
                    portalViewHolder.type.setText("简易型");
                    break;
                case 2:
                    portalViewHolder.type.setBackgroundColor(Color.parseColor("#269CE0"));
                    portalViewHolder.type.setText("标准型");
                    break;
                case 3:
                    portalViewHolder.type.setBackgroundColor(Color.parseColor("#29B283"));
                    portalViewHolder.type.setText("专业型");
                    break;
                case 4:
                    portalViewHolder.type.setBackgroundColor(Color.parseColor("#D7283E"));
                    portalViewHolder.type.setText("中心型");
                    break;
                // Any other code hides the label with GONE, so it also takes no layout space.
                default:
                    portalViewHolder.type.setVisibility(View.GONE);
                    break;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the entry at the bind-time position and passes its gfc id to
                    // ClubDetailActivity.launch.
                    ClubDetailActivity.launch(context,result.getList().get(position).getGfcId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty result still reports one row, so the placeholder layout appears.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            return 1;
        } else {
            return result.getList().size();
        }
    }

    public class ExcellentClubViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView name;
        TextView attentionCount;
        TextView address;
        TextView type;

        public ExcellentClubViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.image);
            address = itemView.findViewById(R.id.address);
            attentionCount = itemView.findViewById(R.id.attention_count);
            type = itemView.findViewById(R.id.type);
        }
    }

    public class ClubDetailBottomNoViewHolder extends RecyclerView.ViewHolder {
        public ClubDetailBottomNoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
