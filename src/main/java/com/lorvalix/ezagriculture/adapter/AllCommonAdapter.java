/*
 * Shows a page of comments in a RecyclerView, one row per Comment in the PageListResp passed to
 * setResult. Each row loads the commenter's photo with avatar options and shows the user name, the
 * formatted message time and the content. When there is no result or the list is empty, the count
 * is zero and no row is bound. setResult sends no change notification, so the caller must notify
 * the adapter after replacing the result.
 */
package com.lorvalix.ezagriculture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

public class AllCommonAdapter extends RecyclerView.Adapter<AllCommonAdapter.AllCommonViewHolder> {
    private Context context;
    /**
     * Null until setResult is called. getItemCount checks for null, so the list renders empty
     * before the first page arrives.
     */
    private PageListResp<Comment> result;

    public PageListResp<Comment> getResult() {
        return result;
    }

    public void setResult(PageListResp<Comment> result) {
        this.result = result;
    }
    private final LayoutInflater inflater;

    public AllCommonAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AllCommonAdapter.AllCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout, parent, false);
        return new AllCommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllCommonAdapter.AllCommonViewHolder holder, int position) {

            // Called only for positions below getItemCount, so the list is non-null and the index
            // is valid here. The photo and the user name come from the comment's attached map.
            Glide.with(context).load(result.getList().get(position).getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).
                    into(holder.avatar);
            holder.name.setText(result.getList().get(position).getMap().getUserName());
            holder.date.setText(DateUtils.formatDateYYMMDDHHMMSS(result.getList().get(position).getMessageTime()));
            holder.comment.setText(result.getList().get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null result, a null list or an empty list. For example, a page of 5
        // comments gives 5.
        if (result != null && result.getList() != null && result.getList().size() > 0)
        {
            return result.getList().size();
        }
        return 0;
    }

    public class AllCommonViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView avatar;
        TextView name;
        TextView date;
        TextView comment;

        public AllCommonViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id.my_cooperative_adapter_three_item_image);
            name = view.findViewById(R.id.my_cooperative_adapter_three_item_name);
            date = view.findViewById(R.id.my_cooperative_adapter_three_item_time);
            comment = view.findViewById(R.id.my_cooperative_adapter_three_item_content);
        }
    }
}
