/*
 * Retrofit interface for shared endpoints: file upload to common/upload, checks of images and text
 * for sensitive content, course-type, district and agricultural-product category lists, and a raw
 * file download. The form-encoded calls each send sysToken, sysKey and a queryInfo string, and
 * return a BaseResp wrapping typed data. The download returns the unparsed ResponseBody.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.District;
import com.lorvalix.ezagriculture.net.bean.PeiXunClass;
import com.lorvalix.ezagriculture.net.bean.UploadResp;
import com.lorvalix.ezagriculture.net.bean.VerifyResp;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonService {
    /**
     * A multipart upload that sends sysToken and sysKey as String parts, so they are turned into
     * bodies by whichever Retrofit converter is configured.
     */
    @Multipart
    @POST("common/upload")
    Call<BaseResp<UploadResp>> upload(@Part("sysToken") String sysToken,
                                      @Part("sysKey") String sysKey,
                                      @Part MultipartBody.Part file);

    /**
     * Uses the same endpoint as upload, but the caller builds the token and key parts as
     * RequestBody, so they are sent as given. The encoding attribute sets each part's
     * Content-Transfer-Encoding header.
     */
    @POST("common/upload")
    @Multipart
    Call<BaseResp<UploadResp>> upload2(@Part(encoding = "utf-8", value = "sysToken") RequestBody sysToken,
                                       @Part(encoding = "utf-8", value = "sysKey") RequestBody sysKey,
                                       @Part MultipartBody.Part file);

    /**
     * 检测图片是否涉敏
     */
    @FormUrlEncoded
    @POST("baidu/verifyImage")
    Call<BaseResp<VerifyResp>> verifyImage(@Field("sysToken") String sysToken,
                                           @Field("sysKey") String sysKey,
                                           @Field("queryInfo") String queryInfo);

    /**
     * 检测文本是否涉敏
     */
    @FormUrlEncoded
    @POST("baidu/verifyText")
    Call<BaseResp<VerifyResp>> verifyText(@Field("sysToken") String sysToken,
                                          @Field("sysKey") String sysKey,
                                          @Field("queryInfo") String queryInfo);

    /**
     * 课程类型分类列表
     */
    @FormUrlEncoded
    @POST("courses/courseType")
    Call<BaseResp<List<PeiXunClass>>> courseTypeClassList(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    /**
     * 地区列表信息
     */
    @FormUrlEncoded
    @POST("district/list")
    Call<BaseResp<List<District>>> districtList(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    /**
     * 农产品分类
     */
    @FormUrlEncoded
    @POST("list")
    Call<BaseResp<List<District>>> agriProductCategoryList(@Field("sysToken") String sysToken,
                                                           @Field("sysKey") String sysKey,
                                                           @Field("queryInfo") String queryInfo);

    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String fileUrl);
}
