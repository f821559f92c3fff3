/*
 * Declares the Retrofit calls for account, login, verification-code and certification requests.
 * Each method sends a form-encoded POST to a path relative to the Retrofit base URL, with the same
 * three fields sysToken, sysKey and queryInfo taken from its arguments in that order. Each returns
 * an unsent Call whose body is parsed into a BaseResp wrapping a per-endpoint type. Nothing goes
 * over the network until the caller executes or enqueues that Call. The three form field names are
 * the same as the field names held by BaseReq.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.CapacityMyBean;
import com.lorvalix.ezagriculture.net.bean.CertificationResp;
import com.lorvalix.ezagriculture.net.bean.CheckPermissionBean;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.LoginOutBean;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.net.bean.RefreshToken;
import com.lorvalix.ezagriculture.net.bean.UserInfoResp;
import com.lorvalix.ezagriculture.net.bean.UserPasswordLoginResp;
import com.lorvalix.ezagriculture.net.bean.VerifyCodeResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {


    @FormUrlEncoded
    @POST("users/sms")
    Call<BaseResp<MobileCodeLoginResp>> mobileCodeLogin(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("users/login")
    Call<BaseResp<UserPasswordLoginResp>> userPasswordLogin(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("users/info")
    Call<BaseResp<UserInfoResp>> userInfo(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * EmptyBean is used for replies whose data part is not read, so only BaseResp's own fields
     * carry the result.
     */
    @FormUrlEncoded
    @POST("users/update")
    Call<BaseResp<EmptyBean>> updatePersonInfo(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * The four capacity certification calls share one signature and one reply type and differ only
     * in path, so the chosen method alone decides which kind is submitted.
     */
    @FormUrlEncoded
    @POST("capacity/realname")
    Call<BaseResp<EmptyBean>> nameCertification(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("capacity/messenger")
    Call<BaseResp<EmptyBean>> infomationerCertification(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("capacity/expert")
    Call<BaseResp<EmptyBean>> expertCertification(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("capacity/business")
    Call<BaseResp<EmptyBean>> merchantCertification(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * logout and userLoginOut post the same fields to the same users/logout path; they differ only
     * in whether the reply data is parsed into EmptyBean or LoginOutBean.
     */
    @FormUrlEncoded
    @POST("users/logout")
    Call<BaseResp<EmptyBean>> logout(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("users/delete")
    Call<BaseResp<EmptyBean>> delete(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * The reply data is a CheckPermissionBean holding a single int checkStatus.
     */
    @FormUrlEncoded
    @POST("capacity/checkUserFlag")
    Call<BaseResp<CheckPermissionBean>> checkPermission(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);


    @FormUrlEncoded
    @POST("users/token")
    Call<BaseResp<RefreshToken>> getRefreshToken(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);


    @FormUrlEncoded
    @POST("users/password")
    Call<BaseResp<EmptyBean>> resetPassword(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    @FormUrlEncoded
    @POST("users/logout")
    Call<BaseResp<LoginOutBean>> userLoginOut(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);


    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResp<VerifyCodeResp>> getVerifyCode(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * capacityMy and myCertificationList both post to capacity/my, parsing the same reply into
     * CapacityMyBean or CertificationResp respectively.
     */
    @FormUrlEncoded
    @POST("capacity/my")
    Call<BaseResp<CapacityMyBean>> capacityMy(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);

    /**
     * capacityDelete and cancelCertification both post to "capacity/delete", so the server sees
     * the same request from each of them.
     */
    @FormUrlEncoded
    @POST("capacity/delete")
    Call<BaseResp<EmptyBean>> capacityDelete(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);


    /**
     * 查询我的认证列表
     */
    @FormUrlEncoded
    @POST("capacity/my")
    Call<BaseResp<CertificationResp>> myCertificationList(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);


    /**
     *  取消认证
     */
    @FormUrlEncoded
    @POST("capacity/delete")
    Call<BaseResp<EmptyBean>> cancelCertification(@Field("sysToken") String token, @Field("sysKey") String key, @Field("queryInfo") String data);
}
