/*
 * Pages expert cards in a ViewPager. Each page inflates the expert recommendation layout, fills it
 * from the Expert at that position, and records its CardView so getCardViewAt can reach cards that
 * are live. mViews runs parallel to the expert list and holds null for pages that are not
 * instantiated. Clicks on the card, its follow text and its advisory text go, with the position,
 * to an optional OnItemClickListener. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged rebuilds every page.
 */
package com.lorvalix.ezagriculture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.bean.Expert;
import com.lorvalix.ezagriculture.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private List<Expert> expertEntityList = new ArrayList<>();
    /**
     * One slot per expert position. A slot is non-null only while that page is attached.
     */
    private List<CardView> mViews;
    /**
     * Taken from the first card inflated, then used to set every card's maximum elevation.
     */
    private float mBaseElevation;
    private OnItemClickListener mListener;

    public CardPagerAdapter() {
        mViews = new ArrayList<>();
    }

    public List<Expert> getExpertEntityList() {
        return expertEntityList;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Appends one null slot per expert to mViews without removing existing slots. This means
     * positions 0 to size-1 always have a slot for instantiateItem to set.
     */
    public void setExpertEntityList(List<Expert> expertEntityList) {
        this.expertEntityList = expertEntityList;
        for (int i = 0; i < expertEntityList.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return expertEntityList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // instantiateItem must attach the page to the container itself. The same view is returned
        // as the page key, which matches the identity check in isViewFromObject.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_expert_recommend, container, false);
        container.addView(view);
        bindView(view, position);
        CardView cardView = view.findViewById(R.id.cardView);

        // Zero means the base elevation is not yet captured. For example, a card elevation of 4
        // gives every card a maximum elevation of 28.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt stops returning a detached card.
        mViews.set(position, null);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes notifyDataSetChanged destroy and re-create every page, which rebinds the follow
        // state and all text.
        return POSITION_NONE;
    }

    private void bindView(View view, int position) {
        Expert expertEntity = expertEntityList.get(position);
        ImageView avatar = view.findViewById(R.id.avatar);
        TextView nameTv = view.findViewById(R.id.name);
        ImageView onlineIv = view.findViewById(R.id.online_state);
        TextView introductionTv = view.findViewById(R.id.introduction);
        TextView specialistTypeTv = view.findViewById(R.id.specialist_type);
        TextView attentionTv = view.findViewById(R.id.attention_text);
        ImageView attentionIv = view.findViewById(R.id.attention_icon);
        TextView levelTv = view.findViewById(R.id.level);
        TextView advisoryTv = view.findViewById(R.id.advisory_text);

        Glide.with(view.getContext()).load(expertEntity.getMap().getImgUrl()).apply(GlideUtils.getAvatarReqOptions()).into(avatar);

        // The page is freshly inflated, so a null name or résumé leaves the layout's own text in
        // place.
        if (expertEntity.getMap().getUserName() != null) {
            nameTv.setText(expertEntity.getMap().getUserName());
        }

        // Only an online value of 1 shows the online icon. Any other value shows the offline icon.
        if (expertEntity.getMap().getOnline() == 1) {
            onlineIv.setImageResource(R.drawable.online);
        } else {
            onlineIv.setImageResource(R.drawable.offline);
        }

        if (expertEntity.getIndividualResume() != null) {
            introductionTv.setText(expertEntity.getIndividualResume());
        }

        // Maps professional codes 1 to 6 to a title label. Any other code leaves the view empty.
        String specialisType = "";
        switch (expertEntity.getProfessional()) {
            case 1:
                specialisType = "教授";
                break;
            case 2:
                specialisType = "副教授";
                break;
            case 3:
                specialisType = "研究员";
                break;
            case 4:
                specialisType = "副研究员";
                break;
            case 5:
                specialisType = "讲师";
                break;
            case 6:
                specialisType = "高级工程师/园艺师";
                break;
        }
        specialistTypeTv.setText(specialisType);

        // Maps level codes 1 to 3 to a level label. Any other code gives an empty string.
        String level = "";
        switch (expertEntity.getLevel()) {
            case 1:
                level = "省直及以上";
                break;
            case 2:
                level = "市直";
                break;
            case 3:
                level = "县直及以下";
                break;
        }
        levelTv.setText(level);

        // A followed expert has the follow icon hidden and a fixed label shown. Otherwise the icon
        // is shown with the attention_it string.
        if (expertEntity.getMap().isFollowed()) {
            attentionIv.setVisibility(View.GONE);
            attentionTv.setText("已关注");
        } else {
            attentionIv.setVisibility(View.VISIBLE);
            attentionTv.setText(R.string.attention_it);
        }

        // The listener is read at click time, so setmListener can still take effect after pages
        // exist.
        view.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onItemClick(view, position);
            }
        });

        attentionTv.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onAttentionClick(position);
            }
        });

        advisoryTv.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onAdvisoryClick(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onAttentionClick(int position);

        void onAdvisoryClick(int position);
    }
}
