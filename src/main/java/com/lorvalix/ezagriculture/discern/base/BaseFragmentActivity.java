/*
 * Base activity for the app's screens. It registers itself with AppManager in onCreate and
 * unregisters in onDestroy. onStop marks the app as backgrounded when it has left the foreground
 * and, on Wi-Fi, starts large-image caching; onRestart stops that caching when the background flag
 * is set. finish hides the soft keyboard and picks an exit animation. Titles feed an alias that
 * can be locked against further changes.
 */
package com.lorvalix.ezagriculture.discern.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.AppManager;
import com.lorvalix.ezagriculture.discern.util.FileUtils;
import com.lorvalix.ezagriculture.discern.util.SystemTools;

/**
 * 基类activity
 */
public class BaseFragmentActivity extends AppCompatActivity {
    private static final String TAG = "um_path_statistics";

    /**
     * Last name accepted by setAlias; it stops changing once it has been set with changeable
     * false.
     */
    private String alias;

    //app 是否在前台的flag值
    private boolean isRunningForeground = true;

    //是否需要启动、销毁动画
    private boolean isNeedFinishAnim = true;

    //alias是否可变
    private boolean changeable = true;
    //当前activity是否被销毁
    private boolean isDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将所有的Activity添加到同一个List中,以备后用
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isRunningForeground only becomes false in onStop when the whole app is in the
        // background, so this stop runs only after a return from the background.
        if (!isRunningForeground) {
            //停止缓存大图
            FileUtils.stopUploadLargeImage();
        }
    }

    @Override
    public void setTitle(int titleId) {
        // The resource is resolved and sent through the CharSequence overload, so titles set by id
        // also update the alias.
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setAlias(title.toString(), true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check covers the whole application, so moving between this app's own activities does
        // not trigger caching.
        if (!SystemTools.isRunningForeground(MainApplication.getInstance())) {
            isRunningForeground = false;
            //如果在wifi状态下,开始缓存大图片
            if (SystemTools.isWifiConnected(MainApplication.getInstance())) {
                FileUtils.startUploadLargeImage();
            }
        }
    }

    @Override
    public boolean isDestroyed() {
        // On API 17 and above the framework answers; below that, the flag set in onDestroy is the
        // only source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = super.isDestroyed();
        }
        return isDestroyed;
    }


    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so checks made during teardown already see the
        // activity as destroyed on older APIs.
        isDestroyed = true;
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        /**
         * 关闭activity时若软键盘还在，先把软键盘关闭掉
         */
        SystemTools.hideSoftInputFromWindow(this);
        super.finish();
        if (isNeedFinishAnim) {
            // The task's root activity skips the custom exit animation.
            if (!isTaskRoot()) {
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        } else {
            /**
             * 0代表不应用退出动画
             */
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 设置是否需要启动/销毁（主要是销毁）动画
     *
     * @param isNeedFinishAnim 是否需要
     */
    protected void setIsNeedFinishAnim(boolean isNeedFinishAnim) {
        this.isNeedFinishAnim = isNeedFinishAnim;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Once this is called with changeable false, every later call is ignored, including the ones
     * setTitle makes. For example, setAlias("A", false) followed by setTitle("B") leaves the alias
     * as "A".
     */
    public void setAlias(String name, boolean changeable) {
        if (this.changeable) {
            this.changeable = changeable;
            this.alias = name;
        }
    }
}
