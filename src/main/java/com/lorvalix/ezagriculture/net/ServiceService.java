/*
 * Declares the Retrofit endpoints for training courses, agricultural technology articles,
 * recommended services and public welfare entries. Each call is a form-encoded POST of sysToken,
 * sysKey and queryInfo, with the reply wrapped in BaseResp. Course and technology listings come as
 * paged PageListResp, while categories, recommendations, related courses and welfare entries come
 * as plain Lists. The detail calls return a single object: a Course, or a TechDetailBean, which
 * comes from the app's bean package rather than net.bean.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.bean.TechDetailBean;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.Course;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.ServiceResp;
import com.lorvalix.ezagriculture.net.bean.TechCategory;
import com.lorvalix.ezagriculture.net.bean.Technology;
import com.lorvalix.ezagriculture.net.bean.Welfare;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceService {
    @FormUrlEncoded
    @POST("services/recommend")
    Call<BaseResp<List<ServiceResp>>> servicesRecommend(@Field("sysToken") String sysToken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String queryInfo);

    /**
     * Both courses/my and the bare courses path return paged Course lists with the same signature,
     * so only the path separates one user's courses from the full listing.
     */
    @FormUrlEncoded
    @POST("courses/my")
    Call<BaseResp<PageListResp<Course>>> myTrainList(@Field("sysToken") String sysToken,
                                                     @Field("sysKey") String sysKey,
                                                     @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("courses")
    Call<BaseResp<PageListResp<Course>>> trainList(@Field("sysToken") String sysToken,
                                                   @Field("sysKey") String sysKey,
                                                   @Field("queryInfo") String queryInfo);

    /**
     * Although this posts to courses/publish, the reply is an unpaged List of Course, so all
     * entries arrive in one response.
     */
    @FormUrlEncoded
    @POST("courses/publish")
    Call<BaseResp<List<Course>>> relativeCourse(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("courses/detail")
    Call<BaseResp<Course>> trainDetail(@Field("sysToken") String sysToken,
                                       @Field("sysKey") String sysKey,
                                       @Field("queryInfo") String queryInfo);

    /**
     * Course comments decode into the same Comment bean that MineService.myComment uses, so one
     * Comment class serves both.
     */
    @FormUrlEncoded
    @POST("courses/comments")
    Call<BaseResp<PageListResp<Comment>>> courseComments(@Field("sysToken") String sysToken,
                                                         @Field("sysKey") String sysKey,
                                                         @Field("queryInfo") String queryInfo);

    @FormUrlEncoded
    @POST("agriculturalTechnology/categories")
    Call<BaseResp<List<TechCategory>>> agriTechCategories(@Field("sysToken") String sysToken,
                                                          @Field("sysKey") String sysKey,
                                                          @Field("queryInfo") String queryInfo);

    /**
     * The categories call returns a plain List, while this technology listing is paged. Any
     * category filter therefore has to go into queryInfo, as no separate field is declared.
     */
    @FormUrlEncoded
    @POST("agriculturalTechnology")
    Call<BaseResp<PageListResp<Technology>>> agriTechList(@Field("sysToken") String sysToken,
                                                          @Field("sysKey") String sysKey,
                                                          @Field("queryInfo") String queryInfo);

    /**
     * Unlike every other reply type in this interface, TechDetailBean is imported from
     * com.lorvalix.ezagriculture.bean, not from net.bean.
     */
    @FormUrlEncoded
    @POST("agriculturalTechnology/detail")
    Call<BaseResp<TechDetailBean>> agriTechDetail(@Field("sysToken") String sysToken,
                                          @Field("sysKey") String sysKey,
                                          @Field("queryInfo") String queryInfo);

    /**
     * Posts to services/public and decodes the reply into a List of Welfare, not the ServiceResp
     * that servicesRecommend returns.
     */
    @FormUrlEncoded
    @POST("services/public")
    Call<BaseResp<List<Welfare>>> welfareList(@Field("sysToken") String sysToken,
                                              @Field("sysKey") String sysKey,
                                              @Field("queryInfo") String queryInfo);

}
