/*
 * Lists leave messages from a paged response and reuses the question item layout to show each
 * sender's avatar, name, formatted time, title and optional image grid. Rows come straight from
 * result.getList(). A null response, a null list or an empty list gives zero rows and no
 * placeholder. Clicking a row, or an image when the grid is shown, opens QuestionDetailTwoActivity
 * with that message's id. setResult only stores the response, so the adapter must be notified
 * afterward for rows to change.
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
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.net.bean.LeaveMessage;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.List;

public class ExpertLeaveMessageAdapter extends RecyclerView.Adapter<ExpertLeaveMessageAdapter.ExpertLeaveMessageViewHolder> {

    private Context context;
    private final LayoutInflater inflater;

    private PageListResp<LeaveMessage> result;

    public PageListResp<LeaveMessage> getResult() {
        return result;
    }

    public void setResult(PageListResp<LeaveMessage> result) {
        this.result = result;
    }

    public ExpertLeaveMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ExpertLeaveMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_question_item, parent, false);
        return new ExpertLeaveMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertLeaveMessageViewHolder holder, int position) {
        // Positions come from getItemCount, which is the page list size whenever there are rows.
        LeaveMessage leaveMessage = result.getList().get(position);
        // Entries that are null or lack their map are skipped, leaving the holder's views as they
        // were.
        if (leaveMessage != null && leaveMessage.getMap() != null) {
            // The avatar comes from the map's user head photo and is loaded with the shared avatar
            // request options.
            Glide.with(context).load(leaveMessage.getMap().getUserHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into(holder.avatar);
            holder.name.setText(leaveMessage.getMap().getUserName());
            holder.date.setText(DateUtils.formatDateYYMMDDHHMMSS(leaveMessage.getMessageTime()));
            holder.title.setText(leaveMessage.getTitle());
            List<String> list = leaveMessage.getMap().getImgUrlList();
            // Visibility is set explicitly for recycled holders, and the grid's click listener is
            // attached only when images are shown.
            if (list == null || list.size() == 0) {
                holder.multiImageView.setVisibility(View.GONE);
            } else {
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(list);
                holder.multiImageView.setOnItemClickListener((view, position1) -> QuestionDetailTwoActivity.launch(context, leaveMessage.getMessageId()));
            }
            // The listener captures the bound leaveMessage object rather than a position, so a
            // click always reports the message bound to this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDetailTwoActivity.launch(context, leaveMessage.getMessageId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A page holding three messages gives three rows, while a null result, a null list or an
        // empty list gives zero.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return result.getList().size();
        }
        return 0;
    }

    public class ExpertLeaveMessageViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView avatar;
        TextView name;
        TextView date;
        TextView title;
        MultiImageView multiImageView;

        public ExpertLeaveMessageViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            title = view.findViewById(R.id.title);
            multiImageView = view.findViewById(R.id.multi_image_view);
        }
    }

}
