/*
 * Declares a single form-encoded POST to search that sends sysToken, sysKey and queryInfo and
 * decodes the reply into a SearchResp wrapped in BaseResp; Services creates the implementation.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.SearchResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchService {
    @FormUrlEncoded
    @POST("search")
    Call<BaseResp<SearchResp>> search(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);
}
