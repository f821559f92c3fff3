/*
 * Lists a page of courses and picks one of two layouts from each course's file type rather than
 * its position. File type 1 uses a top-image layout with a play marker. Every other type uses a
 * left-image layout: type 2 shows the file itself as the picture, and type 3 shows a fixed PDF
 * icon. setResult only stores the page, and getItemViewType and onBindViewHolder read the same
 * list. Both layouts show the course name, a learner count and the creation date as
 * year-month-day, and a tap opens TrainDetailActivityTwo with the course id.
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
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.VideoUtil;

import java.util.Date;

public class HomePeiXunTiYanAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Page backing the list. Only getItemCount guards it against null; the other methods read it
     * directly and run only for positions below that count.
     */
    private PageListResp<Course> result;
    private Context context;

    public PageListResp<Course> getResult() {
        return result;
    }

    public void setResult(PageListResp<Course> result) {
        this.result = result;
    }

    public HomePeiXunTiYanAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes only positions below getItemCount, so the list is non-null here and
        // the index is valid.
        Course course = result.getList().get(position);
        // 41 and 42 are private view-type codes, checked again in onCreateViewHolder and
        // onBindViewHolder. For example, file types 1, 2 and 3 map to 41, 42 and 42.
        if (course.getCourseFileType() == 1) {
            return 41;
        } else {
            return 42;
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 41 gets the video holder; everything else, including unknown file types, gets the
        // image-or-PDF holder.
        if (viewType == 41) {
            view = inflater.inflate(R.layout.layout_train_item_top_image, parent, false);
            return new HomePeiXunTiYanViewHolderVideo(view);
        } else {
            view = inflater.inflate(R.layout.layout_train_item_left_image, parent, false);
            return new HomePeiXunTiYanViewHolderImageOrPdf(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Course course = result.getList().get(position);
        int viewType = getItemViewType(position);
        if (viewType == 41) {
            HomePeiXunTiYanViewHolderVideo video = (HomePeiXunTiYanViewHolderVideo) holder;
            // The play marker appears only when VideoUtil accepts the file URL. A type-1 course
            // whose URL it rejects keeps the top layout but has no marker.
            if (VideoUtil.isVidoe(course.getMap().getFileUrl())) {
                video.play.setVisibility(View.VISIBLE);
            } else {
                video.play.setVisibility(View.GONE);
            }
            video.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainDetailActivityTwo.launch(context, course.getId());
                }
            });
            // The video layout has two title views, and both receive the course name.
            video.title.setText(course.getCourseName());
            video.titleTop.setText(course.getCourseName());
            // The learner count is joined with a fixed text suffix, so a count of 12 renders as 12
            // followed by that suffix.
            video.learnCount.setText(course.getCount() + "人已学习");
            // new Date(long) treats the creation time as milliseconds since the epoch; DateUtils
            // then formats it as year-month-day.
            video.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
        } else {
            HomePeiXunTiYanViewHolderImageOrPdf pdf = (HomePeiXunTiYanViewHolderImageOrPdf) holder;
            // Type 2 loads the file URL itself as the picture and falls back to no_image when the
            // URL is null or empty.
            if (course.getCourseFileType() == 2) {
                if (!TextUtils.isEmpty(course.getMap().getFileUrl())) {
                    Glide.with(context).load(course.getMap().getFileUrl())
                            .apply(GlideUtils.getImageCoverReqOptions()).into(pdf.imageView);
                } else {
                    pdf.imageView.setImageResource(R.drawable.no_image);
                }
            } else if (course.getCourseFileType() == 3) {
                // Type 3 shows the fixed PDF drawable; any other type in this branch sets no image
                // here.
                pdf.imageView.setImageResource(R.drawable.pdf);
            }
            pdf.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
            pdf.title.setText(course.getCourseName());
            pdf.learnCount.setText(course.getCount() + "人已学习");
            pdf.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainDetailActivityTwo.launch(context, course.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            return result.getList().size();
        } else {
            return 0;
        }
    }

    /**
     * Holder for type 41; the visibility of its play view is set on each bind.
     */
    public class HomePeiXunTiYanViewHolderVideo extends RecyclerView.ViewHolder {
        ImageView play;
        TextView title;
        TextView titleTop;
        TextView learnCount;
        TextView time;

        public HomePeiXunTiYanViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            this.play = (ImageView) itemView.findViewById(R.id.play);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.titleTop = (TextView) itemView.findViewById(R.id.title_top);
            this.learnCount = (TextView) itemView.findViewById(R.id.learn_count);
            this.time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holder for type 42, shared by image and PDF courses.
     */
    public class HomePeiXunTiYanViewHolderImageOrPdf extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;
        TextView learnCount;
        TextView time;

        public HomePeiXunTiYanViewHolderImageOrPdf(@NonNull View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.learnCount = (TextView) itemView.findViewById(R.id.learn_count);
            this.time = (TextView) itemView.findViewById(R.id.time);
        }
    }

}
