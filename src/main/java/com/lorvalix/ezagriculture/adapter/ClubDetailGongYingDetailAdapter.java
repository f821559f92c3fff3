/*
 * Binds every MerchantProduct entry of a PageListResp to cards inflated from layout_supply_item,
 * with no cap on the count and no margin adjustment. Each card shows an image, title, description,
 * price and four flag icons, and tapping it opens SupplyDetailActivity with the entry's id.
 * setResult only stores the response, so the caller must notify the adapter afterwards.
 * getItemCount guards against a null result or list, which keeps onBindViewHolder from running
 * without data.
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

/**
 * @discription 社团式详情固定的供应适配器
 */
public class ClubDetailGongYingDetailAdapter extends RecyclerView.Adapter<ClubDetailGongYingDetailAdapter.ClubDetailGongYingDetailViewHolder> {

    /**
     * Shared by getItemCount and onBindViewHolder; it must be set before the list is laid out for
     * any card to appear.
     */
    private PageListResp<MerchantProduct> result;

    public PageListResp<MerchantProduct> getResult() {
        return result;
    }

    public void setResult(PageListResp<MerchantProduct> result) {
        this.result = result;
    }

    /**
     * Serves as both the Glide context and the context passed to SupplyDetailActivity.launch.
     */
    private Context context;
    private final LayoutInflater inflater;

    public ClubDetailGongYingDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClubDetailGongYingDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_supply_item, parent, false);
        return new ClubDetailGongYingDetailViewHolder(view);
    }

    /**
     * Every value is fetched from result at position, which is always below the full list size
     * returned by getItemCount.
     */
    @Override
    public void onBindViewHolder(@NonNull ClubDetailGongYingDetailViewHolder holder, int position) {
        //列表图片
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            // A null or empty URL falls back to the no_image drawable, so a recycled holder never
            // keeps the previous entry's picture.
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.no_image);
        }

        //品种名字
        holder.name.setText(result.getList().get(position).getTitle());
        //介绍
        holder.introduction.setText(result.getList().get(position).getDes());
        //价格
        holder.price.setText("￥" + result.getList().get(position).getPrice());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again at tap time, using the position captured when this
                // holder was bound.
                SupplyDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });

        //获取式
        if (result.getList().get(position).getMap().getNuisanceFreeFoodFlag() == 1) {
            //无害化
            holder.three.setVisibility(View.VISIBLE);
        } else {
            // Only a flag value of 1 shows its icon; 0 or any other number hides it with GONE,
            // collapsing its space.
            holder.three.setVisibility(View.GONE);
        }
        if (result.getList().get(position).getMap().getGreenFoodFlag() == 1) {
            //绿色食品
            holder.four.setVisibility(View.VISIBLE);
        } else {
            holder.four.setVisibility(View.GONE);
        }
        if (result.getList().get(position).getMap().getOrganicFoodFlag() == 1) {
            //有机
            holder.two.setVisibility(View.VISIBLE);
        } else {
            holder.two.setVisibility(View.GONE);
        }
        if (result.getList().get(position).getMap().getGeographyFlag() == 1) {
            //地理
            holder.one.setVisibility(View.VISIBLE);
        } else {
            holder.one.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the full list size, or 0 when result, its list or the list contents are missing: a
     * list of 12 yields 12 cards.
     */
    @Override
    public int getItemCount() {
        return result != null && result.getList() != null && result.getList().size() > 0 ? result.getList().size() : 0;
    }

    /**
     * @discription 社团式详情固定的供应的ViewHolder
     */
    public class ClubDetailGongYingDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder caches its views once at creation; one to four are the flag icons toggled
         * during binding.
         */
        private ImageView imageView;
        private TextView name;
        private TextView introduction;
        private TextView price;
        private ImageView one;
        private ImageView two;
        private ImageView three;
        private ImageView four;

        public ClubDetailGongYingDetailViewHolder(@NonNull View itemView) {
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
