/*
 * Builds an expert profile screen with a header row at position 0 and the expert's questions below
 * it. When there are no questions, a single "no answers" row replaces them. The caller sets the
 * Expert with setExpert, the question list with setList and a display name with setName.
 * getItemCount shows nothing until an expert is set. Header fields are decoded from numeric codes
 * and lists held in the expert's map. Question rows use list index position − 1 and open
 * QuestionDetailTwoActivity when tapped.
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
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.util.List;

public class ExpertDetailAdapterTwo extends RecyclerView.Adapter {
    /**
     * Questions shown below the header. Null and empty are treated the same way.
     */
    private List<Question> list;

    public void setList(List<Question> list) {
        this.list = list;
    }

    public List<Question> getList() {
        return list;
    }

    private final LayoutInflater inflater;
    private Expert expert;
    private Context context;

    public void setExpert(Expert expert) {
        this.expert = expert;
    }

    /**
     * Name shown in the header. It is kept apart from the Expert and is applied only when
     * non-empty.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExpertDetailAdapterTwo(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Later positions are question rows (0x21), or the
        // empty-state row (0x16) when there are no questions.
        if (position == 0) {
            return 0X42;
        } else {
            if (list == null || list.size() == 0) {
                return 0X16;
            } else {
                return 0X21;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its own layout and holder. Types other than 0x42 and 0x21 fall
        // through to the empty-state row.
        if (viewType == 0X42) {
            View view = inflater.inflate(R.layout.activity_expert_detail_two_item_top, parent, false);
            return new ExpertDetailAdapterTopViewHolder(view);
        } else if (viewType == 0X21) {
            View view = inflater.inflate(R.layout.layout_question_item, parent, false);
            return new ExpertDetailAdapterBottomViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout_no, parent, false);
            return new ExpertDetailAdapterBottomNoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header binding reads expert without a null check. getItemCount returns 0 while expert is
        // null, so no row is bound before it is set.
        if (getItemViewType(position) == 0X42) {
            ExpertDetailAdapterTopViewHolder expertViewHolder = (ExpertDetailAdapterTopViewHolder) holder;

            // The avatar URL comes from the expert's map, which must be non-null for this row and
            // for the lists read below.
            Glide.with(context)
                    .load(expert.getMap().getImgUrl())
                    .apply(GlideUtils.getAvatarReqOptions())
                    .into(expertViewHolder.avatar);

            // An empty or null name leaves whatever text the header layout already holds.
            if (!TextUtils.isEmpty(name)) {
                expertViewHolder.name.setText(name);
            }

            String position_String = "";
            // Professional codes 1 to 6 each map to a title string. Any other code leaves the
            // title empty.
            switch (expert.getProfessional()) {
                case 1:
                    position_String = "教授";
                    break;
                case 2:
                    position_String = "副教授";
                    break;
                case 3:
                    position_String = "研究员";
                    break;
                case 4:
                    position_String = "副研究员";
                    break;
                case 5:
                    position_String = "讲师";
                    break;
                case 6:
                    position_String = "高级工程师/园艺师";
                    break;
            }
            expertViewHolder.position.setText(position_String);
            expertViewHolder.unitType.setText(expert.getUnit());
            String type = "";
            // Level codes 1 to 3 map to a unit-level label. Other codes give an empty label. This
            // label is what unitType is left showing.
            switch (expert.getLevel()) {
                case 1:
                    type = "省直及以上";
                    break;
                case 2:
                    type = "市直";
                    break;
                case 3:
                    type = "县直及以下";
                    break;
            }
            expertViewHolder.unitType.setText(type);
            expertViewHolder.unitName.setText(expert.getUnit());
            expertViewHolder.professionDomain.setText(expert.getMap().getDomains());
            expertViewHolder.workAddress.setText(expert.getDetailedAddress());
            expertViewHolder.about.setText("个人简介：" + expert.getIndividualResume());

            // One builder is reused for all three list sections. It is cleared before the second
            // and third sections are written.
            StringBuilder stringBuilder = new StringBuilder();

            List<Expert.MapBeanXXX.FeildListBean> fields = expert.getMap().getFeildList();
            // A null list hides its TextView entirely. A non-null list gets a prefix, then each
            // entry's content followed by a separator.
            if (fields != null) {
                stringBuilder.append("主要研究领域：");
                for (int i = 0; i < fields.size(); i++) {
                    stringBuilder.append(fields.get(i).getContent()).append("，");
                }
                // Drops the trailing separator. For example, entries "A" and "B" build prefix +
                // "A，B，", which becomes prefix + "A，B".
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                expertViewHolder.field.setText(stringBuilder);
            } else {
                expertViewHolder.field.setVisibility(View.GONE);
            }

            List<Expert.MapBeanXXX.ProjectAwardsListBean> projects = expert.getMap().getProjectAwardsList();
            if (projects != null) {
                // Clears the field section's text so that only this section's prefix and entries
                // remain.
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append("主要科研项目：");
                for (int i = 0; i < projects.size(); i++) {
                    stringBuilder.append(projects.get(i).getContent()).append("，");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                expertViewHolder.project.setText(stringBuilder);
            } else {
                expertViewHolder.project.setVisibility(View.GONE);
            }


            List<Expert.MapBeanXXX.AwardsListBean> awards = expert.getMap().getAwardsList();
            if (awards != null) {
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append("主要科研成果：");
                for (int i = 0; i < awards.size(); i++) {
                    stringBuilder.append(awards.get(i).getContent()).append("，");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                expertViewHolder.awards.setText(stringBuilder);
            } else {
                expertViewHolder.awards.setVisibility(View.GONE);
            }

            // Only the value 1 shows the online drawable. Every other value shows offline.
            if (expert.getMap().getOnline() == 1) {
                expertViewHolder.onlineState.setImageResource(R.drawable.online);
            } else {
                expertViewHolder.onlineState.setImageResource(R.drawable.offline);
            }
        } else if (getItemViewType(position) == 0X21) {
            // Row positions start at 1 because the header takes 0, so position 3 binds
            // list.get(2).
            ExpertDetailAdapterBottomViewHolder portalViewHolder = (ExpertDetailAdapterBottomViewHolder) holder;
            Glide.with(context)
                    .load(list.get(position - 1).getMap().getHeadPhoto())
                    .apply(GlideUtils.getAvatarReqOptions())
                    .into(portalViewHolder.avatar);
            portalViewHolder.name.setText(list.get(position - 1).getMap().getUserName());
            portalViewHolder.date.setText(DateUtils.formatDateYYMMDDHHMMSS(list.get(position - 1).getMessageTime()));
            portalViewHolder.title.setText(list.get(position - 1).getTitle());

            List<String> urlList = list.get(position - 1).getMap().getImgUrlList();
            // Hides the image grid when the question has no image URLs, and shows it again
            // otherwise, since recycled holders may have hidden it.
            if (urlList == null || urlList.size() == 0) {
                portalViewHolder.multiImageView.setVisibility(View.GONE);
            } else {
                portalViewHolder.multiImageView.setVisibility(View.VISIBLE);
                portalViewHolder.multiImageView.setList(urlList);
            }
            // A tap on an image inside the grid opens the same question detail as a tap on the
            // row.
            portalViewHolder.multiImageView.setOnItemClickListener((view, pos) -> {
                QuestionDetailTwoActivity.launch(context, list.get(position - 1).getMessageId());
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionDetailTwoActivity.launch(context, list.get(position - 1).getMessageId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With an expert and N questions the count is N + 1, the header plus one row per question.
        // For example, 3 questions give 4 rows.
        if (expert != null && list != null && list.size() > 0) {
            return list.size() + 1;
        } else if (expert != null) {
            // The expert is present but there are no questions: one header row plus one
            // empty-state row.
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Empty-state holder. It sets its fixed message once, when it is created, because
     * onBindViewHolder never binds this type.
     */
    public class ExpertDetailAdapterBottomNoViewHolder extends RecyclerView.ViewHolder {
        public ExpertDetailAdapterBottomNoViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.my_cooperative_adapter_three_item_content);
            textView.setText("目前还没有回答哦");
        }

    }

    public class ExpertDetailAdapterBottomViewHolder extends RecyclerView.ViewHolder {
        private RoundRectImageView avatar;
        private TextView name;
        private TextView date;
        private TextView title;
        private MultiImageView multiImageView;

        public ExpertDetailAdapterBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            multiImageView = itemView.findViewById(R.id.multi_image_view);
        }
    }

    public class ExpertDetailAdapterTopViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView name;
        private ImageView onlineState;
        private TextView position;
        private TextView unitType;
        private TextView unitName;
        private TextView professionDomain;
        private TextView workAddress;
        private TextView about;
        private TextView field;
        private TextView project;
        private TextView awards;

        public ExpertDetailAdapterTopViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            onlineState = itemView.findViewById(R.id.online_state);
            position = itemView.findViewById(R.id.position);
            unitType = itemView.findViewById(R.id.unit_type);
            unitName = itemView.findViewById(R.id.unit_name);
            professionDomain = itemView.findViewById(R.id.profession_domain);
            workAddress = itemView.findViewById(R.id.work_address);
            about = itemView.findViewById(R.id.about);
            field = itemView.findViewById(R.id.field);
            project = itemView.findViewById(R.id.project);
            awards = itemView.findViewById(R.id.awards);
        }
    }
}
