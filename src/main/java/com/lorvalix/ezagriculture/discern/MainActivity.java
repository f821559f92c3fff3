/*
 * Trampoline activity. launcher puts a tab and sub-tab into an intent for this class, and onCreate
 * copies every extra into an intent for HomeActivity, starts it and finishes at once. HomeActivity
 * therefore receives the same EXTRA_TAB and EXTRA_SUB_TAB keys.
 */
package com.lorvalix.ezagriculture.discern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;

/**
 * 识别模块的主页入口。本应用的主页是 {@link HomeActivity}，这里把请求的页签转交给它。
 */
public class MainActivity extends BaseFragmentActivity {

    public static final String EXTRA_TAB = "com.lorvalix.ezagriculture.discern.MainActivity.tab";
    public static final String EXTRA_SUB_TAB = "com.lorvalix.ezagriculture.discern.MainActivity.subTab";

    /**
     * @param tab    主页页签
     * @param subTab 页签内的子页签
     */
    public static void launcher(Activity activity, int tab, int subTab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_SUB_TAB, subTab);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent home = new Intent(this, HomeActivity.class);
        home.putExtras(getIntent());
        // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity by closing the activities
        // above it, and that instance gets the intent through onNewIntent instead of being
        // recreated.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
        setIsNeedFinishAnim(false);
        finish();
    }
}
