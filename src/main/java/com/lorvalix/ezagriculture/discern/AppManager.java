/*
 * Process-wide singleton created eagerly and holding activities in a Stack. add pushes an activity
 * on top; remove drops the first matching entry and does nothing if the activity is absent.
 */
package com.lorvalix.ezagriculture.discern;

import android.app.Activity;

import java.util.Stack;

/**
 * 识别模块的 Activity 栈，由 BaseFragmentActivity 在创建和销毁时登记
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
