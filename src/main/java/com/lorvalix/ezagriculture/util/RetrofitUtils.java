/*
 * Builds the text and file parts of a multipart upload from OkHttp request bodies.
 */
package com.lorvalix.ezagriculture.util;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 构造 multipart 上传（common/upload）的各个部分。
 */
public class RetrofitUtils {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * 文本部分，例如 sysToken、sysKey；null 按空串发送
     */
    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    /**
     * 文件部分，内容类型按文件名猜测，猜不出时为 application/octet-stream
     */
    public static MultipartBody.Part createFilePart(String partName, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // Example: a file named a.png guesses image/png, while an unknown extension yields null
        // and the part is sent as application/octet-stream.
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        // The part uses partName as its form field name and the file's own name as its filename.
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(mediaType, file));
    }
}
