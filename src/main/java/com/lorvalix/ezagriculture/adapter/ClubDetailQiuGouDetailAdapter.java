/*
 * Binds every BuyingProduct entry of a PageListResp to rows inflated from layout_buying_item, with
 * no cap. Each row shows an image, title, price and formatted creation time, and tapping it opens
 * BuyingDetailActivity with the entry's id. setResult only stores the data, so the caller must
 * notify the adapter. getItemCount returns 0 for a missing result or list, so binding only happens
 * when entries exist.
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

/**
 * @discription 社团式详情求购的适配器
 */
public class ClubDetailQiuGouDetailAdapter extends RecyclerView.Adapter<ClubDetailQiuGouDetailAdapter.ClubDetailQiuGouDetailViewHolder> {

    /**
     * Read by both getItemCount and onBindViewHolder; it must be set before layout for any rows to
     * show.
     */
    private PageListResp<BuyingProduct> result;

    public PageListResp<BuyingProduct> getResult() {
        return result;
    }

    public void setResult(PageListResp<BuyingProduct> result) {
        this.result = result;
    }

    private Context context;

    private final LayoutInflater inflater;

    public ClubDetailQiuGouDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClubDetailQiuGouDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_buying_item, parent, false);
        return new ClubDetailQiuGouDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubDetailQiuGouDetailViewHolder holder, int position) {
        // Only a null URL shows no_image here; any non-null string, even an empty one, is handed
        // to Glide with the cover options.
        if (result.getList().get(position).getMap().getImgUrl() != null) {
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.no_image);
        }

        holder.name.setText(result.getList().get(position).getTitle());

        //价格
        String str = TextUtils.isEmpty(result.getList().get(position).getPrice()) ? "面议" : result.getList().get(position).getPrice();
        // A null or empty price falls back to a fixed text instead of leaving the field blank.
        holder.buyingPrice.setText(str);

        // The creation time is passed through DateUtils.formatDateYYMMDDHHMMSS before it is
        // displayed.
        holder.time.setText(DateUtils.formatDateYYMMDDHHMMSS(result.getList().get(position).getCreateTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the position captured when the holder was bound.
                BuyingDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });
    }

    /**
     * Returns the whole list size, for example 9 entries give 9 rows, or 0 when the result, list
     * or contents are missing.
     */
    @Override
    public int getItemCount() {
        return result != null && result.getList() != null && result.getList().size() > 0 ? result.getList().size() : 0;
    }

    /**
     * @discription 社团式详情主页面的求购的ViewHolder
     */
    public class ClubDetailQiuGouDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder caches its four views once at creation.
         */
        private ImageView image;
        private TextView name;
        private TextView buyingPrice;
        private TextView time;

        public ClubDetailQiuGouDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            buyingPrice = itemView.findViewById(R.id.buying_price);
            time = itemView.findViewById(R.id.time);
        }
    }
}
