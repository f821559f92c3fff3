/*
 * Shows one training course: it fetches the course by id and fills in its name, introduction and a
 * single-entry document list, and hosts three fragments for documents, related courses and
 * comments. initView must run before initData, because initData only wires the related-course and
 * comment fragments when they already exist. Each list callback resizes its container to a dp
 * height worked out from the item types. The course id comes from the launching intent and is
 * shared by every request and every navigation target. A dialog lets the user post a comment,
 * after which the comment fragment is refreshed.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.bean.DocumentEntity;
import com.lorvalix.ezagriculture.fragment.CommentListFragment;
import com.lorvalix.ezagriculture.fragment.DocumentListFragment;
import com.lorvalix.ezagriculture.fragment.RelativeCourseListFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.CommentReq;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.IdReq;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrainDetailActivity extends TitleActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.comment_list_container)
    FrameLayout commentListContainer;

    /**
     * Intent extra key shared by launch and onCreate, so the id put in by launch is the one read
     * back.
     */
    public final static String COURSE_ID = "course_id";
    @BindView(R.id.go_comment)
    Button goComment;
    @BindView(R.id.go_score)
    Button goScore;

    /**
     * Read once in onCreate; it stays null if the activity was started without the COURSE_ID
     * extra.
     */
    private String courseId;
    private CommentListFragment commentListFragment;
    private DocumentListFragment documentListFragment;
    private RelativeCourseListFragment relativeCourseFragment;
    /**
     * Set by the detail request callback; getDocumentList reads this field rather than a
     * parameter, so it must be assigned first.
     */
    private Course course;

    public static void launch(Context context, final String courseId) {
        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        context.startActivity(intent);
    }

    /**
     * Paired with onPause so the Umeng analytics SDK can measure how long this screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.bind(this);
        // Must be read before initView and initData, which both pass courseId on to requests and
        // fragments.
        courseId = getIntent().getStringExtra(COURSE_ID);
        setTitle("培训学习");

        // Creates the fragments first; initData skips wiring any fragment that is still null.
        initView();

        initData();
    }

    /**
     * Starts the asynchronous detail request and, without waiting for it, gives the related-course
     * and comment fragments the same id together with callbacks that size their containers once
     * their data arrives.
     */
    private void initData() {
        IdReq idReq = new IdReq();
        idReq.setId(courseId);

        Services.serviceService.trainDetail
                (KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(idReq))
                .enqueue(new CommonResponseCallback<BaseResp<Course>>() {
                    @Override
                    protected void successResp(BaseResp<Course> value) {
                        // showCourseDetail returns early on a null result, so a response without a
                        // course leaves the views empty.
                        course = value.getResult();
                        showCourseDetail(course);
                    }
                });

        if (relativeCourseFragment != null) {
            // Each related course adds a fixed dp height by file type. For example, types 1, 1 and
            // 2 give 253 + 253 + 107 = 613 dp. Other types add nothing.
            relativeCourseFragment.setCourseId(courseId, false, data -> {
                int height = 0;
                for (int i = 0; i < data.size(); i++) {
                    Course rel = data.get(i);
                    switch (rel.getCourseFileType()) {
                        case 1:
                            height += 253;
                            break;
                        case 2:
                        case 3:
                            height += 107;
                            break;
                    }
                }

                // An empty list, or one holding only unlisted types, still reserves 200 dp.
                if (height == 0) {
                    height = 200;
                }

                ViewGroup.LayoutParams layoutParams = findViewById(R.id.train_list_container).getLayoutParams();
                // Converts dp to pixels for the current screen density; at a density of 2, 613 dp
                // becomes 1226 px.
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            });
        }

        if (commentListFragment != null) {
            // Type 2 is the same kind value that publishComment sends as beenLeaveType and that
            // view_all passes to AllCommonActivity.
            commentListFragment.setId(2, courseId, false, (data) -> {
                int height = 0;
                for (int i = 0; i < data.size(); i++) {
                    Comment reply = data.get(i);
                }

                // The loop never adds to height, so the comment container is always set to 200 dp.
                if (height == 0) {
                    height = 200;
                }

                ViewGroup.LayoutParams layoutParams = findViewById(R.id.comment_list_container).getLayoutParams();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            });
        }
    }

    private void showRelativeCourses(PageListResp<Course> result) {
        if (result != null && relativeCourseFragment != null) {
            relativeCourseFragment.setNewDatas(result.getList());
        }
    }

    /**
     * Fills the title and introduction. It shows the document list only when the course has a
     * non-empty file URL, and hides the document container otherwise.
     */
    private void showCourseDetail(Course course) {
        if (course == null) return;

        title.setText(course.getCourseName());
        content.setText(course.getCourseIntroduce());

        // getMap() is read without a null check, so the course must carry a map object.
        if (!TextUtils.isEmpty(course.getMap().getFileUrl())) {
            if (documentListFragment != null) {
                List<DocumentEntity> datas = getDocumentList();
                View view = findViewById(R.id.document_list_container);
                int height = 0;
                for (int i = 0; i < datas.size(); i++) {
                    DocumentEntity document = datas.get(i);
                    // getDocumentList returns a single entry, so the height is 204 dp for doc
                    // types 1 and 2, 84 dp for type 3, and 0 for any other type, with no fallback.
                    switch (document.getDocType()) {
                        case 1:
                        case 2:
                            height += 204;
                            break;
                        case 3:
                            height += 84;
                            break;
                    }
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
                // The container height is set before the data is handed to the fragment.
                documentListFragment.setNewDatas(datas);
            }
        } else {
            findViewById(R.id.document_list_container).setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the current course as a one-element document list, copying its name, file type, file
     * URL and creation time.
     */
    private List<DocumentEntity> getDocumentList() {
        List<DocumentEntity> datas = new ArrayList<>();
        DocumentEntity document = new DocumentEntity();
        document.setName(course.getCourseName());
        // The item type is offset by 8 from the file type, so a file type of 2 yields item type
        // 10, while docType keeps the raw value.
        document.setItemType(8 + course.getCourseFileType());
        document.setDocType(course.getCourseFileType());
        document.setDocUrl(course.getMap().getFileUrl());
        document.setDate(new Date(course.getCreateTime()));
        datas.add(document);

        return datas;
    }

    /**
     * Each fragment is committed into its own container with replace, so the three lists sit in
     * separate layout slots.
     */
    private void initView() {
        documentListFragment = new DocumentListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.document_list_container, documentListFragment).commit();

        relativeCourseFragment = new RelativeCourseListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.train_list_container, relativeCourseFragment).commit();

        commentListFragment = new CommentListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.comment_list_container, commentListFragment).commit();
    }

    /**
     * Click handler for the four buttons bound through the view binding. go_score has no case in
     * the switch, so its click does nothing here.
     */
    @OnClick({R.id.course_view_all, R.id.view_all, R.id.go_comment, R.id.go_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_view_all:
                CommonListActivity.launchCourseList(this, courseId);
                break;
            case R.id.view_all:
                // The 2 here is the same comment kind used by the comment fragment and by
                // publishComment.
                AllCommonActivity.launch(this, courseId, 2);
                break;
            case R.id.go_comment:
                publishComment();
                break;
        }
    }


    /**
     * Opens the comment dialog. Confirming posts the text against this course with kind 2, and on
     * success shows a toast and reloads the comment fragment so the new comment appears.
     */
    private void publishComment() {
        DialogUtils.newCommentDialog(this, new DialogUtils.OnCommentDialogListener() {
            @Override
            public void onpositiveClick(CharSequence value) {
                CommentReq commentReq = new CommentReq();
                commentReq.setBeenLeaveId(courseId);
                commentReq.setContent(value.toString());
                commentReq.setBeenLeaveType(2);

                Services.mineService.submintComment
                        (KeyUtils.sysToken, KeyUtils.key, GsonUtils.objToJson(commentReq))
                        .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                            @Override
                            protected void successResp(BaseResp<EmptyBean> value) {
                                ToastUtils.showShort(R.string.publish_comment_success);
                                // Guards against the fragment not having been created, since this
                                // runs from a network callback.
                                if (commentListFragment != null) {
                                 commentListFragment.refresh();
                                }
                            }
                        });
            }

            @Override
            public void onNegativeClick() {

            }
        }).show();
    }
}
