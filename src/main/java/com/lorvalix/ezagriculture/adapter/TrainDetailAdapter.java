/*
 * Builds a single scrolling course detail page from three data sets: one course, a list of related
 * courses and a list of comments. Row 0 shows the course itself as a video, an image or a pdf
 * icon. Next come the related courses, then a middle header row, then either the comment rows or
 * one "no comments" row. getItemViewType, onCreateViewHolder and onBindViewHolder all share one
 * set of integer type codes, and getItemCount derives the row total from the same three fields.
 * The setters only store data, so the caller must notify the adapter after changing them.
 */
package com.lorvalix.ezagriculture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.activity.AllCommonActivity;
import com.lorvalix.ezagriculture.activity.ReadPdfActivity;
import com.lorvalix.ezagriculture.activity.TrainDetailActivityTwo;
import com.lorvalix.ezagriculture.browseimg.JBrowseImgActivity;
import com.lorvalix.ezagriculture.browseimg.util.JMatrixUtil;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.util.DateUtils;
import com.lorvalix.ezagriculture.util.GlideUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.VideoUtil;
import com.lorvalix.ezagriculture.util.download.DownloadListener;
import com.lorvalix.ezagriculture.util.download.DownloadUtil;
import com.lorvalix.ezagriculture.widget.RoundRectImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TrainDetailAdapter extends RecyclerView.Adapter {
    /**
     * The course shown in row 0. When it is null, getItemCount returns 0 and no rows appear at
     * all.
     */
    private Course course;
    private List<Course> result;
    private List<Comment> commetList;
    private Context context;

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setResult(List<Course> result) {
        this.result = result;
    }

    private int resultSize() {
        return result == null ? 0 : result.size();
    }

    public List<Comment> getCommetList() {
        return commetList;
    }

    public void setCommetList(List<Comment> commetList) {
        this.commetList = commetList;
    }

    private final LayoutInflater inflater;

    public TrainDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null related list counts as having no related rows.
        try {
            if (position == 0) {
                return 1;
            } else if (position >= 1 && position < resultSize() + 1) {
                //1代表视频，2代表图片，3代表pdf
                if (result.get(position - 1).getCourseFileType() == 1) {
                    // Related video courses (type 1) use the top-image layout. Every other file
                    // type uses the left-image layout (type 42).
                    return 41;
                } else {
                    return 42;
                }
            } else if (position == resultSize() + 1) {
                // The middle header sits right after the last related course. For example, with 2
                // related courses it is at position 3.
                return 2;
            } else if (position > (resultSize() + 1)) {
                // Every position past the header is a comment row (type 3) when comments exist.
                // Otherwise the single row there is the placeholder (type 4).
                if (commetList != null && commetList.size() > 0) {
                    return 3;
                } else {
                    return 4;
                }
            }
        } catch (Exception e) {

        }
        // Reached when no branch matches or when an exception was swallowed above.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Each view type code maps to one layout and holder class. The codes must stay in step
            // with getItemViewType and with the casts in onBindViewHolder.
            if (viewType == 1) {
                View view = inflater.inflate(R.layout.train_detail_two_top_item, parent, false);
                return new TrainDetailViewHolderTop(view);
            } else if (viewType == 41) {
                View view1 = inflater.inflate(R.layout.layout_train_item_top_image, parent, false);
                return new MyTrainListViewHolderOne(view1);
            } else if (viewType == 42) {
                View view1 = inflater.inflate(R.layout.layout_train_item_left_image, parent, false);
                return new MyTrainListViewHolderTwo(view1);
            } else if (viewType == 2) {
                View view = inflater.inflate(R.layout.train_detail_two_middle_item, parent, false);
                return new TrainDetailViewHolderMid(view);
            } else if (viewType == 3) {
                View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout, parent, false);
                return new TrainDetailViewHolderBottom(view);
            } else if (viewType == 4) {
                View view = inflater.inflate(R.layout.my_cooperative_adapter_three_layout_no, parent, false);
                return new CooperativeIntroductionCommentViewHolderNoHave(view);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Reassigned every time the top row binds a video course, so only the most recent instance is
     * kept.
     */
    private OrientationUtils orientationUtils;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed for each branch. The whole body sits in one try block, so any
        // exception leaves the row only partly bound, with no error reported.
        try {
            if (getItemViewType(position) == 1) {
                TrainDetailViewHolderTop trainDetailViewHolderTop = (TrainDetailViewHolderTop) holder;
                // Row 0 only exists when course is non-null, because getItemCount returns 0 for a
                // null course.
                trainDetailViewHolderTop.name.setText(course.getCourseName());
                trainDetailViewHolderTop.content.setText(course.getCourseIntroduce());
                trainDetailViewHolderTop.time.setText(DateUtils.formatDateYYMMDDHHMMSS(course.getCreateTime()));
                //1代表视频，2代表图片，3代表pdf
                switch (course.getCourseFileType()) {
                    case 1:
                        trainDetailViewHolderTop.pdf.setVisibility(View.GONE);
                        trainDetailViewHolderTop.imageView.setVisibility(View.GONE);
                        trainDetailViewHolderTop.videoView.setVisibility(View.VISIBLE);
                        trainDetailViewHolderTop.videoView.setUp(course.getMap().getFileUrl(), true, course.getCourseName());
                        //增加title
                        trainDetailViewHolderTop.videoView.getTitleTextView().setVisibility(View.VISIBLE);
                        //设置返回键
                        trainDetailViewHolderTop.videoView.getBackButton().setVisibility(View.GONE);
                        //设置旋转
                        orientationUtils = new OrientationUtils((Activity) context, trainDetailViewHolderTop.videoView);
                        //设置全屏按键功能
                        trainDetailViewHolderTop.videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                trainDetailViewHolderTop.videoView.startWindowFullscreen(context, true, true);
                            }
                        });
                        //设置是否可以滑动调整
                        trainDetailViewHolderTop.videoView.setIsTouchWiget(true);
                        //开始播放
                        trainDetailViewHolderTop.videoView.startPlayLogic();
                        break;
                    case 2:
                        trainDetailViewHolderTop.pdf.setVisibility(View.GONE);
                        trainDetailViewHolderTop.imageView.setVisibility(View.VISIBLE);
                        trainDetailViewHolderTop.videoView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(course.getMap().getFileUrl())) {
                            Glide.with(context).load(course.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(trainDetailViewHolderTop.imageView);
                            //点击事件
                            TrainDetailAdapter adapter = TrainDetailAdapter.this;
                            // Opens the image browser with a single URL and its on-screen bounds.
                            // The position passed is always 0 here, because the top row only
                            // exists at position 0, so it indexes the one entry in the list.
                            trainDetailViewHolderTop.imageView.setOnClickListener(view -> {
                                List<Rect> rects = new ArrayList<>();
                                ArrayList<String> datas = new ArrayList<>();
                                Rect rect = JMatrixUtil.getDrawableBoundsInView((ImageView) view);
                                datas.add(course.getMap().getFileUrl());
                                rects.add(rect);
                                JBrowseImgActivity.start((Activity) adapter.context, datas, position, rects);
                            });
                        } else {
                            trainDetailViewHolderTop.imageView.setImageResource(R.drawable.no_image);
                        }
                        break;
                    case 3:
                        trainDetailViewHolderTop.pdf.setVisibility(View.VISIBLE);
                        trainDetailViewHolderTop.imageView.setVisibility(View.GONE);
                        trainDetailViewHolderTop.videoView.setVisibility(View.GONE);
                        break;
                }
                // The related-courses heading inside the top row appears only when there is at
                // least one related course.
                if (result != null && result.size() > 0) {
                    trainDetailViewHolderTop.xiangGuan.setVisibility(View.VISIBLE);
                } else {
                    trainDetailViewHolderTop.xiangGuan.setVisibility(View.GONE);
                }


                // A tap on the top row does something only for pdf courses (type 3), which are
                // downloaded and then opened. Taps on image and video courses do nothing here.
                trainDetailViewHolderTop.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通知显示的下标
                        int notifactionId = new Random().nextInt(1000) + 100;
                        if (course.getCourseFileType() == 3) {
                            // The target is the app's external download directory, using the file
                            // name taken from the URL.
                            File localFile = new File(PathUtils.getExternalAppDownloadPath(), FileUtils.getFileName(course.getMap().getFileUrl()));
                            DownloadUtil.getInstance().downloadFile(context, course.getCourseName(), course.getMap().getFileUrl(), localFile.getPath(), new DownloadListener() {
                                @Override
                                public void onFinish(File file) {
                                    //下载完成后跳转pdf阅读活动
                                    Intent intent = new Intent(context, ReadPdfActivity.class);
                                    intent.putExtra("title", course.getCourseName());
                                    // The reader gets the path computed before the download began,
                                    // not the File passed to onFinish.
                                    intent.putExtra("uri", localFile.getPath());
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onProgress(int progress) {
                                    // Re-posts the same notification id with the new percentage,
                                    // such as "42%".
                                    NotificationUtils.notify(notifactionId, builder -> builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(course.getCourseName()).setContentText(progress + "%"));
                                }

                                @Override
                                public void onFailed(String error) {
                                    Logger.info(error);
                                    ToastUtils.showShort(R.string.download_fail);
                                }
                            });
                        }
                    }
                });
            }
            if (getItemViewType(position) == 41) {
                // The offset by one is for the top row: position 1 maps to the first related
                // course.
                final Course course = result.get(position - 1);
                MyTrainListViewHolderOne one = ((MyTrainListViewHolderOne) holder);
                // The play overlay shows only when VideoUtil judges the URL to be a video.
                one.play.setVisibility(VideoUtil.isVidoe(course.getMap().getFileUrl()) ? View.VISIBLE : View.GONE);
                one.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainDetailActivityTwo.launch(context, course.getId());
                    }
                });
                one.title.setText(course.getCourseName());
                one.titleTop.setText(course.getCourseName());
                one.learnCount.setText(course.getCount() + "人已学习");
                // createTime is wrapped in a Date here, so it is read as epoch milliseconds. The
                // top row passes it straight to a different formatter.
                one.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
            }
            if (getItemViewType(position) == 42) {
                final Course course = result.get(position - 1);
                MyTrainListViewHolderTwo two = (MyTrainListViewHolderTwo) holder;
                // Only image courses load their URL, and pdf courses get the fixed pdf drawable. A
                // course of any other type keeps whatever image the recycled holder last showed.
                if (course.getCourseFileType() == 2) {
                    if (!TextUtils.isEmpty(course.getMap().getFileUrl())) {
                        Glide.with(context).load(course.getMap().getFileUrl()).apply(GlideUtils.getImageCoverReqOptions()).into(two.imageView);
                    } else {
                        two.imageView.setImageResource(R.drawable.no_image);
                    }
                } else if (course.getCourseFileType() == 3) {
                    two.imageView.setImageResource(R.drawable.pdf);
                }
                two.time.setText(DateUtils.formatDateYYYY_MM_DD(new Date(course.getCreateTime())));
                two.title.setText(course.getCourseName());
                two.learnCount.setText(course.getCount() + "人已学习");
                two.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainDetailActivityTwo.launch(context, course.getId());
                    }
                });
            }
            if (getItemViewType(position) == 2) {
                TrainDetailViewHolderMid mid = ((TrainDetailViewHolderMid) holder);
                // The "more" link appears only when comments exist, but its click listener is
                // attached either way.
                if (commetList != null && commetList.size() > 0) {
                    mid.more.setVisibility(View.VISIBLE);
                } else {
                    mid.more.setVisibility(View.GONE);
                }
                mid.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转评论界面
                        AllCommonActivity.launch(context, course.getId(), 2);
                    }
                });
            }
            if (getItemViewType(position) == 3) {
                // Skips the top row, the related rows and the header. For example, with 2 related
                // courses, position 4 maps to comment index 0 and position 6 maps to index 2.
                int index = position - 1 - 1 - resultSize();
                Comment com = commetList.get(index);
                TrainDetailViewHolderBottom bottom = (TrainDetailViewHolderBottom) holder;
                // The avatar uses the avatar request options, while course images use the cover
                // options.
                Glide.with(context).load(com.getMap().getHeadPhoto()).apply(GlideUtils.getAvatarReqOptions()).into(bottom.imageView);
                bottom.name.setText(com.getMap().getUserName());
                bottom.time.setText(DateUtils.formatDateYYMMDDHHMMSS(com.getMessageTime()));
                bottom.content.setText(com.getContent());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        try {
            // Row totals work out as follows. With related courses and comments: 1 top + 1 header
            // + related + comments. With related courses but no comments: the same plus one
            // placeholder. For example, 2 related and 3 comments give 7 rows, and 2 related and no
            // comments give 5.
            if (course != null) {
                if (result != null && result.size() > 0) {
                    if (commetList != null && commetList.size() > 0) {
                        return 1 + 1 + result.size() + commetList.size();
                    } else {
                        return 1 + 1 + result.size() + 1;
                    }
                } else {
                    if (commetList != null && commetList.size() > 0) {
                        return 1 + 1 + commetList.size();
                    } else {
                        // With neither related courses nor comments, only the top row is shown:
                        // there is no header and no placeholder row.
                        return 1;
                    }
                }
            } else {
                return 0;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Holder for row 0. It carries all three media widgets, because one course type decides at
     * bind time which of them is visible.
     */
    public class TrainDetailViewHolderTop extends RecyclerView.ViewHolder {
        StandardGSYVideoPlayer videoView;
        ImageView imageView;
        ImageView pdf;
        TextView name;
        TextView time;
        TextView content;
        /**
         * The related-courses heading, toggled by whether the related list is empty.
         */
        TextView xiangGuan;

        public TrainDetailViewHolderTop(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            imageView = itemView.findViewById(R.id.image);
            pdf = itemView.findViewById(R.id.pdf);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            xiangGuan = itemView.findViewById(R.id.xiang_guan_ke_cheng);
        }
    }

    /**
     * Holder for the middle header. Its only bound view is the "more comments" link.
     */
    public class TrainDetailViewHolderMid extends RecyclerView.ViewHolder {
        TextView more;

        public TrainDetailViewHolderMid(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Holder for one comment row, holding the avatar, name, time and message text.
     */
    public class TrainDetailViewHolderBottom extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView name;
        TextView time;
        TextView content;

        public TrainDetailViewHolderBottom(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_cooperative_adapter_three_item_image);
            name = itemView.findViewById(R.id.my_cooperative_adapter_three_item_name);
            time = itemView.findViewById(R.id.my_cooperative_adapter_three_item_time);
            content = itemView.findViewById(R.id.my_cooperative_adapter_three_item_content);
        }
    }

    /**
     * Holder for a related course that is not a video, using the left-image layout.
     */
    public class MyTrainListViewHolderTwo extends RecyclerView.ViewHolder {
        TextView time;
        ImageView imageView;
        TextView title;
        TextView learnCount;

        public MyTrainListViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            learnCount = itemView.findViewById(R.id.learn_count);
        }
    }

    /**
     * Holder for a related video course. The same course name is written to both title views.
     */
    public class MyTrainListViewHolderOne extends RecyclerView.ViewHolder {
        ImageView play;
        TextView title;
        TextView titleTop;
        TextView learnCount;
        TextView time;

        public MyTrainListViewHolderOne(@NonNull View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.play);
            title = itemView.findViewById(R.id.title);
            titleTop = itemView.findViewById(R.id.title_top);
            learnCount = itemView.findViewById(R.id.learn_count);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * The placeholder's fixed text is set once, when the holder is created. onBindViewHolder has
     * no branch for type 4, so nothing else is ever bound to it.
     */
    public class CooperativeIntroductionCommentViewHolderNoHave extends RecyclerView.ViewHolder {
        public CooperativeIntroductionCommentViewHolderNoHave(@NonNull View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.my_cooperative_adapter_three_item_content);
            textView.setText("目前还没有评论哦");
        }
    }
}
