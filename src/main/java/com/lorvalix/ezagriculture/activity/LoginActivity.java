/*
 * Logs a user in with a mobile number and a verification code. getVerify checks the number, locks
 * the code button behind a 60-second countdown and requests a code, keeping the reply in
 * verifyCodeResp. nextStep checks both inputs and calls login. On success, login stores the user,
 * token and login flag, posts a refresh event, and then either opens account setup for an
 * unregistered user or closes this screen. A right-hand title button opens a second login screen,
 * and this screen closes when that one returns result code 1.
 */
package com.lorvalix.ezagriculture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshClubFragment;
import com.lorvalix.ezagriculture.net.CommonResponseCallback;
import com.lorvalix.ezagriculture.net.Services;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginReq;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeReq;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeResp;
import com.lorvalix.ezagriculture.util.ActivityUtils;
import com.lorvalix.ezagriculture.util.GsonUtils;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.Logger;
import com.lorvalix.ezagriculture.util.NumberUtils;
import com.lorvalix.ezagriculture.util.ResponseUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends TitleActivity {
    @BindView(R.id.login_intro)
    TextView loginIntro;
    @BindView(R.id.phone_country_no)
    TextView phoneCountryNo;
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_line1)
    View inputLine1;
    @BindView(R.id.input_verrify_code)
    EditText inputVerrifyCode;
    @BindView(R.id.get_verfify_code)
    Button getVerfifyCode;
    @BindView(R.id.input_line2)
    View inputLine2;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.login_xie_yi)
    TextView loginXieYi;
    @BindView(R.id.kong_bai)
    ConstraintLayout kongBai;

    private Handler handler;
    /**
     * The only message code the handler's callback consumes; any other message returns false and
     * gets the handler's normal processing.
     */
    private final static int PHONE_NUMBER_ERROR = 1422;
    /**
     * Set from the code request's reply. It stays null if no code was requested, the request
     * failed or the body was empty, and login then treats the user as registered.
     */
    private VerifyCodeResp verifyCodeResp;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public LoginActivity() {
        // 初始化Handler
        handler = new Handler(message -> {
            if (PHONE_NUMBER_ERROR == message.what) {
                Toast.makeText(LoginActivity.this, getString(R.string.input_phone_error), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setRightTextBtnText(getString(R.string.login_account));

        loginXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareWebActivity.launch(LoginActivity.this, "http://doctor.example/rest/users/wntAgreements", "皖农惠用户协议");
            }
        });

        kongBai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(LoginActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleGone();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void rightTextBtnPressed() {
        // Request code 1 is passed, but onActivityResult looks only at the result code.
        startActivityForResult(new Intent(this, LoginSecondActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 closes this screen too, whatever the request code was.
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.get_verfify_code)
    public void getVerify() {
        // An invalid number is reported through the handler, not with a direct toast.
        if (NumberUtils.isPhone(inputPhone.getText().toString())) {
            VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
            verifyCodeReq.setMobile(inputPhone.getText().toString());
            long time = System.currentTimeMillis();
            verifyCodeReq.setTimestamp(time);
            // The sign is the number's text followed by the same millisecond timestamp, joined
            // into one string.
            verifyCodeReq.setSign(inputPhone.getText().toString() + time);
            // The button is disabled and the countdown started before the request is sent, so it
            // stays locked for the whole countdown even if the request fails.
            getVerfifyCode.setEnabled(false);
            // 开启倒计时
            countDown(60);
            //发送请求
            Logger.info(GsonUtils.objToJson(verifyCodeReq));
            Services.userService.getVerifyCode(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(verifyCodeReq)).enqueue(new Callback<BaseResp<VerifyCodeResp>>() {
                @Override
                public void onResponse(Call<BaseResp<VerifyCodeResp>> call, Response<BaseResp<VerifyCodeResp>> response) {
                    if (ResponseUtils.isRespSuccess(response)) {
                        Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        if (response.body() != null) {
                            // Kept for login, which reads isRegister from it to choose the next
                            // screen.
                            verifyCodeResp = response.body().getResult();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, ResponseUtils.getRespDesc(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResp<VerifyCodeResp>> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(LoginActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            //手机号格式错误
            handler.sendEmptyMessage(PHONE_NUMBER_ERROR);
        }
    }

    /**
     * 倒计时
     *
     * @param time 单位：s
     */
    private void countDown(int time) {
        // The button text doubles as the counter, so nothing else may change it during a
        // countdown, or the parse below fails.
        getVerfifyCode.setText(String.valueOf(time));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example for 60: after 1 s the text 60 becomes 59, and so on. The tick that reads
                // 1 shows 0, and the next tick, about 61 s after the click, re-enables the button
                // and restores its label.
                Integer remainder = Integer.valueOf(getVerfifyCode.getText().toString(), 10);
                if (remainder == 0) {
                    getVerfifyCode.setEnabled(true);
                    getVerfifyCode.setText(getString(R.string.btn_verfify_code));
                } else {
                    getVerfifyCode.setText(String.valueOf(--remainder));
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @OnClick(R.id.btn_next)
    public void nextStep() {
        // The checks run in order, so only the first problem is reported; the code field is
        // checked only for emptiness.
        if (!NumberUtils.isPhone(inputPhone.getText().toString())) {
            ToastUtils.showShort(R.string.mobile_not_empty);
        } else if (TextUtils.isEmpty(inputVerrifyCode.getText().toString())) {
            ToastUtils.showShort(R.string.verify_not_empty);
        } else {
            login();
        }
    }

    /**
     * 执行登录
     */
    private void login() {
        MobileCodeLoginReq mobileCodeLoginReq = new MobileCodeLoginReq();
        mobileCodeLoginReq.setMobile(inputPhone.getText().toString());
        mobileCodeLoginReq.setCode(inputVerrifyCode.getText().toString());
        Services.userService.mobileCodeLogin(KeyUtils.getSysToken(), KeyUtils.getKey(), GsonUtils.objToJson(mobileCodeLoginReq)).enqueue(new CommonResponseCallback<BaseResp<MobileCodeLoginResp>>() {
            @Override
            protected void successResp(BaseResp<MobileCodeLoginResp> entityBaseResp) {
                // Assumes the reply carries a non-null result with a non-null user; both are read
                // several times below.
                MainApplication.getInstance().onUserLoginIn(entityBaseResp.getResult().getUser().getUserId());
                DataCenter.getInstance().setLastLoginMobile(entityBaseResp.getResult().getUser().getUserMobile());
                //!!!用户登录的标志记住！
                DataCenter.getInstance().setIsLogin(true);
                //保存token和当前用户信息
                KeyUtils.saveSystoken(entityBaseResp.getResult().getAccessToken());
                // Login state, token and user info are all stored before the event is posted, so
                // handlers of ReFreshClubFragment can already read the new login.
                DataCenter.getInstance().savaUserInfo(entityBaseResp.getResult().getUser());
                EventBus.getDefault().post(new ReFreshClubFragment());
                //未注册则跳转到资料设置页，否则关闭当前页
                if (verifyCodeResp != null && !verifyCodeResp.isRegister()) {
                    // Only an explicitly unregistered reply leads to account setup; a null
                    // verifyCodeResp falls to the else branch and just closes.
                    ActivityUtils.startActivityWithFinish(LoginActivity.this, AccountInfoSettingActivity.class);
                } else {
                    finish();
                }
            }
        });
    }
}
