/*
 * Shows a page of supply listings with image, title, description, price and up to four badge
 * images, and opens SupplyDetailActivity for the listing id on tap. onBindViewHolder reads each
 * value from the MerchantProduct at the row's position and from its map, which carries the image
 * URL and the badge flags. The price is shown as the raw value after a fixed prefix character.
 * setResult only stores the reference, so the caller notifies the adapter afterwards.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.GlideUtils;

public class NewSupplyListAdapter extends RecyclerView.Adapter<NewSupplyListAdapter.NewSupplyListViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setResult is called; getItemCount returns zero rows for it.
     */
    private PageListResp<MerchantProduct> result;

    public NewSupplyListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PageListResp<MerchantProduct> getResult() {
        return result;
    }

    public void setResult(PageListResp<MerchantProduct> result) {
        this.result = result;
    }

    @NonNull
    @Override
    public NewSupplyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_supply_item_no_card, parent, false);
        return new NewSupplyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewSupplyListViewHolder holder, int position) {
        // An empty image URL shows no_image instead of loading through Glide, so a recycled row
        // does not keep the previous picture.
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.no_image);
        }
        //标题
        holder.name.setText(result.getList().get(position).getTitle());
        //介绍
        holder.introduction.setText(result.getList().get(position).getDes());
        //价格
        holder.price.setText("\uffe5" + result.getList().get(position).getPrice());

        //跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is looked up at click time, using the position captured during binding.
                SupplyDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });

        // Each flag is compared with exactly 1, and every badge is set to VISIBLE or GONE on every
        // bind. Recycled rows therefore keep no badge from an earlier item, and GONE also removes
        // the badge's space from the layout.
        if (result.getList().get(position).getMap().getNuisanceFreeFoodFlag() == 1) {
            holder.three.setVisibility(View.VISIBLE);
        } else {
            holder.three.setVisibility(View.GONE);
        }
        // Badges are matched by field, not by order: the geography flag drives one, organic two,
        // nuisance-free three and green food four.
        if (result.getList().get(position).getMap().getGreenFoodFlag() == 1) {
            holder.four.setVisibility(View.VISIBLE);
        } else {
            holder.four.setVisibility(View.GONE);
        }
        // Any flag value other than 1 hides its badge; for example, an organic flag of 2 sets two
        // to GONE.
        if (result.getList().get(position).getMap().getOrganicFoodFlag() == 1) {
            holder.two.setVisibility(View.VISIBLE);
        } else {
            holder.two.setVisibility(View.GONE);
        }
        if (result.getList().get(position).getMap().getGeographyFlag() == 1) {
            holder.one.setVisibility(View.VISIBLE);
        } else {
            holder.one.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result.getList().size();
        }
        return 0;
    }

    /**
     * Holds badge views one to four alongside the image, name, description and price views, all
     * found once for each inflated row.
     */
    public class NewSupplyListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView name;
        private TextView introduction;
        private TextView price;
        private ImageView one;
        private ImageView two;
        private ImageView three;
        private ImageView four;

        public NewSupplyListViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            introduction = itemView.findViewById(R.id.introduction);
            price = itemView.findViewById(R.id.price);
            one = itemView.findViewById(R.id.one);
            two = itemView.findViewById(R.id.two);
            three = itemView.findViewById(R.id.three);
            four = itemView.findViewById(R.id.four);
        }
    }
}
