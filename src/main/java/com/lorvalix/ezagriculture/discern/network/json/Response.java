package com.lorvalix.ezagriculture.discern.network.json;

/**
 * 识别服务的统一外壳: code 为 0 表示成功 (其它值见 ResposeConstants), payload 是业务数据.
 */
public class Response<T> {
    private int code;
    private T payload;

    public int getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }
}
