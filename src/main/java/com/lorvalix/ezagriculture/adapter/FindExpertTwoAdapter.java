/*
 * Feeds a RecyclerView whose first row is a swipeable card pager of experts and whose remaining
 * rows are questions. getItemCount picks the number of rows from both lists, getItemViewType marks
 * row 0 as the header, and onBindViewHolder either builds a fresh ExpertPagerAdapter for that
 * header or binds question position - 1. The pager is handed the adapter's own expert list object,
 * so follow results written through the pager change the same entries the outer adapter holds.
 * Card taps come back through OnItemClickListener, which opens expert detail, toggles the follow
 * state or opens a question form, sending users who are not logged in to the login screen first.
 */
package com.lorvalix.ezagriculture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.ExpertDetailActivityTwo;
import com.lorvalix.ezagriculture.activity.ExpertListActivity;
import com.lorvalix.ezagriculture.activity.LoginActivity;
import com.lorvalix.ezagriculture.activity.QuestionDetailTwoActivity;
import com.lorvalix.ezagriculture.activity.SubmitQuestionActivity;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.bean.AttentionReq;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.net.bean.Question;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.FollowsUtil;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.widget.MultiImageView;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 专家专区
 */
public class FindExpertTwoAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Replaced on every bind of the header row; the follow callbacks read this field, so they act
     * on whichever pager adapter was bound last.
     */
    private ExpertPagerAdapter pagerAdapter;
    /**
     * Starts empty rather than null, so no rows appear until experts are set; getItemCount still
     * checks for null after a setter call.
     */
    private List<Expert> expertEntityList = new ArrayList<>();
    /**
     * Null until setList is called; RecyclerView row k binds list.get(k - 1).
     */
    private List<Question> list;


    public FindExpertTwoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<Question> getList() {
        return list;
    }

    /**
     * Only stores the reference; nothing is redrawn until the adapter is notified.
     */
    public void setList(List<Question> list) {
        this.list = list;
    }

    public List<Expert> getExpertEntityList() {
        return expertEntityList;
    }

    /**
     * Only stores the reference; this same list object is later given to each new
     * ExpertPagerAdapter.
     */
    public void setExpertEntityList(List<Expert> expertEntityList) {
        this.expertEntityList = expertEntityList;
    }


    /**
     * Row 0 is always the expert pager header (type 66) and every later row is a question (type
     * 33), so the header exists whenever there is at least one row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 66;
        } else {
            return 33;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The two layouts match the two types from getItemViewType; the holder classes look up
        // their child views once here and are reused across binds.
        if (viewType == 66) {
            View view = inflater.inflate(R.layout.find_expert_top_viewpager, parent, false);
            return new FindExpertTwoViewHolderTop(view);
        } else if (viewType == 33) {
            View view = inflater.inflate(R.layout.layout_question_item
                    , parent, false);
            return new FindExpertTwoViewHolderBottom(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Building a new pager adapter on each header bind means a rebound header always shows the
        // current expertEntityList.
        if (getItemViewType(position) == 66) {
            pagerAdapter = new ExpertPagerAdapter();
            pagerAdapter.setExpertEntityList(expertEntityList);
            pagerAdapter.setOnItemClickListener(new ExpertPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos is the card index inside the pager, not the RecyclerView row.
                    Expert expertEntity = pagerAdapter.getExpertEntityList().get(pos);
                    ExpertDetailActivityTwo.launch(view.getContext(), expertEntity.getSpecialistId(), expertEntity.getMap().getUserName());
                }

                @Override
                public void onAttentionClick(int pos) {
                    // Login is checked before any follow request; an expert with no map entry is
                    // ignored because the followed flag lives in it.
                    if (DataCenter.getInstance().isLogin()) {
                        Expert expertEntity = pagerAdapter.getExpertEntityList().get(pos);
                        if (expertEntity.getMap() != null) {
                            // The followed flag picks the direction: true unfollows, false
                            // follows; the flag itself only flips when the request reports
                            // success.
                            if (expertEntity.getMap().isFollowed()) {
                                deleteAttentionCooperative(pos);
                            } else {
                                attentionCooperative(pos);
                            }
                        }
                    } else {
                        ActivityUtils.startActivity(context, LoginActivity.class);
                    }
                }


                @Override
                public void onAdvisoryClick(int pos) {
                    if (DataCenter.getInstance().isLogin()) {
                        Expert expertEntity = pagerAdapter.getExpertEntityList().get(pos);
                        SubmitQuestionActivity.launch(context, expertEntity.getId());
                    } else {
                        ActivityUtils.startActivity(context, LoginActivity.class);
                    }
                }
            });
            FindExpertTwoViewHolderTop viewHolderTop = (FindExpertTwoViewHolderTop) holder;

            // Shrinks cards as they slide away from the centre while keeping them opaque. Example:
            // a 300x400 page at position 0.1 gets scale max(0.75, 0.9) = 0.9, horzMargin 15 and
            // vertMargin 20, and since position >= 0 its translationX is -15 + 10 = -5; from
            // position 0.25 outward the scale stays at MIN_SCALE.
            viewHolderTop.viewPager.setPageTransformer(true, new ZoomOutSlideTransformer() {
                private static final float MIN_SCALE = 0.75f;

                @Override
                protected void onTransform(View view, float position) {
                    if (!(position >= -1 || position <= 1)) {
                        return;
                    }

                    float width = view.getWidth();
                    float height = view.getHeight();

                    //缩小后的尺寸
                    float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));

                    //缩小后的间隙
                    float vertMargin = height * (1 - scale) / 2;
                    float horzMargin = width * (1 - scale) / 2;

                    // Scaling about the page centre keeps the shrunk card centred in both
                    // directions.
                    view.setPivotY(0.5f * height);
                    view.setPivotX(0.5f * width);

                    // Pages left of centre move right and pages right of centre move left, by
                    // horzMargin less half of vertMargin.
                    if (position < 0) {
                        view.setTranslationX(horzMargin - vertMargin / 2);
                    } else {
                        view.setTranslationX(-horzMargin + vertMargin / 2);
                    }

                    view.setScaleX(scale);
                    view.setScaleY(scale);

                    // Pages stay fully opaque at every position; only size and offset change.
                    view.setAlpha(1f);

                }
            });
            // 5 dp converted to pixels for the current screen density, e.g. 15 px at density 3.
            viewHolderTop.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5
                    , context.getResources().getDisplayMetrics()));
            // Keeps up to three pages on each side of the current one alive, so nearby cards are
            // not rebuilt while swiping.
            viewHolderTop.viewPager.setOffscreenPageLimit(3);
            viewHolderTop.viewPager.setAdapter(pagerAdapter);

            viewHolderTop.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(context, ExpertListActivity.class);
                }
            });


        } else if (getItemViewType(position) == 33) {
            // Question rows are shifted by one because row 0 is the header; row 3 shows
            // list.get(2).
            FindExpertTwoViewHolderBottom viewHolderBottom = (FindExpertTwoViewHolderBottom) holder;
            Glide.with(context)
                    .load(list.get(position - 1).getMap().getHeadPhoto())
                    .apply(GlideUtils.getAvatarReqOptions())
                    .into(viewHolderBottom.avatar);
            viewHolderBottom.name.setText(list.get(position - 1).getMap().getUserName());
            viewHolderBottom.date.setText(DateUtils.formatDateYYMMDDHHMMSS(list.get(position - 1).getMessageTime()));
            viewHolderBottom.title.setText(list.get(position - 1).getTitle());
            List<String> imgUrlList = list.get(position - 1).getMap().getImgUrlList();
            // A null or empty image list hides the grid, so a text-only question takes no image
            // space.
            if (imgUrlList == null || imgUrlList.size() == 0) {
                viewHolderBottom.multiImageView.setVisibility(View.GONE);
            } else {
                viewHolderBottom.multiImageView.setVisibility(View.VISIBLE);
                viewHolderBottom.multiImageView.setList(imgUrlList);
            }
            // Tapping an image or anywhere on the row opens the same question detail, using the
            // position captured at bind time.
            viewHolderBottom.multiImageView.setOnItemClickListener((view, position1) -> QuestionDetailTwoActivity.launch(context, list.get(position - 1).getMessageId()));
            viewHolderBottom.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionDetailTwoActivity.launch(context, list.get(position - 1).getMessageId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Questions are shown only alongside experts: 3 experts and 10 questions give 11 rows,
        // experts with no questions give just the header row, and no experts give 0 rows even if
        // questions exist.
        if (expertEntityList != null && list != null && expertEntityList.size() > 0 && list.size() > 0) {
            return list.size() + 1;
        } else if (expertEntityList != null && expertEntityList.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Sends a follow request for the expert at pager index pos; on success it marks that expert
     * followed and rebuilds the pager pages so the card label changes.
     */
    private void attentionCooperative(int pos) {
        FollowsUtil.getInstance().addFollow(AttentionReq.ATTENTION_TYPE_EXPERT, pagerAdapter.getExpertEntityList().get(pos).getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                pagerAdapter.getExpertEntityList().get(pos).getMap().setFollowed(true);
                pagerAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.attention_success);
            }
        });
    }

    /**
     * Mirror of attentionCooperative: sends an unfollow request and clears the followed flag on
     * success.
     */
    private void deleteAttentionCooperative(int pos) {
        FollowsUtil.getInstance().deleteFollow(AttentionReq.ATTENTION_TYPE_EXPERT, pagerAdapter.getExpertEntityList().get(pos).getId(), new FollowsUtil.CallBack() {
            @Override
            public void success() {
                pagerAdapter.getExpertEntityList().get(pos).getMap().setFollowed(false);
                pagerAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.delete_attention_success);
            }
        });
    }


    /**
     * Header row holder: the card pager and the link that opens the full expert list.
     */
    public class FindExpertTwoViewHolderTop extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        TextView more;

        public FindExpertTwoViewHolderTop(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.vp_card);
            more = itemView.findViewById(R.id.more);

        }
    }

    public class FindExpertTwoViewHolderBottom extends RecyclerView.ViewHolder {

        RoundRectImageView avatar;
        TextView name;
        TextView date;
        TextView title;
        MultiImageView multiImageView;

        public FindExpertTwoViewHolderBottom(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            title = itemView.findViewById(R.id.title);
            multiImageView = itemView.findViewById(R.id.multi_image_view);
        }
    }

    /**
     * Card pager over experts. Each page is inflated and bound in instantiateItem, the page view
     * itself is the page key, and taps are forwarded to OnItemClickListener with the card index.
     */
    static class ExpertPagerAdapter extends PagerAdapter {

        /**
         * Replaced wholesale by setExpertEntityList, which makes it the same object as the list in
         * FindExpertTwoAdapter.
         */
        private List<Expert> expertEntityList = new ArrayList<>();
        private OnItemClickListener mListener;

        public List<Expert> getExpertEntityList() {
            return expertEntityList;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        /**
         * Appends to whatever list is current, which after setExpertEntityList is the outer
         * adapter's list.
         */
        public void addAllExpert(Collection<? extends Expert> collection) {
            expertEntityList.addAll(collection);
            notifyDataSetChanged();
        }

        public void setExpertEntityList(List<Expert> expertEntityList) {
            this.expertEntityList = expertEntityList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return expertEntityList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged destroy and re-create all live
         * pages, which is how a changed follow flag reaches the screen.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Pairs with instantiateItem: the key object is the page view, so it can be removed from
         * the container directly.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @SuppressLint("CheckResult")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, as ViewPager
            // expects from instantiateItem.
            @SuppressLint("InflateParams") View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_expert_recommend, null);
            bindView(itemView, position);
            container.addView(itemView);
            return itemView;
        }

        private void bindView(View itemView, int position) {
            // Reads getMap() for avatar, name, online state and follow state, so every expert
            // shown needs a non-null map.
            Expert expertEntity = expertEntityList.get(position);
            ImageView avatar = itemView.findViewById(R.id.avatar);
            TextView name = itemView.findViewById(R.id.name);
            ImageView status = itemView.findViewById(R.id.online_state);
            TextView introduction = itemView.findViewById(R.id.introduction);
            TextView specialistType = itemView.findViewById(R.id.specialist_type);
            TextView followCount = itemView.findViewById(R.id.attention_text);
            ImageView addIcon = itemView.findViewById(R.id.attention_icon);
            TextView level = itemView.findViewById(R.id.level);
            TextView advisoryCount = itemView.findViewById(R.id.advisory_text);


            Glide.with(itemView.getContext())
                    .load(expertEntity.getMap().getImgUrl())
                    .apply(GlideUtils.getAvatarReqOptions())
                    .into(avatar);
            if (expertEntity.getMap().getUserName() != null) {
                name.setText(expertEntity.getMap().getUserName());
            }
            // Only an online value of 1 shows the online icon; any other value shows offline.
            if (expertEntity.getMap().getOnline() == 1) {
                status.setImageResource(R.drawable.online);
            } else {
                status.setImageResource(R.drawable.offline);
            }
            if (expertEntity.getIndividualResume() != null) {
                introduction.setText(expertEntity.getIndividualResume());
            }
            // Professional codes 1 to 6 map to fixed title labels; any other code leaves the label
            // empty.
            String professional = "";
            switch (expertEntity.getProfessional()) {
                case 1:
                    professional = "教授";
                    break;
                case 2:
                    professional = "副教授";
                    break;
                case 3:
                    professional = "研究员";
                    break;
                case 4:
                    professional = "副研究员";
                    break;
                case 5:
                    professional = "讲师";
                    break;
                case 6:
                    professional = "高级工程师/园艺师";
                    break;
                default:
                    break;
            }
            specialistType.setText(professional);
            // Level codes 1 to 3 map to fixed level labels; any other code leaves the label empty.
            String levelText = "";
            switch (expertEntity.getLevel()) {
                case 1:
                    levelText = "省直及以上";
                    break;
                case 2:
                    levelText = "市直";
                    break;
                case 3:
                    levelText = "县直及以下";
                    break;
                default:
                    break;
            }
            level.setText(levelText);
            // A followed expert hides the add icon and shows a fixed followed label; otherwise the
            // icon and the follow prompt string are shown.
            if (expertEntity.getMap().isFollowed()) {
                addIcon.setVisibility(View.GONE);
                followCount.setText("已关注");
            } else {
                addIcon.setVisibility(View.VISIBLE);
                followCount.setText(R.string.attention_it);
            }

            // position is the page index captured at bind time; since every data change rebuilds
            // all pages, it stays aligned with expertEntityList.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(itemView, position);
                }
            });

            followCount.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAttentionClick(position);
                }
            });

            advisoryCount.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAdvisoryClick(position);
                }
            });

        }

        /**
         * Implemented in FindExpertTwoAdapter; all three callbacks receive the page index within
         * expertEntityList.
         */
        public interface OnItemClickListener {

            void onItemClick(View view, int position);

            void onAttentionClick(int position);

            void onAdvisoryClick(int position);

        }
    }
}
