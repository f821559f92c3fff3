/*
 * Lets a user reset a password by phone number. One button requests an SMS verification code and
 * starts a 60-second countdown on itself; another submits the phone, code and new password. Both
 * actions first check the phone with NumberUtils, and if the check fails they show a toast and
 * send no request. Requests go through Services.userService with the token and key from KeyUtils
 * and a JSON body built by GsonUtils. A successful reset closes the screen. The countdown keeps
 * its state in the button's own text, which a Runnable on the handler reads back and decrements.
 */
package com.lorvalix.ezagriculture.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.PasswordResetReq;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeReq;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeResp;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.NumberUtils;
import com.lorvalix.ezagriculture.util.ResponseUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordResetActivity extends TitleActivity {

    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_verrify_code)
    EditText inputVerrifyCode;
    @BindView(R.id.input_new_password)
    EditText inputNewPassword;
    @BindView(R.id.get_verfify_code)
    Button getVerfifyCode;
    private VerifyCodeResp verifyCodeResp;

    /**
     * Created while the activity is built, so it posts to the main thread's looper and the
     * countdown steps can update views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is hidden here, so it is hidden again each time the screen resumes.
        setTitleGone();
        MobclickAgent.onResume(this);
    }

    /**
     * Both buttons route here; the binding wraps each one in a debouncing click listener.
     */
    @OnClick({R.id.btn_next, R.id.get_verfify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                resetPassword();
                break;
            case R.id.get_verfify_code:
                getVerify();
                break;
        }
    }

    private void resetPassword() {
        // The checks run in order (phone, code, password), and the first one that fails shows its
        // message and stops. Code and password are only checked for being empty.
        if (!NumberUtils.isPhone(inputPhone.getText().toString())) {
            ToastUtils.showShort(R.string.input_phone_error);
            return;
        }
        if (TextUtils.isEmpty(inputVerrifyCode.getText())) {
            ToastUtils.showShort(R.string.verify_not_empty);
            return;
        }
        if (TextUtils.isEmpty(inputNewPassword.getText())) {
            ToastUtils.showShort(R.string.new_password_not_empty);
            return;
        }

        PasswordResetReq passwordResetReq = new PasswordResetReq();
        passwordResetReq.setMobile(inputPhone.getText().toString());
        passwordResetReq.setCode(inputVerrifyCode.getText().toString());
        passwordResetReq.setPassword(inputNewPassword.getText().toString());
        // finish() runs only in successResp, so the screen stays open unless the callback reports
        // success.
        Services.userService.resetPassword(KeyUtils.sysToken, KeyUtils.key,
                GsonUtils.objToJson(passwordResetReq))
                .enqueue(new CommonResponseCallback<BaseResp<EmptyBean>>() {
                    @Override
                    protected void successResp(BaseResp<EmptyBean> resp) {
                        ToastUtils.showShort(R.string.reset_password_success);
                        finish();
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    public void getVerify() {
        if (NumberUtils.isPhone(inputPhone.getText().toString())) {
            VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
            verifyCodeReq.setMobile(inputPhone.getText().toString());
            long timestamp = System.currentTimeMillis();
            verifyCodeReq.setTimestamp(timestamp);
            // The sign is the phone digits followed directly by the same timestamp digits sent in
            // the timestamp field, with no separator.
            verifyCodeReq.setSign(inputPhone.getText().toString() + timestamp);
            // The button is disabled and the countdown started before the request is sent, so the
            // countdown runs even if the request fails.
            getVerfifyCode.setEnabled(false);
            countDown(60);
            Logger.info(GsonUtils.objToJson(verifyCodeReq));
            Services.userService.getVerifyCode(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(verifyCodeReq))
                    .enqueue(new Callback<BaseResp<VerifyCodeResp>>() {
                        @Override
                        public void onResponse(Call<BaseResp<VerifyCodeResp>> call, Response<BaseResp<VerifyCodeResp>> response) {
                            // A response that fails at HTTP or API level shows the description
                            // from ResponseUtils; network errors go to onFailure instead.
                            if (ResponseUtils.isRespSuccess(response)) {
                                Toast.makeText(PasswordResetActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                                if (response.body() != null) {
                                    verifyCodeResp = response.body().getResult();
                                }
                            } else {
                                Toast.makeText(PasswordResetActivity.this, ResponseUtils.getRespDesc(response), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp<VerifyCodeResp>> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(PasswordResetActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.input_phone_error);
        }
    }

    /**
     * Writes the start value into the button text. Each tick, one second later, parses that text
     * back. Starting at 60, the button shows 60, 59, down to 0, and the tick after 0 re-enables it
     * and restores its label, about 61 seconds in all.
     */
    private void countDown(int second) {
        getVerfifyCode.setText(String.valueOf(second));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Parsing the label as base 10 depends on nothing else changing the button text
                // while the countdown runs.
                int verfifyCode = Integer.valueOf(getVerfifyCode.getText().toString(), 10);
                if (verfifyCode == 0) {
                    getVerfifyCode.setEnabled(true);
                    getVerfifyCode.setText(getString(R.string.btn_verfify_code));
                } else {
                    verfifyCode = verfifyCode - 1;
                    getVerfifyCode.setText(String.valueOf(verfifyCode));
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
}
