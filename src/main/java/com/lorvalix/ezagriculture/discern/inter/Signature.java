package com.lorvalix.ezagriculture.discern.inter;

import com.squareup.okhttp.Request;

/**
 * 请求签名
 */
public interface Signature {
    /**
     * @return 签名后的请求（不需签名时原样返回）
     */
    Request sign(Request request);
}
