/*
 * Shows at most the first five MerchantProduct entries of a PageListResp as cards inflated from
 * layout_supply_item_two. Each card shows an image, title, description, price and four flag icons,
 * and tapping it opens SupplyDetailActivity with that entry's id. The caller must call setResult
 * and then notify the adapter. getItemCount reads the stored result on every layout pass, and
 * onBindViewHolder expects it to be non-null whenever the count is positive. The card at the last
 * counted position also gets a 12dp right margin.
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
import com.lorvalix.ezagriculture.util.ScreenUtil;

/**
 * @discription 社团式详情固定的供应适配器
 */
public class ClubDetailGongYingAdapter extends RecyclerView.Adapter<ClubDetailGongYingAdapter.ClubDetailGongYingViewHolder> {

    /**
     * Paged response read by both getItemCount and onBindViewHolder; replacing it through
     * setResult does not refresh the list by itself.
     */
    private PageListResp<MerchantProduct> result;

    public PageListResp<MerchantProduct> getResult() {
        return result;
    }

    public void setResult(PageListResp<MerchantProduct> result) {
        this.result = result;
    }

    /**
     * Used both for Glide requests and as the context that launches SupplyDetailActivity.
     */
    private Context context;
    private final LayoutInflater inflater;

    public ClubDetailGongYingAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the constructor context and reused for every holder.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClubDetailGongYingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_supply_item_two, parent, false);
        return new ClubDetailGongYingViewHolder(view);
    }

    /**
     * Every field is re-read from result at the given position; because getItemCount caps the
     * count, position always falls within the first five list entries.
     */
    @Override
    public void onBindViewHolder(@NonNull ClubDetailGongYingViewHolder holder, int position) {
        //判断如果是最后一个view的marginRight设置为12
        if (position == getItemCount() - 1) {
            ((ViewGroup.MarginLayoutParams) holder.container.getLayoutParams()).rightMargin = ScreenUtil.dip2px(holder.container.getContext(), 12);
        }

        //列表图片
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            // Glide runs only for a non-null, non-empty URL, using the shared cover options;
            // otherwise the no_image drawable is set directly, replacing whatever a recycled
            // holder showed before.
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
                // The id is read when the card is tapped, from the entry at the position captured
                // during this bind.
                SupplyDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });

        //获取式
        if (result.getList().get(position).getMap().getNuisanceFreeFoodFlag() == 1) {
            //无害化
            holder.three.setVisibility(View.VISIBLE);
        } else {
            // Each flag is compared with exactly 1, and any other value hides its icon with GONE
            // so it takes no space. Pairing: nuisance-free to three, green to four, organic to
            // two, geography to one.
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
     * Caps the count at five: a list of 8 gives 5, a list of 3 gives 3, and a null result, null
     * list or empty list gives 0, so binding never runs on missing data.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            if (result.getList().size() > 5) {
                count = 5;
            } else {
                count = result.getList().size();
            }
        }
        return count;
    }

    /**
     * @discription 社团式详情固定的供应的ViewHolder
     */
    public class ClubDetailGongYingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        private ImageView imageView;
        private TextView name;
        private TextView introduction;
        private TextView price;
        private ImageView one;
        private ImageView two;
        private ImageView three;
        private ImageView four;
        /**
         * The view whose layout params receive the extra right margin for the card at the last
         * position.
         */
        private View container;

        public ClubDetailGongYingViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            introduction = itemView.findViewById(R.id.introduction);
            price = itemView.findViewById(R.id.price);
            one = itemView.findViewById(R.id.one);
            two = itemView.findViewById(R.id.two);
            three = itemView.findViewById(R.id.three);
            four = itemView.findViewById(R.id.four);
            container = itemView.findViewById(R.id.container);
        }
    }
}
