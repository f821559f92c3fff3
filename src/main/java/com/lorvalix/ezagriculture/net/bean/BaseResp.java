package com.lorvalix.ezagriculture.net.bean;

/**
 * 网络请求返回的统一外壳: resultFlag 为 0 表示成功 (见 ResponseUtils), 401 或 8 表示需要重新登录,
 * resultErrorMsg 是给用户看的说明, result 是业务数据.
 */
public class BaseResp<T> {
    /**
     * The int defaults to 0, so a response without resultFlag reads as success.
     */
    private int resultFlag;
    private String resultErrorMsg;
    private T result;

    public int getResultFlag() {
        return resultFlag;
    }

    public String getResultErrorMsg() {
        return resultErrorMsg;
    }

    public T getResult() {
        return result;
    }
}
