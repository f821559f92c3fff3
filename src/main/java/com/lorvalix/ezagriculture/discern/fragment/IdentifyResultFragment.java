/*
 * Panel that shows one identification: a horizontal strip of the photos used, a vertical list of
 * result entries, a title and a single state line. Callers use it in order. setPictures is called
 * when a request starts, and setResponse or setResponseError when it ends. The setters only change
 * fields and notify the adapters. The title type and state text are remembered in mType and
 * mStateRes and applied in onCreateView if the views did not exist yet. Tapping a photo or an
 * entry's image opens the full-screen viewer, and an entry with a URL gets a link that opens a web
 * page.
 */
package com.lorvalix.ezagriculture.discern.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.activity.ShowPhotosAnimActivity;
import com.lorvalix.ezagriculture.discern.activity.WebActivity;
import com.lorvalix.ezagriculture.discern.network.bean.ImageViewInfo;
import com.lorvalix.ezagriculture.discern.network.bean.PictureInfo;
import com.lorvalix.ezagriculture.discern.network.bean.SickClassifyLogResult;
import com.lorvalix.ezagriculture.discern.network.bean.SickClassifyLogResultDetail;
import com.lorvalix.ezagriculture.discern.network.json.Response;
import com.lorvalix.ezagriculture.discern.util.PictureBeanUtil;
import com.lorvalix.ezagriculture.discern.widget.PhotoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 识别结果面板：上方是本次识别用的照片，下方是服务端给出的诊断列表（名称、可信度、示例图、说明、详情页）。
 * 点击照片或示例图全屏查看，点击“查看详情”打开百科页。
 */
public class IdentifyResultFragment extends Fragment {

    /**
     * 病虫害识别结果
     */
    public static final int TYPE_SICK = 1;

    /**
     * Defaults to TYPE_SICK, so the sick title is shown unless setType chooses another value.
     */
    private int mType = TYPE_SICK;
    /**
     * Each entry is either a local path starting with "/" or a URL. onBindViewHolder chooses the
     * Glide model by that prefix.
     */
    private final List<String> mPictures = new ArrayList<>();
    private final List<SickClassifyLogResultDetail> mDetails = new ArrayList<>();

    private TextView mTitleView;
    private TextView mStateView;
    private RecyclerView mPicturesView;
    private RecyclerView mDetailsView;
    /**
     * The adapters exist as long as the fragment and read mPictures and mDetails directly, so data
     * can be set before the view is created.
     */
    private final PictureAdapter mPictureAdapter = new PictureAdapter();
    private final DetailAdapter mDetailAdapter = new DetailAdapter();
    /**
     * The last requested state string resource; 0 means the state line is hidden.
     */
    private int mStateRes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discern_identify_result, container, false);
        mTitleView = view.findViewById(R.id.identify_result_title);
        mStateView = view.findViewById(R.id.identify_result_state);
        mPicturesView = view.findViewById(R.id.identify_result_pictures);
        mDetailsView = view.findViewById(R.id.identify_result_list);
        mPicturesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPicturesView.setAdapter(mPictureAdapter);
        mDetailsView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDetailsView.setAdapter(mDetailAdapter);
        // Applies the title and state that were set before the view existed.
        updateTitle();
        showState(mStateRes);
        return view;
    }

    /**
     * @param type 结果类型，{@link #TYPE_SICK} 为病虫害
     */
    public void setType(int type) {
        mType = type;
        // This sets only the type title, so it replaces any plant-specific title that setResponse
        // wrote.
        updateTitle();
    }

    /**
     * 本次识别所用照片的本地路径；同时清空上一次的结果，显示“正在识别”
     */
    public void setPictures(List<String> pictures) {
        mPictures.clear();
        // The entries are copied, so later changes to the caller's list do not reach the panel.
        mPictures.addAll(pictures);
        mPictureAdapter.notifyDataSetChanged();
        mDetails.clear();
        mDetailAdapter.notifyDataSetChanged();
        // Old results are cleared together with the photos, so a previous diagnosis never appears
        // under new photos.
        showState(R.string.discern_result_loading);
    }

    /**
     * 显示识别结果
     *
     * @param response 服务端返回，可能为 null（HTTP 出错时）
     * @param history  是否为历史记录：是则照片改用记录里的 pictureList
     */
    public void setResponse(@Nullable Response<SickClassifyLogResult> response, boolean history) {
        // The list is cleared first, so every path out of this method leaves no entries from an
        // earlier result.
        mDetails.clear();
        SickClassifyLogResult result = response == null ? null : response.getPayload();
        // Three cases share the failure text: no response, a non-zero code, or a null payload. For
        // example, code 1 with a payload still counts as failed.
        if (response == null || response.getCode() != 0 || result == null) {
            mDetailAdapter.notifyDataSetChanged();
            showState(R.string.discern_result_failed);
            return;
        }
        // A history record brings its own pictures as thumbnail URLs. For a live request, or when
        // the record's list is null, the paths from setPictures are kept.
        if (history && result.getPictureList() != null) {
            mPictures.clear();
            for (PictureInfo info : result.getPictureList()) {
                mPictures.add(info.getThumbnailLoadingUrl());
            }
            mPictureAdapter.notifyDataSetChanged();
        }
        // The plant title is set only when the name is non-empty and the view exists; otherwise
        // the type title stays.
        if (!TextUtils.isEmpty(result.getPlantName()) && mTitleView != null) {
            mTitleView.setText(mTitleView.getResources().getString(R.string.discern_result_title_plant, result.getPlantName()));
        }
        if (result.getResultDetails() != null) {
            mDetails.addAll(result.getResultDetails());
        }
        mDetailAdapter.notifyDataSetChanged();
        // When there are entries, 0 hides the state line. An empty or null detail list shows the
        // empty-result text.
        showState(mDetails.isEmpty() ? R.string.discern_result_empty : 0);
    }

    /**
     * 请求失败（网络错误等）
     */
    public void setResponseError() {
        mDetails.clear();
        mDetailAdapter.notifyDataSetChanged();
        showState(R.string.discern_result_network_error);
    }

    private void updateTitle() {
        if (mTitleView != null) {
            mTitleView.setText(mType == TYPE_SICK ? R.string.discern_result_title_sick : R.string.discern_result_title);
        }
    }

    /**
     * @param stateRes 状态文字，0 表示不显示
     */
    private void showState(int stateRes) {
        // The value is stored even without a view, so that onCreateView can apply it later.
        mStateRes = stateRes;
        if (mStateView != null) {
            // For 0 only the visibility changes; the previous text stays but is hidden.
            if (stateRes != 0) {
                mStateView.setText(stateRes);
            }
            mStateView.setVisibility(stateRes == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 全屏查看本次照片，从被点击的缩略图位置放大进入
     */
    private void showPictures(int index, ImageView clicked) {
        // getAdapterPosition gives -1 while the holder has no valid position, so such taps are
        // ignored.
        if (index < 0) {
            return;
        }
        List<ImageViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < mPictures.size(); i++) {
            // Items that are off screen have no view holder. For them the tapped view's position
            // is used, so those pictures animate from the tapped thumbnail.
            RecyclerView.ViewHolder holder = mPicturesView.findViewHolderForAdapterPosition(i);
            ImageView view = holder instanceof PictureHolder ? ((PictureHolder) holder).imageView : clicked;
            infos.add(PhotoUtil.getImageViewInfo(view));
        }
        // The start index passed to the viewer is min(index, 8). For example, tapping the tenth
        // photo (index 9) opens the viewer at index 8.
        ShowPhotosAnimActivity.startShowPhotos(requireContext(),
                PictureBeanUtil.getPictureBeansOfUrlOrPath(mPictures, infos), Math.min(index, 8));
    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {
        @NonNull
        @Override
        public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PictureHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_discern_result_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final PictureHolder holder, int position) {
            String picture = mPictures.get(position);
            // A path starting with "/" is loaded as a File. URLs, and null, are passed to Glide
            // unchanged.
            Object model = picture != null && picture.startsWith("/") ? new File(picture) : picture;
            Glide.with(IdentifyResultFragment.this).load(model).centerCrop().into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move.
                    showPictures(holder.getAdapterPosition(), holder.imageView);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPictures.size();
        }
    }

    private static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PictureHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.result_picture_image);
        }
    }

    private class DetailAdapter extends RecyclerView.Adapter<DetailHolder> {
        @NonNull
        @Override
        public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DetailHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_discern_identify_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final DetailHolder holder, int position) {
            final SickClassifyLogResultDetail detail = mDetails.get(position);
            holder.nameView.setText(detail.getName());
            if (detail.getScore() != null) {
                holder.scoreView.setVisibility(View.VISIBLE);
                // The score is printed as is, rounded to no decimals, with a percent sign
                // appended; for example, 87.6 shows as 88%. The sign is appended outside the
                // format string so it is not read as a format specifier.
                holder.scoreView.setText(String.format(Locale.CHINA, "可信度%.0f", detail.getScore()) + "%");
            } else {
                holder.scoreView.setVisibility(View.GONE);
            }
            holder.descView.setText(detail.getDescription());
            holder.descView.setVisibility(TextUtils.isEmpty(detail.getDescription()) ? View.GONE : View.VISIBLE);

            final PictureInfo pictureInfo = detail.getPictureInfo();
            // Rows are reused, so each branch sets both the visibility and the listener. Otherwise
            // a recycled row could keep the previous entry's image or click handler.
            if (pictureInfo != null && !TextUtils.isEmpty(pictureInfo.getThumbnailLoadingUrl())) {
                holder.imageView.setVisibility(View.VISIBLE);
                Glide.with(IdentifyResultFragment.this).load(pictureInfo.getThumbnailLoadingUrl())
                        .centerCrop().into(holder.imageView);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives only this one picture, together with the on-screen
                        // position of its thumbnail for the enter animation.
                        ShowPhotosAnimActivity.startShowPhotos(requireContext(),
                                PictureBeanUtil.getPictureBeansOfPictureInfo(Collections.singletonList(pictureInfo),
                                        PhotoUtil.getImageViewInfo(holder.imageView)));
                    }
                });
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(null);
            }

            // The detail link gets the same reset: an empty URL hides it and removes any old
            // listener.
            if (TextUtils.isEmpty(detail.getUrl())) {
                holder.detailView.setVisibility(View.GONE);
                holder.detailView.setOnClickListener(null);
            } else {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // detail is captured from this bind. Because every bind replaces the
                        // listener, the link always opens the URL of the entry currently shown.
                        WebActivity.startHttpClient(requireContext(), detail.getUrl());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mDetails.size();
        }
    }

    private static class DetailHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView scoreView;
        final TextView descView;
        final TextView detailView;

        DetailHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.identify_item_image);
            nameView = itemView.findViewById(R.id.identify_item_name);
            scoreView = itemView.findViewById(R.id.identify_item_score);
            descView = itemView.findViewById(R.id.identify_item_desc);
            detailView = itemView.findViewById(R.id.identify_item_detail);
        }
    }
}
