/*
 * Feeds a RecyclerView with question entries. Each one inflates the shared question item layout
 * and shows the poster's avatar, name, formatted time, title and an optional image grid. When the
 * list is null or empty, the adapter reports a single placeholder row, which onBindViewHolder
 * leaves unfilled. Tapping a row, or any image in its grid, opens QuestionDetailTwoActivity for
 * that question's message id. setList only swaps the backing list, so rows change after the caller
 * notifies the adapter.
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
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.List;

public class ExpertInformationAdapter extends RecyclerView.Adapter<ExpertInformationAdapter.ExpertInformationViewHolder> {

    private Context context;
    private final LayoutInflater inflater;

    /**
     * Backing data, where null and empty both count as no data and switch the adapter to its
     * one-row placeholder mode.
     */
    private List<Question> list;

    public List<Question> getList() {
        return list;
    }

    public void setList(List<Question> list) {
        this.list = list;
    }

    public ExpertInformationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // 66: a question item, 33: the single empty placeholder shown when there is no data
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, not on the position, so every row has the
        // same type in a given state.
        if (list != null && list.size() > 0) {
            return 66;
        } else {
            return 33;
        }
    }

    @NonNull
    @Override
    public ExpertInformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_question_item, parent, false);
        return new ExpertInformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpertInformationViewHolder holder, int position) {
        // Placeholder rows skip all binding, so they show the layout's defaults.
        if (getItemViewType(position) == 66) {
            Glide.with(context).load(list.get(position).getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into(holder.avatar);
            holder.name.setText(list.get(position).getMap().getUserName());
            holder.date.setText(DateUtils.formatDateYYMMDDHHMMSS(list.get(position).getMessageTime()));
            holder.title.setText(list.get(position).getTitle());
            // The local list shadows the field, so the field is reached as this.list below.
            List<String> list = this.list.get(position).getMap().getImgUrlList();
            // Visibility is set in both branches because recycled holders may still carry the
            // state of a previous row.
            if (list == null || list.size() == 0) {
                holder.multiImageView.setVisibility(View.GONE);
            } else {
                holder.multiImageView.setVisibility(View.VISIBLE);
                holder.multiImageView.setList(list);
            }
            // The grid click and the row click both look up the message id through the bound
            // position at click time and open the same detail screen.
            holder.multiImageView.setOnItemClickListener((view, position1) -> QuestionDetailTwoActivity.launch(context, this.list.get(position).getMessageId()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDetailTwoActivity.launch(context, ExpertInformationAdapter.this.list.get(position).getMessageId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Five questions give five rows, while a null or empty list gives one row for the
        // placeholder.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    /**
     * Looks up the child views once per inflated item, so binding avoids repeated findViewById
     * calls.
     */
    public class ExpertInformationViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView avatar;
        TextView name;
        TextView date;
        TextView title;
        MultiImageView multiImageView;

        public ExpertInformationViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            title = view.findViewById(R.id.title);
            multiImageView = view.findViewById(R.id.multi_image_view);
        }
    }

}
