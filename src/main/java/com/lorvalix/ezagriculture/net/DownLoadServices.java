/*
 * Retrofit interface for a streamed GET of any absolute file URL, returning the raw body unparsed.
 */
package com.lorvalix.ezagriculture.net;

import com.squareup.okhttp.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadServices {
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String fileUrl);
}
