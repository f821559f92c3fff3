/*
 * Routes a push-notification Intent depending on whether the app still has a task. isAppAlive
 * scans the running tasks for the package. startActivityWithAppIsRuning then either cold-starts
 * the app through its launch Intent with the push data attached, or opens the target screen
 * directly based on the integer type extra. Every start sets FLAG_ACTIVITY_NEW_TASK, which
 * startActivity requires when the Context is not an Activity.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvalix.ezagriculture.activity.HomeActivity;
import com.lorvalix.ezagriculture.net.bean.MiPushBean;

import java.util.List;

//service工具  判断app状态
public class ServiceHelper{

    /**
     * 结果：
     * 栈顶：1
     * 栈内：2
     * 栈外：0
     * @param context
     * @param packageName
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 20 tasks are returned, most recent first, so a matching task further down is
        // reported as 0.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);

        // Index 0 is the foreground task. An empty list is treated as the app having no task.
        if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }

        // Index 0 is checked again here but cannot match, so a result of 2 always means a task
        // behind the foreground one.
        for (ActivityManager.RunningTaskInfo taskInfo : list) {
            if (taskInfo.topActivity.getPackageName().equals(packageName) ) {
                return 2;
            }
        }

        return 0;
    }

    //根据app状态分发推送消息，跳转对应页面
    public static void startActivityWithAppIsRuning(Context context, Intent intent) {
        //判定 服务已接收消息的app状态  根据新建或后台app进行对应Acitivity跳转
        if (ServiceHelper.isAppAlive(context, "com.lorvalix.ezagriculture") == 0) {//后台已清除app
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.lorvalix.ezagriculture");
            // NEW_TASK with RESET_TASK_IF_NEEDED starts the launcher activity as a fresh task. The
            // push data travels as extras for the main page to read.
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            //将数据传递给主页面
            launchIntentForPackage.putExtra("FORM_NOTICE_OPEN", true);
            //将更细节的数据传递给需要页面 (a push without an id carries no extras)
            Bundle bundle = intent.getExtras();
            //传递消息类型
            launchIntentForPackage.putExtra("type", intent.getIntExtra("type", -1));
            //传递消息详细数据实体
            launchIntentForPackage.putExtra("FORM_NOTICE_OPEN_DATA", bundle == null ? null : (MiPushBean) bundle.getSerializable("MiPushBean"));
            context.startActivity(launchIntentForPackage);
        } else {
            // A missing type extra reads as -1 and, like any value above 5, matches no case, so
            // nothing is started.
            switch (intent.getIntExtra("type", -1)) {
                case 0://系统
                    // CLEAR_TASK together with NEW_TASK replaces the existing task with a new
                    // HomeActivity.
                    context.startActivity(new Intent(context,HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    break;
                case 1://问答
                    // Cases 1 to 5 need the MiPushBean and call_to_activity extras;
                    // call_to_activity holds the Activity class to open. The push id is passed
                    // under a key that differs by case; for example, type 3 with id "42" opens
                    // that class with supply_id "42".
                    MiPushBean mMiPushBean = (MiPushBean) intent.getExtras().getSerializable("MiPushBean");
                    // A null or empty id skips the start.
                    if(!TextUtils.isEmpty(mMiPushBean.getId())) {
                        context.startActivity(new Intent(context, (Class<? extends Activity>) intent.getExtras().getSerializable("call_to_activity"))
                                .putExtra("QUESTION_ID", mMiPushBean.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case 2://优质产品
                    MiPushBean mMiPushBean_ = (MiPushBean) intent.getExtras().getSerializable("MiPushBean");
                    if(!TextUtils.isEmpty(mMiPushBean_.getId())){
                        context.startActivity(new Intent(context, (Class<? extends Activity> )intent.getExtras().getSerializable("call_to_activity"))
                                .putExtra("excellent_product_id",mMiPushBean_.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case 3://供应
                    MiPushBean mMiPushBean__ = (MiPushBean) intent.getExtras().getSerializable("MiPushBean");
                    if(!TextUtils.isEmpty(mMiPushBean__.getId())){
                        context.startActivity(new Intent(context, (Class<? extends Activity> )intent.getExtras().getSerializable("call_to_activity"))
                                .putExtra("supply_id",mMiPushBean__.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case 4://求购
                    MiPushBean mMiPushBean___ = (MiPushBean) intent.getExtras().getSerializable("MiPushBean");
                    if(!TextUtils.isEmpty(mMiPushBean___.getId())){
                        context.startActivity(new Intent(context, (Class<? extends Activity> )intent.getExtras().getSerializable("call_to_activity"))
                                .putExtra("buying_product_id",mMiPushBean___.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case 5://课程
                    MiPushBean mMiPushBean____ = (MiPushBean) intent.getExtras().getSerializable("MiPushBean");
                    if(!TextUtils.isEmpty(mMiPushBean____.getId())){
                        context.startActivity(new Intent(context, (Class<? extends Activity> )intent.getExtras().getSerializable("call_to_activity"))
                                .putExtra("course_id",mMiPushBean____.getId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
            }
        }
    }
}
