/*
 * Wraps the Xiaomi Mi Push client. init registers with the push service only when called from the
 * app's main process, and the static helpers pass account, topic and unregister requests straight
 * to MiPushClient. Callbacks come in through MiPushReceiver, which hands them to the static
 * listener here; it logs command results itself and forwards notification clicks and arrivals to
 * the PushListener set with setPushListener, logging an error if none is set. Since that field is
 * read at each callback, the app's listener can be set before or after init.
 */
package robu.dfer.mipushlib;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class RobuPush {


    private static final String TAG = "RobuPush";
    /**
     * Holds a single app listener: null until setPushListener runs, and replaced rather than added
     * to on each call.
     */
    private static PushListener mPushListener;


    // 小米推送添加Log
    public static void openLogger(final Context context) {
        // Routes the SDK's own log lines to Logcat: lines with a throwable at error level under
        // tag "====", plain lines at debug under TAG; the tag the SDK offers is ignored.
        Logger.setLogger(context, new LoggerInterface() {
            public void setTag(String tag) {
                // ignore
            }

            public void log(String content, Throwable t) {
                Log.e("====", content, t);
            }

            public void log(String content) {
                Log.d(TAG, content);
            }
        });
    }

    //初始化小米推送
    public static void init(Context context) {
        // In any process other than the main one, init does nothing.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }


    // 只在主进程中注册
    private static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the one named exactly as the package; matching the pid as well
            // means a secondary process such as "pkg:remote" returns false.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Also reached when no running process entry has this pid, in which case nothing is
        // registered.
        return false;
    }

    //初始化回调监听
    static PushListener listener = new PushListener() {

        @Override
        public void onNotificationMessageClicked(Context context, MiPushMessage message) {
            // Checked at each callback, so a listener set after init still gets later clicks.
            if (mPushListener != null){
                mPushListener.onNotificationMessageClicked(context,message);
            }else {
                Log.e(TAG, "onNotificationMessageClicked: 没有设置推送监听事件");
            }
        }

        @Override
        public void onNotificationMessageArrived(Context context, MiPushMessage message) {
            if (mPushListener != null){
                mPushListener.onNotificationMessageArrived(context,message);
            }else {
                Log.e(TAG, "onNotificationMessageClicked: 没有设置推送监听事件");
            }

        }

        @Override
        public void onCommandResult(Context context, MiPushCommandMessage message) {
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            // Takes the first command argument, or null when the list is null or empty; the
            // account branches log it as the account.
            String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            // A result code of 0 counts as success; any other code is logged with its reason. Only
            // register, set-account and unset-account have branches, other commands are ignored,
            // and none of them reach the app's listener.
            if (TextUtils.equals(command, "register")) {
                if (message.getResultCode() == 0L) {
                    Log.d(TAG, "onCommandResult: registered ok");
                } else {
                    Log.d(TAG, "onCommandResult: register failed " + message.getReason());
                }
            } else if (TextUtils.equals(command, "set-account")) {
                if (message.getResultCode() == 0L) {
                    Log.d(TAG, "onCommandResult: userAccount = " + cmdArg);
                } else {
                    Log.d(TAG, "onCommandResult: errorCode = " + message.getResultCode() + " reason: " + message.getReason());
                }
            } else if (TextUtils.equals(command, "unset-account")) {
                if (message.getResultCode() == 0L) {
                    Log.d(TAG, "onCommandResult: unsetUserAccount" + cmdArg);
                } else {
                    Log.d(TAG, "onCommandResult: errorCode = " + message.getResultCode() + " reason: " + message.getReason());
                }
            }

        }

        // Register results and pass-through messages stop here and never reach the app's
        // PushListener.
        @Override
        public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        }

        @Override
        public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        }
    };


    /**
     * 取消注册Push
     */
    public static void unregisterPush(Context context) {
        MiPushClient.unregisterPush(context);
    }


    /**
     * 设置用户账号
     */
    public static void setAccount(Context context, String account) {
        // Nothing is returned here; results the SDK reports for set-account are only logged by the
        // listener's set-account branch.
        MiPushClient.setUserAccount(context, account, null);
    }

    /**
     * 取消用户账号
     */
    public static void unsetAccount(Context context, String account) {
        MiPushClient.unsetUserAccount(context, account, null);
    }

    /**
     * 订阅推送消息的主题
     */
    public static void setSubscribe(Context context, String topic) {
        // Subscribe results reaching onCommandResult are not logged, since only register and the
        // account commands have branches there.
        MiPushClient.subscribe(context, topic, null);
    }

    /**
     * 取消订阅推送消息的主题
     */
    public static void unsetSubscribe(Context context, String topic) {
        MiPushClient.unsubscribe(context, topic, null);
    }

    /**
     * Callbacks the app implements; each one matches a MiPushReceiver method and takes the same
     * arguments.
     */
    public interface PushListener {

        void onNotificationMessageClicked(Context context, MiPushMessage message);

        void onNotificationMessageArrived(Context context, MiPushMessage message);

        void onCommandResult(Context context, MiPushCommandMessage message);

        void onReceiveRegisterResult(Context context, MiPushCommandMessage message);

        void onReceivePassThroughMessage(Context context, MiPushMessage message);
    }

    /**
     * 设置Push消息的监听事件
     */
    public static void setPushListener(PushListener mPushListener) {
        // Only one listener is kept, so a later call replaces the earlier one; passing null brings
        // back the error log on clicks and arrivals.
        RobuPush.mPushListener = mPushListener;
    }

    /**
     * 小米推送回调的空实现
     */
    public static class PushListenerAdapter implements PushListener {

        /**
         * Every method is empty, so a subclass overrides only the callbacks it needs.
         */
        @Override
        public void onNotificationMessageClicked(Context context, MiPushMessage message) {

        }

        @Override
        public void onNotificationMessageArrived(Context context, MiPushMessage message) {

        }

        @Override
        public void onCommandResult(Context context, MiPushCommandMessage message) {

        }

        @Override
        public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        }

        @Override
        public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        }
    }
}
