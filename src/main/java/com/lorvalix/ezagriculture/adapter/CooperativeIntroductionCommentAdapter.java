/*
 * Shows a cooperative's comments, or a single placeholder row when there are none. When the list
 * is null or empty, getItemCount reports 1 and getItemViewType returns 33 for it.
 * onCreateViewHolder then inflates the empty layout, whose holder sets a fixed message. With
 * comments, every position gets type 66, and each row shows the commenter's avatar, name,
 * formatted time and content. setList only stores the list, so the caller must notify the adapter
 * afterwards.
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
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.List;

/**
 * @discription 合作社介绍评论适配器
 */
public class CooperativeIntroductionCommentAdapter extends RecyclerView.Adapter {

    /**
     * Comment data shared by the count, view-type and binding logic; null and empty are both
     * treated as having no comments.
     */
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    private Context context;
    private final LayoutInflater inflater;

    public CooperativeIntroductionCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The type depends only on whether comments exist, not on position: either every row is 66 or
     * the single row is 33.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() <= 0) {
            return 33;
        } else {
            return 66;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 66 inflates the comment row; any other value, in practice 33, inflates the
        // placeholder layout.
        if (viewType == 66) {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout, parent, false);
            viewHolder = new CooperativeIntroductionCommentViewHolderHave(view);
        } else {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout_no, parent, false);
            viewHolder = new CooperativeIntroductionCommentViewHolderNoHave(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only comment rows are bound; the placeholder row needs nothing, because its text is set
        // when its holder is created.
        if (getItemViewType(position) == 66) {
            //如果有评论的情况
            CooperativeIntroductionCommentViewHolderHave viewHolder = (CooperativeIntroductionCommentViewHolderHave) holder;

            // Repeats the emptiness check so list.get cannot run on a null or empty list.
            if (list != null && list.size() > 0) {
                Comment comment = list.get(position);
                // Glide loads the head photo from the comment's map with the avatar options.
                Glide.with(context).load(comment.getMap().getHeadPhoto())
                        .apply(GlideUtils.getAvatarReqOptions())
                        .into(viewHolder.imageView);
                //评论人用户名称
                viewHolder.name.setText(comment.getMap().getUserName());

                //当前时间
                viewHolder.time.setText(DateUtils.formatDateYYMMDDHHMMSS(comment.getMessageTime()));

                //评论内容
                viewHolder.content.setText(comment.getContent());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size when comments exist, and otherwise 1, so the placeholder row has a
        // position: 4 comments give 4, none gives 1.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    /**
     * @discription 有评论的情况下
     */
    public class CooperativeIntroductionCommentViewHolderHave extends RecyclerView.ViewHolder {

        RoundRectImageView imageView;
        TextView name, time, content;

        public CooperativeIntroductionCommentViewHolderHave(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.my_cooperative_adapter_three_item_image);
            name = itemView.findViewById(R.id.my_cooperative_adapter_three_item_name);
            time = itemView.findViewById(R.id.my_cooperative_adapter_three_item_time);
            content = itemView.findViewById(R.id.my_cooperative_adapter_three_item_content);
        }
    }

    /**
     * @discription 无评论的情况下
     */
    public class CooperativeIntroductionCommentViewHolderNoHave extends RecyclerView.ViewHolder {

        /**
         * The placeholder text is set once here, because onBindViewHolder skips this holder type.
         */
        public CooperativeIntroductionCommentViewHolderNoHave(@NonNull View itemView) {
            super(itemView);

            ((TextView) itemView.findViewById(R.id.my_cooperative_adapter_three_item_content)).setText("目前还没有评论哦");
        }
    }
}
