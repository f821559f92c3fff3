/*
 * Retrofit declarations for flower-image, disease-classification and identify-result endpoints;
 * each method returns an unexecuted Call whose payload is wrapped in the shared Response type. The
 * three POSTs without a path take their address from the caller through @Url, while the rest use
 * paths relative to the Retrofit base URL, filling {…} segments from @Path arguments.
 */
package com.lorvalix.ezagriculture.discern.network;

import com.lorvalix.ezagriculture.discern.network.bean.HblFlowerInfo;
import com.lorvalix.ezagriculture.discern.network.bean.HblPage;
import com.lorvalix.ezagriculture.discern.network.bean.Page;
import com.lorvalix.ezagriculture.discern.network.bean.SickClassifyLogResult;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.network.json.Response;
import com.lorvalix.ezagriculture.discern.network.post.HblImageBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HblFlowerService {
    /**
     * The same HblImageBody type is posted for normal and sick images; only the caller-supplied
     * URL tells the two calls apart.
     */
    @POST
    Call<Response<HblPage<HblFlowerInfo>>> getImageInfo(@Url String url, @Body HblImageBody timeDesc);

    @POST
    Call<Response<HblPage<HblFlowerInfo>>> getSickImageInfo(@Url String url, @Body HblImageBody timeDesc);

    @POST
    Call<Response<SickClassifyLogResult>> getSickResult(@Url String url, @Body SickClassifyLogResult result);

    /**
     * Pages through one user's results: userId fills the path, and maxId, currentPage and pageSize
     * go into the query string, e.g. ?maxId=0&currentPage=1&pageSize=20.
     */
    @GET("sickclassify/result/user/{userId}")
    Call<Response<Page<SickClassifyLogResult>>> getIdentifyResultList(@Path("userId") long userId, @Query("maxId") long maxId,
                                                                      @Query("currentPage") int currentPage,
                                                                      @Query("pageSize") int pageSize);

    @GET("sickclassify/result/{identifyId}")
    Call<Response<SickClassifyLogResult>> getSickResultById(@Path("identifyId") long identifyId);

    @POST("sickclassify/result/{identifyResultId}/selectandshare")
    Call<Response<Object>> postIdentify2Map(@Path("identifyResultId") long identifyResultId, @Body SickClassifyLogResult result);

    @POST("sickclassify/{identifyId}/picture")
    Call<Response<Object>> postIdentifyPicture(@Path("identifyId") long identifyId, @Body UploadResult body);
}
