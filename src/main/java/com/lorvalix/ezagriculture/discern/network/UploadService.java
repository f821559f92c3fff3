/*
 * Retrofit declarations for two multipart image uploads. Each sends a map of part names to request
 * bodies, and only uploadImageFile types its payload, as lists of UploadResult keyed by part name.
 */
package com.lorvalix.ezagriculture.discern.network;

import okhttp3.RequestBody;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.network.json.Response;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The Object payload of uploadLargeImageFile leaves any parsing of its result to the caller.
 */
public interface UploadService {

    /**
     * 上传图片文件
     *
     * @param params 请求体的 Map
     * @return 图片上传Call，结果为上传名对应的上传结果列表
     */
    @POST("resources/upload/image")
    @Multipart
    Call<com.lorvalix.ezagriculture.discern.network.json.Response<Map<String, List<UploadResult>>>>
    uploadImageFile(@PartMap Map<String, RequestBody> params);


    /**
     * 上传大图片文件
     *
     * @param params 请求体的 Map
     * @return 图片上传Call
     */
    @POST("resources/reUpload/image")
    @Multipart
    Call<com.lorvalix.ezagriculture.discern.network.json.Response<Object>>
    uploadLargeImageFile(@PartMap Map<String, RequestBody> params);
}
