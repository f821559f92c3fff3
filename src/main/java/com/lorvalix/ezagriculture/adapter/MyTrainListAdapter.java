/*
 * Lists training courses from a paged response in two row styles, picked per course by
 * getCourseFileType: type 1 uses a top-image layout, and every other type uses a left-image
 * layout. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this mapping,
 * because binding casts the holder to the class created for that type. Tapping a row of either
 * style opens TrainDetailActivityTwo with the course id. setResult only stores the response, so
 * the caller notifies the adapter after replacing it.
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

import java.util.Date;

public class MyTrainListAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private PageListResp<Course> result;
    /**
     * View type ids returned by getItemViewType. TYPE_ONE builds MyTrainListViewHolderOne and
     * TYPE_TWO builds MyTrainListViewHolderTwo.
     */
    private int TYPE_ONE = 1;
    private int TYPE_TWO = 2;

    public MyTrainListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public PageListResp<Course> getResult() {
        return result;
    }

    public void setResult(PageListResp<Course> result) {
        this.result = result;
    }

    @Override
    public int getItemViewType(int position) {
        // Only file type 1 gets TYPE_ONE; types 2, 3 and any other value share TYPE_TWO. For
        // example, a course with file type 3 returns 2 and is inflated with the left-image layout.
        if (result.getList().get(position).getCourseFileType() == 1) {
            return TYPE_ONE;
        }
        return TYPE_TWO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_ONE) {
            View view = inflater.inflate(R.layout.layout_train_item_top_image, parent, false);
            viewHolder = new MyTrainListViewHolderOne(view);
        } else {
            View view = inflater.inflate(R.layout.layout_train_item_left_image, parent, false);
            viewHolder = new MyTrainListViewHolderTwo(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from this same course, so the casts below match the holder
        // built in onCreateViewHolder.
        Course course = result.getList().get(position);
        if (getItemViewType(position) == TYPE_ONE) {//视频
            ((MyTrainListViewHolderOne) holder).imageView.setBackgroundResource(R.drawable.background_video);
            ((MyTrainListViewHolderOne) holder).time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
            ((MyTrainListViewHolderOne) holder).title.setText(course.getCourseName());
            ((MyTrainListViewHolderOne) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener holds the course read at bind time rather than re-reading the
                    // list on click.
                    TrainDetailActivityTwo.launch(context, course.getId());
                }
            });
        } else {//图片或者pdf
            // In the left-image style only file types 2 and 3 set the picture. Any other type
            // leaves the image view showing whatever it last held.
            if (course.getCourseFileType() == 2) {//图片
                // An empty file URL falls back to the bundled no_image drawable instead of calling
                // Glide.
                if (!TextUtils.isEmpty(course.getMap().getFileUrl())) {
                    Glide.with(context).load(course.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(((MyTrainListViewHolderTwo) holder).imageView);
                } else {
                    ((MyTrainListViewHolderTwo) holder).imageView.setImageResource(R.drawable.no_image);
                }
            } else if (course.getCourseFileType() == 3) {//pdf
                ((MyTrainListViewHolderTwo) holder).imageView.setImageResource(R.drawable.pdf);
            }

            ((MyTrainListViewHolderTwo) holder).time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
            ((MyTrainListViewHolderTwo) holder).title.setText(course.getCourseName());
            ((MyTrainListViewHolderTwo) holder).learnCount.setText(course.getCount() + "人已学习");
            ((MyTrainListViewHolderTwo) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrainDetailActivityTwo.launch(context, course.getId());
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // A null response yields zero rows, and so does a response with an empty list.
        if (result != null && result.getList().size() > 0) {
            return result.getList().size();
        }
        return 0;
    }

    /**
     * Holder for type 1 rows, whose image gets a fixed video background instead of a loaded
     * picture.
     */
    public class MyTrainListViewHolderOne extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView play;
        TextView title;
        TextView time;

        public MyTrainListViewHolderOne(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.play);
            title = itemView.findViewById(R.id.title);
            // Uses the same view ids as the left-image layout.
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holder for file type 2 and 3 rows. These rows also show a learn count: the course count
     * followed by a fixed suffix, so a count of 12 prints 12 and then the suffix.
     */
    public class MyTrainListViewHolderTwo extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView time;
        TextView title;
        TextView learnCount;

        public MyTrainListViewHolderTwo(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            learnCount = itemView.findViewById(R.id.learn_count);
        }
    }
}
