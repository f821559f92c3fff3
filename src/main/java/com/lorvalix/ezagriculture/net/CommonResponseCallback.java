/*
 * Base Retrofit Callback that sorts each response into three paths. A successful response passes
 * its body to successResp. A re-login response logs the user out, resets the stored login state
 * and posts refresh events. Any other response becomes an Exception and goes through onFailure,
 * which toasts the message unless the request URL matches one of a few quiet endpoints. Subclasses
 * implement only successResp.
 */
package com.lorvalix.ezagriculture.net;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.eventBean.ReFreshClubFragment;
import com.lorvalix.ezagriculture.eventBean.ReFreshMyYiNongShe;
import com.lorvalix.ezagriculture.net.bean.LoginOutBean;
import com.lorvalix.ezagriculture.util.KeyUtils;
import com.lorvalix.ezagriculture.util.ResponseUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义进行统一处理的 Callback
 */
public abstract class CommonResponseCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (ResponseUtils.isRespSuccess(response)) {
            successResp(response.body());
        } else if (ResponseUtils.isNeedReLogin(response)) {
            //清除用户信息
            MainApplication.getInstance().onUserLoginOut(DataCenter.getInstance().getUserInfo().getUserId());
            //发消息 让界面刷新
            EventBus.getDefault().post(new LoginOutBean());
            DataCenter.getInstance().setIsLogin(false);
            DataCenter.getInstance().setLastLoginMobile("");
            KeyUtils.saveSystoken("");
            // This must stay after the getUserInfo().getUserId() call above, because that call
            // reads the info cleared here.
            DataCenter.getInstance().clearUserInfo();
            EventBus.getDefault().post(new ReFreshClubFragment());
            EventBus.getDefault().post(new ReFreshMyYiNongShe());
            EventBus.getDefault().post(new LoginOutBean());

            ToastUtils.showShort("请重新登录");
        } else {
            String errorMessage = ResponseUtils.getRespDesc(response);
            // Server errors reuse onFailure, so they get the same toast and quiet-endpoint filter
            // as network failures, with the response description as the message.
            onFailure(call, new Exception(errorMessage));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The match is by substring, so a URL containing "rest/merchant/recommendations" is
        // already silenced by the "merchant/recommendations" check.
        String uri = call.request().url().toString();
        // 这些接口失败时不提示
        if (!(uri.contains("rest/cooperatives/my")
          || uri.contains("merchant/recommendations")
          || uri.contains("users/logout")
          || uri.contains("rest/merchant/recommendations"))) {
            Log.e("===",call.request().url()+":====:"+t.getMessage());
            ToastUtils.showShort(t.getMessage());
        }
    }

    protected abstract void successResp(T response);
}
