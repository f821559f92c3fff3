/*
 * Shows a page of buying requests with image, title, price and creation date, and opens
 * BuyingDetailActivity with the request id on tap. onBindViewHolder reads each field from the
 * BuyingProduct at the row's position in the stored PageListResp. An empty image URL falls back to
 * the no_image drawable, and an empty price falls back to a fixed label. The caller replaces the
 * data with setResult, which only stores the reference, and then notifies the adapter.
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
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;

public class NewBuyingListAdapter extends RecyclerView.Adapter<NewBuyingListAdapter.NewBuyingListViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setResult is called; getItemCount reports zero rows for null.
     */
    private PageListResp<BuyingProduct> result;

    public PageListResp<BuyingProduct> getResult() {
        return result;
    }

    public void setResult(PageListResp<BuyingProduct> result) {
        this.result = result;
    }

    public NewBuyingListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public NewBuyingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_buying_item_no_card, parent, false);
        return new NewBuyingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewBuyingListViewHolder holder, int position) {
        //加载图片
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.no_image);
        }
        holder.name.setText(result.getList().get(position).getTitle());
        String price = "";
        // A null or empty price shows the fixed Chinese label for a negotiable price. Otherwise
        // the price string is shown exactly as sent, so "120" appears as "120" with nothing added.
        if (TextUtils.isEmpty(result.getList().get(position).getPrice())) {
            price = "面议";
        } else {
            price = result.getList().get(position).getPrice();
        }
        holder.buyingPrice.setText(price);
        // The creation time goes to DateUtils.formatDateYYYY_MM_DD directly, without first
        // building a Date.
        holder.time.setText(DateUtils.formatDateYYYY_MM_DD(result.getList().get(position).getCreateTime()));

        //跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at click time from the list entry at the position captured during
                // binding.
                BuyingDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (result != null) {
            return result.getList().size();
        }
        return 0;
    }

    /**
     * Looks up the four views once for each inflated layout_buying_item_no_card row.
     */
    public class NewBuyingListViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView buyingPrice;
        private TextView time;

        public NewBuyingListViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            buyingPrice = itemView.findViewById(R.id.buying_price);
            time = itemView.findViewById(R.id.time);
        }
    }
}
