/*
 * Declares two form-encoded POST calls to cooperatives/follow, each sending sysToken, sysKey and
 * queryInfo and expecting an EmptyBean payload inside BaseResp.
 */
package com.lorvalix.ezagriculture.net;

import com.lorvalix.ezagriculture.net.bean.BaseResp;
import com.lorvalix.ezagriculture.net.bean.EmptyBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanService {
    @FormUrlEncoded
    @POST("cooperatives/follow")
    Call<BaseResp<EmptyBean>> cooperativesFollow(@Field("sysToken") String sysToken,
                                                          @Field("sysKey") String sysKey,
                                                          @Field("queryInfo") String queryInfo);

    /**
     * Matches cooperativesFollow in path, fields and reply type, so for the same arguments both
     * methods send the same request.
     */
    @FormUrlEncoded
    @POST("cooperatives/follow")
    Call<BaseResp<EmptyBean>> hlv(@Field("sysToken") String sysToken,
                                                 @Field("sysKey") String sysKey,
                                                 @Field("queryInfo") String queryInfo);
}
