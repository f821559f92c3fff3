/*
 * Retrofit endpoints for plant content, plant categories, and following or unfollowing a plant,
 * plus constant code values for data type, support and sick categories.
 */
package com.lorvalix.ezagriculture.discern.network;

import com.lorvalix.ezagriculture.discern.network.bean.PlantCategory;
import com.lorvalix.ezagriculture.discern.network.json.Response;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PlantService {
    String DATA_TYPE_IDENTIFY = "sb";
    String DATA_TYPE_BAIKE = "bk";
    String DATA_TYPE_ALL = "all";
    int TYPE_ALL = -1;
    int TYPE_SUPPORTED = 1;
    int TYPE_UNSUPPORTED = 0;
    int TYPE_SICK_ALL = 0;
    int TYPE_SICK_DISEASE = 1;
    int TYPE_SICK_INSECT = 2;

    @GET("plants/view/{id}")
    Call<Response<String>> getPlantContent(@Path("id") long id);

    /**
     * The caller supplies the full address; type is a boxed Integer, so passing null leaves it out
     * of the query string, which a primitive could not do.
     */
    @GET
    Call<Response<List<PlantCategory>>> getPlantCategory(@Url String url,
                                                         @Query("dataType") String dataType,
                                                         @Query("type") Integer type);

    /**
     * Follow and cancel are separate POSTs with no body; the id fills the path.
     */
    @POST("plants/{id}/focus")
    Call<Response<Object>> focus(@Path("id") long id);

    @POST("plants/{id}/focusCancel")
    Call<Response<Object>> focusCancel(@Path("id") long id);
}
