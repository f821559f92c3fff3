/*
 * Logs in with a mobile number and a password. onCreate fills in the stored mobile and wires the
 * buttons. login() checks both fields locally before it sends a single request. Its success
 * callback stores the session and closes the screen. Only successResp is overridden, so a failure
 * is handled by CommonResponseCallback, and the screen stays open with the input intact.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshClubFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.UserPasswordLoginResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 账号登录: mobile number and password. Started by LoginActivity for a result; on success it
 * saves the login the way LoginActivity does and returns result 1, which closes LoginActivity
 * too. The forgotten-password link opens PasswordResetActivity.
 */
public class LoginSecondActivity extends TitleActivity {

    private EditText inputAccount;
    private EditText inputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_second);
        setTitle(getString(R.string.login_second_title));
        setRightTextBtnGone();
        inputAccount = findViewById(R.id.login_second_account);
        inputPassword = findViewById(R.id.login_second_password);
        // The last mobile that logged in is offered again.
        if (DataCenter.getInstance().getUserInfo() != null && !TextUtils.isEmpty(DataCenter.getInstance().getUserInfo().getUserMobile())) {
            inputAccount.setText(DataCenter.getInstance().getUserInfo().getUserMobile());
        }
        findViewById(R.id.login_second_submit).setOnClickListener(v -> login());
        findViewById(R.id.login_second_forget_password).setOnClickListener(v ->
                ActivityUtils.startActivity(LoginSecondActivity.this, PasswordResetActivity.class));
        // Tapping anywhere on the root layout hides the soft keyboard.
        findViewById(R.id.login_second_root).setOnClickListener(v -> KeyboardUtils.hideSoftInput(LoginSecondActivity.this));
    }

    private void login() {
        // The mobile is trimmed but the password is not, so any spaces typed in the password are
        // sent as part of it.
        String mobile = inputAccount.getText().toString().trim();
        String password = inputPassword.getText().toString();
        // The mobile is checked first. Each failed check shows one toast and sends no request.
        if (!NumberUtils.isPhone(mobile)) {
            ToastUtils.showShort(R.string.input_phone_error);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.login_second_password_empty);
            return;
        }
        // The request object is serialised by GsonUtils into the JSON string the service takes,
        // sent along with the stored system token and key.
        PasswordLoginReq req = new PasswordLoginReq();
        req.mobile = mobile;
        req.password = password;
        Services.userService.userPasswordLogin(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(req))
                .enqueue(new CommonResponseCallback<BaseResp<UserPasswordLoginResp>>() {
                    @Override
                    protected void successResp(BaseResp<UserPasswordLoginResp> resp) {
                        UserPasswordLoginResp result = resp.getResult();
                        // The user id goes to the application first. Then the login flag, the
                        // access token and the user record are stored. All of this happens before
                        // ReFreshClubFragment is posted, so its subscribers read the new login
                        // state.
                        MainApplication.getInstance().onUserLoginIn(result.getUser().getUserId());
                        DataCenter.getInstance().setLastLoginMobile(result.getUser().getUserMobile());
                        DataCenter.getInstance().setIsLogin(true);
                        // The access token from the reply replaces the stored system token that
                        // KeyUtils hands to later calls.
                        KeyUtils.saveSystoken(result.getAccessToken());
                        DataCenter.getInstance().savaUserInfo(result.getUser());
                        EventBus.getDefault().post(new ReFreshClubFragment());
                        setResult(1);
                        finish();
                    }
                });
    }

    /**
     * queryInfo of users/login.
     */
    private static class PasswordLoginReq {
        /**
         * These field names become the keys of the JSON object Gson writes, so renaming them
         * changes what is sent.
         */
        String mobile;
        String password;
    }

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
}
