/*
 * Starts app-wide services in each process and sends taps on push notifications to detail screens.
 * onCreate stores the static context and instance. It then starts, in order, the X5 web core, the
 * chat helper, the Hyphenate push error listener (main process only), the Baidu map SDK, Umeng
 * share and analytics, and the RobuPush client. The push account is the logged-in user id, or "*"
 * when no user id is stored; onUserLoginIn and onUserLoginOut swap it and record the login flag in
 * DataCenter. A clicked notification's extra is parsed into a MiPushBean and turned into an Intent
 * naming the target detail activity.
 */
package com.lorvalix.ezagriculture;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.lorvalix.ezagriculture.activity.BuyingDetailActivity;
import com.lorvalix.ezagriculture.activity.ExcellentDetailActivity;
import com.lorvalix.ezagriculture.activity.QuestionDetailActivity;
import com.lorvalix.ezagriculture.activity.SupplyDetailActivity;
import com.lorvalix.ezagriculture.activity.TrainDetailActivity;
import com.lorvalix.ezagriculture.chat.DemoHelper;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.net.bean.MiPushBean;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.ServiceHelper;
import com.lorvalix.ezagriculture.util.SpUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;

import robu.dfer.mipushlib.RobuPush;

public class MainApplication extends Application {

    public final String PREF_USERNAME = "username";

    /**
     * Set in onCreate; null until the application object has been created.
     */
    public static Context applicationContext;
    private static MainApplication instance;
    public static String currentUserNick = "";


    private static Handler handler;
    /**
     * Intent extra key holding the detail activity class chosen in handerMsgCallToActivity.
     */
    private static String CALL_TO_ACTIVITY = "call_to_activity";
    /**
     * Written from the X5 callback, so it reads false until the web view core reports a successful
     * init.
     */
    public boolean isInitX5 = false;

    // UMSocial
    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";//appid
    static {
        //微信 appid appsecret
        PlatformConfig.setWeixin(APP_ID, "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsrcret
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }



    @Override
    public void onCreate() {
        // Installs secondary dex files before classes from them are loaded; attachBaseContext does
        // the same at an earlier point in startup.
        MultiDex.install(this);
        super.onCreate();

        // Glide stores its request on views under this id, which leaves the default view tag free
        // for other code.
        ViewTarget.setTagId(R.id.glide_tag);

        // Both static references must be set before initX5, which reads applicationContext, and
        // before any caller uses getInstance().
        applicationContext = this;
        instance = this;

        initX5();
        DemoHelper.getInstance().init(applicationContext);

        // 仅在主进程里设置推送监听
        if (EaseUI.getInstance().isMainProcess(this)) {
            // 设置推送监听
            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    // Push errors are only logged, with the push type and error code.
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }

        /**初始化地图*/
        SDKInitializer.initialize(getApplicationContext());
        //设置使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // Platform keys are already set by the static initializer when the class loads, before
        // this share API call.
        UMShareAPI.get(this);
        initUMConfigure();


        // SpUtil needs its context before addList or any later SpUtil call.
        SpUtil.context = getApplicationContext();
        // Once the welcome screen has been seen, an empty list is passed to SpUtil.addList at
        // every start.
        if (DataCenter.getInstance().isWelcomeLooked()) {
            SpUtil.addList(new ArrayList<>());
        }

        //MIPUSH
        initMiPush();

        // 创建Handler
        handler = new Handler();

    }

    /**
     * Enables Umeng logging and initializes Umeng for the phone device type; runs after
     * UMShareAPI.get in onCreate.
     */
    private void initUMConfigure() {
        //友盟日志管理
        UMConfigure.setLogEnabled(true);
        //初始化友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                "");
    }



    //用户账号登录成功后, 推送 account 置为用户账号, 并记录登录状态
    public void onUserLoginIn(String userName) {
        // The name goes through getRobuPushUserAccount so that login, logout and startup all
        // register the same account string.
        RobuPush.setAccount(getApplicationContext(), getRobuPushUserAccount(userName));
        DataCenter.getInstance().setIsLogin(true);
    }

    //用户账号登出时  注销推送 account, 并记录登出状态
    public void onUserLoginOut(String userName) {
        // Must receive the same name used at login, because the account to unset is derived from
        // it.
        RobuPush.unsetAccount(getApplicationContext(), getRobuPushUserAccount(userName));
        DataCenter.getInstance().setIsLogin(false);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Allows the X5 core download over mobile data and starts its initialization asynchronously;
     * success arrives later through onViewInitFinished.
     */
    private void initX5() {
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);

        //x5内核初始化接口
        QbSdk.initX5Environment(applicationContext, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                isInitX5 = success;
            }

            @Override
            public void onCoreInitFinished() {

            }

        });
    }

    /**
     * Reflects only the last onViewInitFinished result and reads false before that callback fires.
     */
    public boolean getIsInitX5() {
        return isInitX5;
    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * init mi push
     */
    private void initMiPush() {
        // Read before RobuPush.init; a null or empty id falls back to the wildcard account below.
        String userId = DataCenter.getInstance().getUserInfo().getUserId();
        // 初始化push推送服务
        RobuPush.init(getApplicationContext());
        // 打开Log
        RobuPush.openLogger(this);


        // For example, a stored id "1024" registers account "1024", while an empty id registers
        // "*".
        if (!TextUtils.isEmpty(userId)) {
            RobuPush.setAccount(getApplicationContext(), getRobuPushUserAccount(userId));
        } else {
            //未登录
            RobuPush.setAccount(getApplicationContext(), "*");
        }

        // Only the click callback navigates; arrival is only printed and register results are
        // ignored.
        RobuPush.setPushListener(new RobuPush.PushListenerAdapter() {

            @Override
            public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
                System.out.println("用户点击了通知消息");

                System.out.println("通知消息是" + miPushMessage.toString());
                System.out.println("点击后,会进入应用");

                //通知跳转对应模块
                handerMsgCallToActivity(context, miPushMessage);


            }


            @Override
            public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {


            }

            @Override
            public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
                System.out.println("通知消息到达了");
                //收到通知消息的的回调。
                System.out.println("通知消息是" + miPushMessage.toString());
            }



        });

    }

    /**
     * Reads the JSON stored under extra key "1", parses it into MiPushBean and maps the type
     * string to a page code. For example, "supplyInfo" with id "7" yields type 3,
     * SupplyDetailActivity and the bean. A null bean, an unknown type, or a detail type without an
     * id leaves the Intent with no extras.
     */
    private void handerMsgCallToActivity(Context context, MiPushMessage miPushMessage) {
        Intent intent = new Intent();
        String extrasParams = (String) miPushMessage.getExtra().get("1");
        MiPushBean miPushBean = GsonUtils.gson.fromJson(extrasParams, MiPushBean.class);
        // 推送的消息类型 0 为无需要跳转的页面, 1, 2, 3, 4, 5  为推送消息对应的页面
        if (miPushBean != null && !TextUtils.isEmpty(miPushBean.getType())) {
            //留言
            if (miPushBean.getType().equals("leaveMessage") || miPushBean.getType().equals("replyLeaveMessage")) {
                // The type checks are separate ifs, but the strings all differ, so at most one
                // branch writes to the Intent. Detail types attach a target only when the bean
                // carries an id.
                if (!TextUtils.isEmpty(miPushBean.getId())) {
                    intent.putExtra(CALL_TO_ACTIVITY, QuestionDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("MiPushBean", miPushBean);
                }
            }
            //提醒类  天气提醒  上线提醒  发电子邮件
            if (miPushBean.getType().equals("weatherInform") || miPushBean.getType().equals("onLine") || miPushBean.getType().equals("email")) {
                // Reminder types carry only code 0 and no target activity.
                intent.putExtra("type", 0);
            }
            //精品商品详情
            if (miPushBean.getType().equals("FeaturedProduct")) {
                if (!TextUtils.isEmpty(miPushBean.getId())) {
                    intent.putExtra(CALL_TO_ACTIVITY, ExcellentDetailActivity.class);
                    intent.putExtra("MiPushBean", miPushBean);
                    intent.putExtra("type", 2);
                }
            }
            //供应列表
            if (miPushBean.getType().equals("supplyInfo")) {
                if (!TextUtils.isEmpty(miPushBean.getId())) {
                    intent.putExtra(CALL_TO_ACTIVITY, SupplyDetailActivity.class);
                    intent.putExtra("MiPushBean", miPushBean);
                    intent.putExtra("type", 3);
                }
            }
            //收购详情
            if (miPushBean.getType().equals("purchaseInfo")) {
                if (!TextUtils.isEmpty(miPushBean.getId())) {
                    intent.putExtra(CALL_TO_ACTIVITY, BuyingDetailActivity.class);
                    intent.putExtra("MiPushBean", miPushBean);
                    intent.putExtra("type", 4);
                }
            }
            //培训详情
            if (miPushBean.getType().equals("trainAdd")) {
                if (!TextUtils.isEmpty(miPushBean.getId())) {
                    intent.putExtra(CALL_TO_ACTIVITY, TrainDetailActivity.class);
                    intent.putExtra("MiPushBean", miPushBean);
                    intent.putExtra("type", 5);
                }
            }
        }
        // Called for every click, including when no target was chosen.
        ServiceHelper.startActivityWithAppIsRuning(context, intent);
    }



    /**
     * Returns the account unchanged, for example "1024" gives "1024"; login, logout and startup
     * all get their push account through this one method.
     */
    public String getRobuPushUserAccount(String userAccount) {
        return userAccount;
    }

}
