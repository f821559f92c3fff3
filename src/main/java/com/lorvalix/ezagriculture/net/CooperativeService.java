package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.Comment;
import com.lorvalix.ezagriculture.net.bean.Cooperative;
import com.lorvalix.ezagriculture.net.bean.Merchant;
import com.lorvalix.ezagriculture.net.bean.News;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;
import com.lorvalix.ezagriculture.net.bean.StatisticalDataResp;
import com.lorvalix.ezagriculture.net.bean.Tour;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//合作社相关
public interface CooperativeService {

    /**
     * 全部合作社分页查询
     */
    @FormUrlEncoded
    @POST("cooperatives/all")
    Call<BaseResp<PageListResp<Cooperative>>> allCooperative(@Field("sysToken") String sysToken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String queryInfo);

    /**
     * 合作社详情
     */
    @FormUrlEncoded
    @POST("cooperatives/detail")
    Call<BaseResp<Cooperative>> cooperativeDetail(@Field("sysToken") String sysToken,
                                                  @Field("sysKey") String sysKey,
                                                  @Field("queryInfo") String queryInfo);

    /**
     * 合作社评论列表
     */
    @FormUrlEncoded
    @POST("cooperatives/comments")
    Call<BaseResp<PageListResp<Comment>>> cooperativeComments(@Field("sysToken") String sysToken,
                                                              @Field("sysKey") String sysKey,
                                                              @Field("queryInfo") String queryInfo);

    /**
     * 合作社产品
     */
    @FormUrlEncoded
    @POST("cooperatives/products")
    Call<BaseResp<PageListResp<Product>>> cooperativeProducts(@Field("sysToken") String sysToken,
                                                              @Field("sysKey") String sysKey,
                                                              @Field("queryInfo") String queryInfo);

    /**
     * 合作社产品详情
     */
    @FormUrlEncoded
    @POST("products/detail")
    Call<BaseResp<Product>> cooperativeProductsDetail(@Field("sysToken") String sysToken,
                                                      @Field("sysKey") String sysKey,
                                                      @Field("queryInfo") String queryInfo);

    /**
     * 合作社产品推荐
     */
    @FormUrlEncoded
    @POST("cooperatives/products/recommend")
    Call<BaseResp<List<Product>>> cooperativeProductsRecommend(@Field("sysToken") String sysToken,
                                                               @Field("sysKey") String sysKey,
                                                               @Field("queryInfo") String queryInfo);

    /**
     * 合作社资讯列表
     */
    @FormUrlEncoded
    @POST("cooperatives/informations")
    Call<BaseResp<PageListResp<News>>> cooperativeNewsList(@Field("sysToken") String sysToken,
                                                           @Field("sysKey") String sysKey,
                                                           @Field("queryInfo") String queryInfo);

    /**
     * 合作社资讯详情
     */
    @FormUrlEncoded
    @POST("agriculturalInfomations/detail")
    Call<BaseResp<News>> cooperativeNewsDetail(@Field("sysToken") String sysToken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String queryInfo);

    /**
     * 合作社资讯推荐
     */
    @FormUrlEncoded
    @POST("cooperatives/informations/recommend")
    Call<BaseResp<News>> cooperativeNewsRecommend(@Field("sysToken") String sysToken,
                                                  @Field("sysKey") String sysKey,
                                                  @Field("queryInfo") String queryInfo);

    /**
     * 推荐商家
     */
    @FormUrlEncoded
    @POST("merchant/recommendations")
    Call<BaseResp<PageListResp<Merchant>>> merchantRecommend(@Field("sysToken") String sysToken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String queryInfo);

    /**
     * 合作社逛逛
     */
    @FormUrlEncoded
    @POST("cooperatives/playgrounds")
    Call<BaseResp<PageListResp<Tour>>> playList(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    /**
     * 合作社逛逛详情
     */
    @FormUrlEncoded
    @POST("cooperatives/playgrounds/detail")
    Call<BaseResp<Tour>> playDetail(@Field("sysToken") String sysToken,
                                    @Field("sysKey") String sysKey,
                                    @Field("queryInfo") String queryInfo);

    /**
     * 统计数据
     */
    @FormUrlEncoded
    @POST("cooperatives/my/count")
    Call<BaseResp<StatisticalDataResp>> statisticalData(@Field("sysToken") String sysToken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String queryInfo);

    /**
     * 合作社关注列表
     */
    @FormUrlEncoded
    @POST("cooperatives/follows")
    Call<BaseResp<PageListResp<Cooperative>>> attentionCooperative(@Field("sysToken") String sysToken,
                                                                   @Field("sysKey") String sysKey,
                                                                   @Field("queryInfo") String queryInfo);

    /**
     * 优质合作社
     */
    @FormUrlEncoded
    @POST("cooperatives/excellent")
    Call<BaseResp<PageListResp<Cooperative>>> excellentCooperative(@Field("sysToken") String sysToken,
                                                                   @Field("sysKey") String sysKey,
                                                                   @Field("queryInfo") String queryInfo);

    /**
     * 合作社过滤列表
     */
    @FormUrlEncoded
    @POST("cooperatives/list")
    Call<BaseResp<PageListResp<Cooperative>>> filterCooperative(@Field("sysToken") String sysToken,
                                                                @Field("sysKey") String sysKey,
                                                                @Field("queryInfo") String queryInfo);

    /**
     * 美食列表
     */
    @FormUrlEncoded
    @POST("cooperatives/foods")
    Call<BaseResp<PageListResp<Tour>>> foodList(@Field("sysToken") String sysToken,
                                                @Field("sysKey") String sysKey,
                                                @Field("queryInfo") String queryInfo);

    /**
     * 美食详情
     */
    @FormUrlEncoded
    @POST("cooperatives/foods/detail")
    Call<BaseResp<Tour>> foodDetail(@Field("sysToken") String sysToken,
                                    @Field("sysKey") String sysKey,
                                    @Field("queryInfo") String queryInfo);

    /**
     * 合作社民宿列表
     */
    @FormUrlEncoded
    @POST("cooperatives/homestays")
    Call<BaseResp<PageListResp<Tour>>> cooperativeHomestay(@Field("sysToken") String sysToken,
                                                        @Field("sysKey") String sysKey,
                                                        @Field("queryInfo") String queryInfo);

    /**
     * 便民服务详情
     */
    @FormUrlEncoded
    @POST("cooperatives/supplyServer/detail")
    Call<BaseResp<Tour>> supplyServerDetail(@Field("sysToken") String sysToken,
                                            @Field("sysKey") String sysKey,
                                            @Field("queryInfo") String queryInfo);

}
