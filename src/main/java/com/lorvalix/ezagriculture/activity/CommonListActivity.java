/*
 * Hosts one list fragment chosen by a list type passed in the launching intent. onCreate reads the
 * type, defaulting to 0, and initView maps it to a titled fragment placed in
 * common_list_container. Only type 1 is handled: it shows RelativeCourseListFragment for the
 * course id carried in the intent.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.fragment.RelativeCourseListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 通用列表
 */
public class CommonListActivity extends TitleActivity {

    /**
     * Intent key for the list type; if it is missing, the type reads as 0 and the screen stays
     * empty.
     */
    public static final String EXTRA_LIST_TYPE = "extra_list_type";

    public static final int LIST_TYPE_OTHER_PUBLISH_COURSE = 1;// 其他引农人发布课程

    public static final String EXTRA_COURSE_ID = "extra_course_id";

    private int listType;

    /**
     * Carries no course id, so type 1 started here gives the fragment a null course id.
     */
    public static void launch(Context context, int listType) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, listType);
        context.startActivity(intent);
    }

    public static void launchCourseList(Context context, String courseID) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra(EXTRA_LIST_TYPE, LIST_TYPE_OTHER_PUBLISH_COURSE);
        intent.putExtra(EXTRA_COURSE_ID, courseID);
        context.startActivity(intent);
    }

    /**
     * Analytics resume and pause calls are paired across onResume and onPause.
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
        setContentView(R.layout.activity_common_list);
        setRightTextBtnGone();

        // Type must be read before initView, which branches on it.
        listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, 0);

        initView();
    }

    private void initView() {
        // Type 0 (missing extra) leaves the container without a fragment.
        if (listType == 0) {
            return;
        }
        RelativeCourseListFragment fragment = null;
        // Unrecognised types leave fragment null, so nothing is committed below.
        switch (listType) {
            case LIST_TYPE_OTHER_PUBLISH_COURSE:// 其他引农人发布课程
                setTitle(getString(R.string.all_train));
                fragment = new RelativeCourseListFragment();// 相关课程列表

                // Null when the activity was started through launch rather than launchCourseList.
                String courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
                ((RelativeCourseListFragment) fragment).setCourseId(courseId, true, null);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.common_list_container, fragment)
                    .commit();
        }
    }

}
