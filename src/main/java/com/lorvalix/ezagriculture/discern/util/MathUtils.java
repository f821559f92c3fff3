/*
 * Signs a string with HMAC-SHA1 under a fixed key and returns the Base64 text with ":1" appended.
 */
package com.lorvalix.ezagriculture.discern.util;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 数学工具类
 */
public class MathUtils {

    /**
     * 获取hmac字符串
     *
     * @param obj 待签名字符串
     * @return 签名字符串
     */
    public static String getHmacString(String obj) {
        return hmacSha1(obj, "YOUR_HMAC_KEY") + ":1";
    }

    /**
     * HmacSHA1 Method
     *
     * @param obj 待签名字符串
     * @param key 签名key
     * @return 签名字符串
     */
    private static String hmacSha1(String obj, String key) {
        String SIGNATURE_ALGORITHM = "HmacSHA1";
        String USE_CHARSET = "utf-8";
        byte[] keyBytes;
        Mac mac;
        String result;
        try {
            // The key and the input are both encoded as UTF-8 before signing. Any failure, such as
            // an unknown algorithm or charset, is rethrown as an unchecked RuntimeException.
            keyBytes = key.getBytes(USE_CHARSET);
            SecretKey secretKey = new SecretKeySpec(keyBytes,
                    SIGNATURE_ALGORITHM);
            mac = Mac.getInstance(SIGNATURE_ALGORITHM);
            mac.init(secretKey);
            result = Base64Utils.encode(mac.doFinal(obj.getBytes(USE_CHARSET)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
