/*
 * Shows a page of products as image-and-name rows and opens ExcellentDetailActivity with the
 * product id when a row is tapped. Each bind reads the product at its position from the stored
 * PageListResp. The image comes from the product map's URL through Glide, or is the no_image
 * drawable when that URL is empty. setResult only stores the response, so the caller must notify
 * the adapter after changing it.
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
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.util.GlideUtils;

public class NewBuySellExcellentProductListAdapter extends RecyclerView.Adapter<NewBuySellExcellentProductListAdapter.NewBuySellExcellentProductListViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Null until setResult is called; getItemCount treats null as zero rows.
     */
    private PageListResp<Product> result;

    public NewBuySellExcellentProductListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PageListResp<Product> getResult() {
        return result;
    }

    public void setResult(PageListResp<Product> result) {
        this.result = result;
    }

    @NonNull
    @Override
    public NewBuySellExcellentProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.buy_sell_excellent_item_no_card, parent, false);
        return new NewBuySellExcellentProductListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (result != null) {
            // Only the response itself is null-checked; the size of its list alone sets the row
            // count.
            return result.getList().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NewBuySellExcellentProductListViewHolder holder, int position) {
        //加载图片
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            // The cover request options from GlideUtils apply to every loaded product image.
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.no_image);
        }

        holder.textView.setText(result.getList().get(position).getProductsName());

        //跳转详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入详情
                ExcellentDetailActivity.launch(context, result.getList().get(position).getProductsId());
            }
        });
    }

    public class NewBuySellExcellentProductListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;


        public NewBuySellExcellentProductListViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.name);
        }
    }

}
