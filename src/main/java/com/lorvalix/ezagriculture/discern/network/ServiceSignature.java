/*
 * Adds a timestamp and an HMAC signature to request URLs. sign(Request) acts only on requests
 * whose need_sign header equals yes and which lack either parameter, while signUrl signs any URL
 * string unconditionally. Both go through the private sign, which strips old timestamp and sign
 * values, builds a canonical string from the path and the sorted parameters, and appends the two
 * new query parameters.
 */
package com.lorvalix.ezagriculture.discern.network;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.lorvalix.ezagriculture.discern.inter.Signature;
import com.lorvalix.ezagriculture.discern.util.MathUtils;

import java.util.TreeMap;
import java.util.UUID;

public class ServiceSignature implements Signature {

    private static final String TAG = "ServiceSignature";

    private static final String SIGN_HEAD_NAME = "need_sign";
    private static final String SIGN_HEAD_VALUE = "yes";

    private static final String PARAM_NAME_SIGN = "sign";
    private static final String PARAM_NAME_TIMESTAMP = "timestamp";

    @Override
    public Request sign(Request request) {
        // A missing header yields null, which TextUtils.equals treats as unequal, so the request
        // passes through unchanged.
        if (TextUtils.equals(SIGN_HEAD_VALUE, request.header(SIGN_HEAD_NAME))) {
            long now = System.currentTimeMillis();
            HttpUrl httpUrl = request.httpUrl();
            HttpUrl.Builder signUrl;
            // Having both parameters counts as already signed; if only one is present, it is
            // stripped and both are regenerated.
            if (httpUrl.queryParameter(PARAM_NAME_TIMESTAMP) != null
                    && httpUrl.queryParameter(PARAM_NAME_SIGN) != null) {
                return request;
            } else {
                signUrl = sign(now, httpUrl);
            }
            request = request.newBuilder().url(signUrl.build()).build();
        }
        return request;
    }

    @NonNull
    private static HttpUrl.Builder sign(long now, HttpUrl httpUrl) {
        HttpUrl.Builder signUrl;
        signUrl = httpUrl.newBuilder();
        signUrl.removeAllQueryParameters(PARAM_NAME_TIMESTAMP);
        signUrl.removeAllQueryParameters(PARAM_NAME_SIGN);
        // 第一步：按参数名排序
        HttpUrl clearParamUrl = signUrl.build();
        int querySize = clearParamUrl.querySize();
        // TreeMap sorts names lexicographically; with a repeated name, only its last value enters
        // the signed string, though the URL keeps all of the values.
        TreeMap<String, String> paramMap = new TreeMap<>();
        for (int i = 0; i < querySize; i++) {
            paramMap.put(clearParamUrl.queryParameterName(i), clearParamUrl.queryParameterValue(i));
        }
        paramMap.put(PARAM_NAME_TIMESTAMP, String.valueOf(now));
        // 第二步：拼接路径与参数，生成签名
        StringBuilder signStrBuilder = new StringBuilder();
        // The signed string is the path plus sorted decoded params, e.g.
        // /rest/a?b=2&timestamp=1700.
        signStrBuilder.append(clearParamUrl.url().getPath());
        signStrBuilder.append("?");
        for (String paramName : paramMap.keySet()) {
            signStrBuilder.append(paramName);
            signStrBuilder.append("=");
            signStrBuilder.append(paramMap.get(paramName));
            signStrBuilder.append("&");
        }
        // Drops the trailing '&'; the timestamp guarantees at least one parameter, so the '?' is
        // never removed.
        signStrBuilder.deleteCharAt(signStrBuilder.length() - 1);
        String sign = MathUtils.getHmacString(signStrBuilder.toString());
        // 第三步：拼接最终的url
        signUrl.addQueryParameter(PARAM_NAME_TIMESTAMP, String.valueOf(now));
        signUrl.addQueryParameter(PARAM_NAME_SIGN, sign);
        return signUrl;
    }

    public static String signUrl(String oldUrl) {
        Log.d(TAG, "signUrl: " + oldUrl);
        long now = System.currentTimeMillis();
        // An unparseable URL makes HttpUrl.parse return null, and sign then throws.
        HttpUrl httpUrl = HttpUrl.parse(oldUrl);
        HttpUrl.Builder signUrl = sign(now, httpUrl);
        String newUrl = signUrl.build().url().toString();
        Log.d(TAG, "signUrl: " + newUrl);
        return newUrl;
    }

    public static String random() {
        return UUID.randomUUID().toString();
    }
}
