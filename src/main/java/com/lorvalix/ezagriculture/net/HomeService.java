package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.AgriInfoCategories;
import com.lorvalix.ezagriculture.net.bean.AgriculturalDetail;
import com.lorvalix.ezagriculture.net.bean.AgriculturalInfomations;
import com.lorvalix.ezagriculture.net.bean.AlertMessageResq;
import com.lorvalix.ezagriculture.net.bean.ArgiInfoRecommendResp;
import com.lorvalix.ezagriculture.net.bean.ArgiTechRecommendResp;
import com.lorvalix.ezagriculture.net.bean.BannerRespBean;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.ColumnListBean;
import com.lorvalix.ezagriculture.net.bean.Convenience;
import com.lorvalix.ezagriculture.net.bean.HomeStaysBean;
import com.lorvalix.ezagriculture.net.bean.IWantDoBean;
import com.lorvalix.ezagriculture.net.bean.MingSuDetailBean;
import com.lorvalix.ezagriculture.net.bean.PageListResp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 首页服务 相关
 */

public interface HomeService {
    /**
     * 首页轮播图查询
     */
    @FormUrlEncoded
    @POST("banners")
    Call<BaseResp<List<BannerRespBean>>> banners(@Field("sysToken") String systoken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String agriTech);

    /**
     * 农业技术推荐
     */
    @FormUrlEncoded
    @POST("agriculturalTechnology/recommend")
    Call<BaseResp<List<ArgiTechRecommendResp>>> agriTechRecommend(@Field("sysToken") String systoken,
                                                                  @Field("sysKey") String sysKey,
                                                                  @Field("queryInfo") String agriTech);

    /**
     * 农技信息详情查询接口
     */
    @FormUrlEncoded
    @POST("agriculturalInfomations/detail")
    Call<BaseResp<AgriculturalDetail>> agriculturalDetail(@Field("sysToken") String systoken,
                                                          @Field("sysKey") String sysKey,
                                                          @Field("queryInfo") String agriculturalDetail);

    /**
     * 农技分类查询接口
     */
    @FormUrlEncoded
    @POST("agriculturalInfomations/categories")
    Call<BaseResp<List<AgriInfoCategories>>> agriInfoCategories(@Field("sysToken") String systoken,
                                                                @Field("sysKey") String sysKey,
                                                                @Field("queryInfo") String AgriInfoCategories);

    /**
     * 农技信息推荐接口
     */
    @FormUrlEncoded
    @POST("agriculturalInfomations/recommend")
    Call<BaseResp<List<ArgiInfoRecommendResp>>> agriInfoRecommend(@Field("sysToken") String systoken,
                                                                  @Field("sysKey") String sysKey,
                                                                  @Field("queryInfo") String AgriInfoRecommend);

    /**
     * 告警信息查询接口
     */
    @FormUrlEncoded
    @POST("messages/home")
    Call<BaseResp<List<AlertMessageResq>>> homeMessage(@Field("sysToken") String systoken,
                                                       @Field("sysKey") String sysKey,
                                                       @Field("queryInfo") String AlertMessage);
    /**
     * 农业资讯列表
     */
    @FormUrlEncoded
    @POST("agriculturalInfomations/list")
    Call<BaseResp<PageListResp<AgriculturalInfomations>>> agriculturalInfomations(@Field("sysToken") String systoken,
                                                                                  @Field("sysKey") String sysKey,
                                                                                  @Field("queryInfo") String agriInformations);

    /**
     * 合作社栏目
     */
    @FormUrlEncoded
    @POST("cooperatives/columnList")
    Call<BaseResp<List<ColumnListBean>>> getColumnList(@Field("sysToken") String systoken,
                                                       @Field("sysKey") String sysKey,
                                                       @Field("queryInfo") String queryInfo);

    /**
     * 民宿详情
     */
    @FormUrlEncoded
    @POST("cooperatives/supplyServer/detail")
    Call<BaseResp<MingSuDetailBean>> getMingSuDetail(@Field("sysToken") String systoken,
                                                     @Field("sysKey") String sysKey,
                                                     @Field("queryInfo") String queryInfo);

    /**
     * 美食
     */
    @FormUrlEncoded
    @POST("cooperatives/foods/detail")
    Call<BaseResp<MingSuDetailBean>> getGreatFoodDetail(@Field("sysToken") String systoken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String queryInfo);


    /**
     * 逛逛
     */
    @FormUrlEncoded
    @POST("cooperatives/playgrounds/detail")
    Call<BaseResp<MingSuDetailBean>> getPlayDetail(@Field("sysToken") String systoken,
                                                   @Field("sysKey") String sysKey,
                                                   @Field("queryInfo") String queryInfo);

    /**
     * 农家乐
     */
    @FormUrlEncoded
    @POST("supplyServer/list")
    Call<BaseResp<PageListResp<HomeStaysBean>>> getHomeStaysData(@Field("sysToken") String systoken,
                                                                 @Field("sysKey") String sysKey,
                                                                 @Field("queryInfo") String queryInfo);

    /**
     * 公共服务列表
     */
    @FormUrlEncoded
    @POST("services/public")
    Call<BaseResp<List<IWantDoBean>>> getIWantDoGyData(@Field("sysToken") String systoken,
                                                       @Field("sysKey") String sysKey,
                                                       @Field("queryInfo") String queryInfo);
    /**
     * 首页便民服务
     */
    @FormUrlEncoded
    @POST("conveniences")
    Call<BaseResp<List<Convenience>>> conveniences(@Field("sysToken") String systoken,
                                                   @Field("sysKey") String sysKey,
                                                   @Field("queryInfo") String convenienceQueryInfo);
}
