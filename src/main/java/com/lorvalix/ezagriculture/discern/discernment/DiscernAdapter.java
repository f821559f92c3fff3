/*
 * Shows a list of recognised flowers in a RecyclerView. Each row is inflated from
 * item_discern_info, its views are bound in the holder constructor, and it is filled from the
 * HblFlowerInfo at its position. The adapter keeps its own list, which replaceData refills with a
 * copy of the given items.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.bean.HblPictureInfo;
import com.lorvalix.ezagriculture.discern.network.bean.HblFlowerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class DiscernAdapter extends RecyclerView.Adapter<DiscernAdapter.DiscernVH> {

    List<HblFlowerInfo> mData = new ArrayList<>();

    @NonNull
    @Override
    public DiscernVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discern_info, parent, false);
        return new DiscernVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscernVH holder, int position) {
        holder.setNormalProperties(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies newData rather than keeping the caller's list; a null argument throws from addAll or
     * from the ArrayList constructor.
     */
    void replaceData(List<HblFlowerInfo> newData) {
        if (mData != null) {
            mData.clear();
            mData.addAll(newData);
        } else {
            mData = new ArrayList<>(newData);
        }
        // Rebinds every row, since no per-item change events are sent.
        notifyDataSetChanged();
    }

    static class DiscernVH extends RecyclerView.ViewHolder {
        @BindView(R.id.idi_imageView)
        ImageView imageView;
        @BindView(R.id.idi_nameTextView)
        TextView nameView;
        @BindView(R.id.idi_detailTextView)
        TextView detailView;
        @BindView(R.id.idi_confidentTextView)
        TextView confidentView;
        @BindView(R.id.idi_lineView)
        View lineView;

        DiscernVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setNormalProperties(@NonNull HblFlowerInfo flowerInfo) {
            // Stays empty when there are no sample pictures; otherwise the first sample's small
            // picture is used.
            String picUrl = "";
            if (flowerInfo.getSamplePicUrls() != null && !flowerInfo.getSamplePicUrls().isEmpty()) {
                HblPictureInfo info = flowerInfo.getSamplePicUrls().get(0);
                picUrl = info.getPicSmall();
            }

            Glide.with(itemView.getContext())
                    .load(picUrl)
                    .into(imageView);

            nameView.setText(flowerInfo.getName());
            // A null or empty alias hides the alias and its divider line. The else branch makes
            // both visible again, because a recycled row may still have them hidden from an
            // earlier item.
            if (TextUtils.isEmpty(flowerInfo.getAlias())) {
                detailView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                detailView.setText(flowerInfo.getAlias());
            }
            // Rounds to a whole number and appends the percent sign outside the format, so a score
            // of 87.6 shows as 可信度：88%.
            confidentView.setText(String.format(Locale.CHINA, "可信度：%.0f", flowerInfo.getScore()) + "%");
        }
    }
}
