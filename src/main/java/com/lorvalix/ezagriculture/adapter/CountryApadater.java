/*
 * Shows a page of HomeStaysBean entries as cards with an image, title, address and introduction.
 * When there is no data it shows one empty-state row instead. getItemViewType and getItemCount run
 * the same emptiness check, so the empty case is always exactly one 0x21 row and the filled case
 * is one 0x42 row per entry. Tapping a card opens CountryTripDetailActivity. The first argument
 * passed to it is worked out from the entry's server type.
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
import com.lorvalix.ezagriculture.net.bean.HomeStaysBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

public class CountryApadater extends RecyclerView.Adapter {
    /**
     * Paged response set by the caller. A null response, a null inner list and an empty inner list
     * all count as empty.
     */
    private PageListResp<HomeStaysBean> result;
    private final LayoutInflater inflater;

    public PageListResp<HomeStaysBean> getResult() {
        return result;
    }

    public void setResult(PageListResp<HomeStaysBean> result) {
        this.result = result;
    }

    private Context context;
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the whole list is either all entries or a
        // single placeholder.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            return 0x21;
        } else {
            return 0x42;
        }
    }
    public CountryApadater(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0x42 uses the card layout. Any other type gets the empty-state layout, whose holder
        // binds nothing.
        if (viewType == 0x42){
            View view = inflater.inflate(R.layout.country_trip_food_play_item, parent, false);
            return new CountryViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.no_empty_layout, parent, false);
            return new CountryViewHolderNo(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card rows are bound. The placeholder row keeps its inflated content.
        if (getItemViewType(position) == 0x42){
            CountryViewHolder countryViewHolder= (CountryViewHolder)holder;
            // Needs a non-null getMap(). An empty or null image URL shows the no_image drawable in
            // place of a Glide load.
            if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
                Glide.with(context)
                        .load(result.getList().get(position).getMap().getImgUrl())
                        .apply(GlideUtils.getImageCoverReqOptions())
                        .into(countryViewHolder.icon);
            } else {
                countryViewHolder.icon.setImageResource(R.drawable.no_image);
            }

            countryViewHolder.name.setText(result.getList().get(position).getTitle());
            countryViewHolder.address.setText("     "+ result.getList().get(position).getAddress());
            countryViewHolder.hint.setText(result.getList().get(position).getIntroduce());
            countryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Server type 1 launches with 2 and type 2 launches with 1. Type 3 is passed
                    // through as 3. Any other value leaves the tap with no effect. For example, an
                    // entry with server type 2 and id 7 calls launch(context, 1, 7).
                    switch (result.getList().get(position).getServerType()) {
                        case 1:
                            CountryTripDetailActivity.launch(context,2,result.getList().get(position).getId());
                            break;
                        case 2:
                            CountryTripDetailActivity.launch(context,1,result.getList().get(position).getId());
                            break;
                        case 3:
                            CountryTripDetailActivity.launch(context,result.getList().get(position).getServerType(),result.getList().get(position).getId());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 when empty so that the placeholder row is still drawn. This matches the 0x21
        // branch of getItemViewType.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            return 1;
        } else {
            return result.getList().size();
        }
    }
    public class CountryViewHolder extends RecyclerView.ViewHolder{
        RoundRectImageView icon;
        TextView name;
        TextView address;
        TextView hint;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.country_trip_food_play_item_image);
            name=itemView.findViewById(R.id.country_trip_food_play_item_title);
            address=itemView.findViewById(R.id.country_trip_food_play_item_address);
            hint=itemView.findViewById(R.id.country_trip_food_play_item_introduce);
        }
    }
    /**
     * Holder for the empty-state layout. It holds no views because nothing is bound into it.
     */
    public class CountryViewHolderNo extends RecyclerView.ViewHolder{
        public CountryViewHolderNo(@NonNull View itemView) {
            super(itemView);
        }
    }
}
