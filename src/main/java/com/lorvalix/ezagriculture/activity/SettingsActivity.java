/*
 * Settings screen that shows and clears the cache size, opens the about and agreement pages, logs
 * the user out and shares the app. onCreate fills the cache size label and shows the logout entry
 * only for a logged-in user. Clicks on the bound containers are routed through one switch in
 * onViewClicked. Sharing goes through PermissionHelper: the first tap asks for read and write
 * storage, and the grant callback sets isHavePermissions and opens the share panel. Later taps on
 * the same instance open the panel directly.
 */
package com.lorvalix.ezagriculture.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmenix.umsocialize.ShareInfo;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshClubFragment;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.inter.PermissionInterface;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.LoginOutBean;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.CleanMessageUtil;
import com.lorvalix.ezagriculture.util.DialogUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.PermissionHelper;
import com.lorvalix.ezagriculture.util.PermissionPageUtils;
import com.lorvalix.ezagriculture.util.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 【设置】
 */
public class SettingsActivity extends TitleActivity implements PermissionInterface {
    @BindView(R.id.text_feedback)
    TextView textFeedback;
    @BindView(R.id.feedback_container)
    ConstraintLayout feedbackContainer;
    @BindView(R.id.text_clear_cache)
    TextView textClearCache;
    @BindView(R.id.size_clear_cache)
    TextView sizeClearCache;
    @BindView(R.id.clear_cache_container)
    ConstraintLayout clearCacheContainer;
    @BindView(R.id.text_notice_setting)
    TextView textNoticeSetting;
    @BindView(R.id.icon_notice_setting_more)
    ImageView iconNoticeSettingMore;
    @BindView(R.id.notice_setting_container)
    ConstraintLayout noticeSettingContainer;
    @BindView(R.id.text_alert_voice)
    TextView textAlertVoice;
    @BindView(R.id.icon_alert_voice_more)
    ImageView iconAlertVoiceMore;
    @BindView(R.id.alert_voice_container)
    ConstraintLayout alertVoiceContainer;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.about_container)
    ConstraintLayout aboutContainer;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.share_app)
    TextView shareApp;
    @BindView(R.id.icon_share_app_more)
    ImageView iconShareAppMore;
    @BindView(R.id.share_app_container)
    ConstraintLayout shareAppContainer;
    @BindView(R.id.text_xie_yi)
    TextView textXieYi;
    @BindView(R.id.xie_yi_container)
    ConstraintLayout xieYiContainer;

    /**
     * Built in onCreate with this activity as both host and callback interface. Clicks and
     * permission results reach it only after that.
     */
    private PermissionHelper permissionHelper = null;
    private PermissionPageUtils permissionPageUtils = null;
    /**
     * Starts false for each new instance and is set only by requestPermissionsSuccess. It is not
     * stored anywhere, so a recreated screen goes through the request again.
     */
    private boolean isHavePermissions;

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
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setTitle("设置");

        //初始化缓存大小
        try {
            // Any exception from computing the size is printed, and the label keeps its layout
            // text.
            sizeClearCache.setText(CleanMessageUtil.getTotalCacheSize(MainApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        permissionHelper = new PermissionHelper(this, this);
        permissionPageUtils = new PermissionPageUtils(getApplicationContext());
        //判断是否处于登录状态
        if (DataCenter.getInstance().isLogin()) {
            loginOut.setVisibility(View.VISIBLE);
        } else {
            loginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.about_container, R.id.login_out, R.id.clear_cache_container, R.id.feedback_container
            , R.id.xie_yi_container, R.id.notice_setting_container, R.id.alert_voice_container, R.id.share_app_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_container://关于
                ActivityUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.clear_cache_container://清除缓存
                //清除缓存
                CleanMessageUtil.clearAllCache(getApplicationContext());
                ToastUtils.showShort("清除成功");
                try {
                    // The size is read again after clearing, so the label shows what remains
                    // rather than the value from onCreate.
                    sizeClearCache.setText(CleanMessageUtil.getTotalCacheSize(MainApplication.getInstance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.feedback_container:
                break;
            case R.id.login_out://退出登录
                LoginOutBean loginOutBean = new LoginOutBean();
                // The server logout request is sent asynchronously with empty callbacks. The local
                // logout below runs at once and does not depend on the request's outcome or on
                // whether it fails.
                Call<BaseResp<LoginOutBean>> call = Services.userService.userLoginOut(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(new EmptyBean()));
                call.enqueue(new Callback<BaseResp<LoginOutBean>>() {
                    @Override
                    public void onResponse(Call<BaseResp<LoginOutBean>> call, Response<BaseResp<LoginOutBean>> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResp<LoginOutBean>> call, Throwable t) {

                    }
                });
                // The user id is read here, before clearUserInfo below empties the user data, so
                // this call must stay ahead of it.
                MainApplication.getInstance().onUserLoginOut(DataCenter.getInstance().getUserInfo().getUserId());
                EventBus.getDefault().post(loginOutBean);
                loginOut.setVisibility(View.GONE);
                // Local session state is cleared in steps: login flag, last-login mobile number,
                // system token, then the stored user info. The refresh events are posted only
                // after all of these.
                DataCenter.getInstance().setIsLogin(false);
                //清空最后登录的手机号
                DataCenter.getInstance().setLastLoginMobile("");
                //清空系统token
                KeyUtils.saveSystoken("");
                //清空用户信息
                DataCenter.getInstance().clearUserInfo();
                EventBus.getDefault().post(new ReFreshMyYiNongShe());
                EventBus.getDefault().post(new ReFreshClubFragment());
                EventBus.getDefault().post(new LoginOutBean());
                ActivityUtils.startActivityWithFinish(this, LoginActivity.class);
                break;
            case R.id.xie_yi_container://协议信息
                ShareWebActivity.launch(this, "http://service.example/rest/users/wntAgreements", "皖农惠用户协议");
                break;
            case R.id.notice_setting_container://通知设置
                break;
            case R.id.alert_voice_container://警告声音
                break;
            case R.id.share_app_container://分享应用
                // Without a recorded grant, the tap only starts the permission request. The panel
                // then opens from requestPermissionsSuccess, not from this branch.
                if (isHavePermissions) {
                    //分享
                    DialogUtils.showSharePanel(this, new ShareInfo("安徽省益农信息公共服务平台"));
                } else {
                    //有结果回调接口
                    permissionHelper.requestPermissions();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Storage permissions requested for sharing. getPermissions hands this array to the helper,
     * and requestPermissionsFail passes it on as well.
     */
    public static String[] permissionsREAD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper created in onCreate receive the outcome of the request it
        // started.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getPermissionsRequestCode() {
        // The request code is taken from PermissionUtil rather than defined on this screen.
        return PermissionUtil.mainPermissionCode;
    }

    @Override
    public String[] getPermissions() {
        return permissionsREAD;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Setting the flag lets later share taps skip the request, and the share panel opens
        // straight away for this first granted tap.
        isHavePermissions = true;
        if (isHavePermissions) {
            //分享
            DialogUtils.showSharePanel(this, new ShareInfo("安徽省益农信息公共服务平台"));
        } else {
            ToastUtils.showShort("请给予读写权限");
        }
    }

    @Override
    public void requestPermissionsFail() {
        //获取权限失败
        PermissionUtil.getDeniedPermissions(this, permissionsREAD);
    }
}
