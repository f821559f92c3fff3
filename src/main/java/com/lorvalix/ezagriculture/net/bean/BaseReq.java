/*
 * Generic request envelope pairing the sysToken and sysKey strings with a payload of type T in
 * queryInfo.
 */
package com.lorvalix.ezagriculture.net.bean;

public class BaseReq<T> {


    private String sysToken;
    private String sysKey;
    private T queryInfo;

    public String getSysToken() {
        return sysToken;
    }

    public void setSysToken(String sysToken) {
        this.sysToken = sysToken;
    }

    public String getSysKey() {
        return sysKey;
    }

    public void setSysKey(String sysKey) {
        this.sysKey = sysKey;
    }

    public T getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(T queryInfo) {
        this.queryInfo = queryInfo;
    }

    /**
     * Argument order is token, key, payload: token fills sysToken and appKey fills sysKey.
     */
    public BaseReq(String token, String appKey, T queryInfo) {
        this.sysToken = token;
        this.sysKey = appKey;
        this.queryInfo = queryInfo;
    }

    /**
     * Leaves all three fields null.
     */
    public BaseReq() {

    }
}
