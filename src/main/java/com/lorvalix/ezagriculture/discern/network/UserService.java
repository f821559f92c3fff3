/*
 * Retrofit declaration of one POST to users/token that sends a UserIdentityInfo as the body and
 * returns a UserIdentityInfo wrapped in Response.
 */
package com.lorvalix.ezagriculture.discern.network;

import com.lorvalix.ezagriculture.discern.network.bean.UserIdentityInfo;
import com.lorvalix.ezagriculture.discern.network.json.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    @POST("users/token")
    Call<Response<UserIdentityInfo>> refreshLogin(@Body UserIdentityInfo LoginParam);
}
