package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BannerResp;
import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.BuyingProduct;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;
import com.lorvalix.ezagriculture.net.bean.MerchantProduct;
import com.lorvalix.ezagriculture.net.bean.PageListResp;
import com.lorvalix.ezagriculture.net.bean.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 买卖服务 相关
 */

public interface BuySellService {

    /**
     * 买卖轮播图
     */
    @FormUrlEncoded
    @POST("business/recommend")
    Call<BaseResp<List<BannerResp>>> buySellBanner(@Field("sysToken") String systoken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String agriTech);
    /**
     * 优质产品查询接口
     */
    @FormUrlEncoded
    @POST("products")
    Call<BaseResp<PageListResp<Product>>> excellentProductList(@Field("sysToken") String systoken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String agriTech);


    /**
     * 供应列表查询接口
     */
    @FormUrlEncoded
    @POST("goods")
    Call<BaseResp<PageListResp<MerchantProduct>>> supplyList(@Field("sysToken") String systoken,
                                                              @Field("sysKey") String sysKey,
                                                              @Field("queryInfo") String agriTech);


    /**
     * 供应详情查询接口
     */
    @FormUrlEncoded
    @POST("goods/detail")
    Call<BaseResp<MerchantProduct>> supplyDetail(@Field("sysToken") String systoken,
                                                             @Field("sysKey") String sysKey,
                                                             @Field("queryInfo") String agriTech);

    /**
     * 供应信息添加
     */
    @FormUrlEncoded
    @POST("goods/add")
    Call<BaseResp<EmptyBean>> submitSupplyInfo(@Field("sysToken") String systoken,
                                               @Field("sysKey") String sysKey,
                                               @Field("queryInfo") String agriTech);

    /************** 求购相关↓↓ **********************/

    /**
     * 求购列表
     */
    @FormUrlEncoded
    @POST("purchases")
    Call<BaseResp<PageListResp<BuyingProduct>>> buyingList(@Field("sysToken") String systoken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String agriTech);

    /**
     * 求购详情
     */
    @FormUrlEncoded
    @POST("purchases/detail")
    Call<BaseResp<BuyingProduct>> buyingDetail(@Field("sysToken") String systoken,
                                             @Field("sysKey") String sysKey,
                                             @Field("queryInfo") String agriTech);
    /**
     * 求购信息添加
     */
    @FormUrlEncoded
    @POST("purchases/add")
    Call<BaseResp<EmptyBean>> submitBuyingInfo(@Field("sysToken") String systoken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String agriTech);
}
