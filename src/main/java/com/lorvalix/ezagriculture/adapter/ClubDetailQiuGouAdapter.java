/*
 * Shows at most the first three BuyingProduct entries of a PageListResp as rows inflated from
 * club_detail_qiu_gou_item. Each row shows an image, title, price and creation time, and tapping
 * it opens BuyingDetailActivity with the entry's id. The result is supplied through setResult, and
 * the caller must notify the adapter afterwards. getItemCount limits the rows to three and returns
 * 0 when data is missing, so onBindViewHolder only runs with a usable list.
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
public class ClubDetailQiuGouAdapter extends RecyclerView.Adapter<ClubDetailQiuGouAdapter.ClubDetailQiuGouViewHolder> {

    /**
     * Paged buying data read by getItemCount and onBindViewHolder; setting it does not trigger a
     * redraw.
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

    public ClubDetailQiuGouAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClubDetailQiuGouViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.club_detail_qiu_gou_item, parent, false);
        return new ClubDetailQiuGouViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClubDetailQiuGouViewHolder holder, int position) {
        //列表图片
        holder.image.setVisibility(View.VISIBLE);
        // The image view is made visible on every bind; a non-empty URL then goes through Glide
        // with cover options, and an empty or null URL shows no_image.
        if (!TextUtils.isEmpty(result.getList().get(position).getMap().getImgUrl())) {
            Glide.with(context).load(result.getList().get(position).getMap().getImgUrl())
                    .apply(GlideUtils.getImageCoverReqOptions())
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.no_image);
        }

        //品种名称
        holder.name.setText(result.getList().get(position).getTitle());

        //价格
        String str = TextUtils.isEmpty(result.getList().get(position).getPrice()) ? "面议" : result.getList().get(position).getPrice();
        // An empty or null price is replaced by a fixed text, so the price field is never blank.
        holder.buyingPrice.setText(str);

        //时间
        holder.time.setText(DateUtils.formatDateYYMMDDHHMMSS(result.getList().get(position).getCreateTime()));

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's id is resolved when tapped, from the position captured at bind time.
                BuyingDetailActivity.launch(context, result.getList().get(position).getId());
            }
        });
    }

    /**
     * Caps at three rows: a list of 7 gives 3, a list of 2 gives 2, and a null or empty list gives
     * 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            if (result.getList().size() > 3) {
                count = 3;
            } else {
                count = result.getList().size();
            }
        }
        return count;
    }

    /**
     * @discription 社团式详情主页面的求购的ViewHolder
     */
    public class ClubDetailQiuGouViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are found once per holder and reused for each bind.
         */
        private ImageView image;
        private TextView name;
        private TextView buyingPrice;
        private TextView time;

        public ClubDetailQiuGouViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            buyingPrice = itemView.findViewById(R.id.buying_price);
            time = itemView.findViewById(R.id.time);
        }
    }
}
