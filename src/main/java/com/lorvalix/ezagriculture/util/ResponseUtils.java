/*
 * Interprets Retrofit responses whose body is a BaseResp. A request counts as successful only with
 * HTTP 200 and a resultFlag equal to SUCCESS. Re-login is needed on HTTP 401 or on certain
 * resultFlag values. getRespDesc turns a response or a body into display text. Each method casts
 * body() to BaseResp, so a body of another type throws ClassCastException.
 */
package com.lorvalix.ezagriculture.util;

import android.text.TextUtils;

import com.lorvalix.ezagriculture.net.bean.BaseResp;

import retrofit2.Response;

/**
 * Desc: 针对Response对象的帮助类
 */
public class ResponseUtils {
    public static final int SUCCESS = 0;//请求成功的 resultFlag

    /**
     * 判断请求是否成功
     *
     * @param response
     * @return true:成功；false：失败
     */
    public static boolean isRespSuccess(Response response) {
        // response must not be null here or in isNeedReLogin; only getRespDesc checks for null.
        int code = response.code();
        if (code == 200) {
            BaseResp body = (BaseResp) response.body();
            if (body != null) {
                return body.getResultFlag() == SUCCESS;
            } else {
                //网络框架未解析响应数据
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断是否需要重新登录
     *
     * @param response
     * @return true:需要；false：不需要
     */
    public static boolean isNeedReLogin(Response response) {
        int code = response.code();
        // HTTP 401 decides at once. Otherwise a body resultFlag of 401 or 8 also means re-login,
        // and a missing body means no.
        if (code == 401) {
            return true;
        }
        BaseResp body = (BaseResp) response.body();
        if (body == null) {
            return false;
        }
        int resultFlag = body.getResultFlag();
        return resultFlag == 401 || resultFlag == 8;
    }

    /**
     * 获取该响应的描述
     *
     * @param response
     */
    public static String getRespDesc(Response response) {
        if (response == null) {
            return "";
        }

        String desc;
        switch (response.code()) {
            case 200://请求成功
                BaseResp body = (BaseResp) response.body();
                // A 200 with no parsed body returns "" through the null check in the BaseResp
                // overload.
                desc = getRespDesc(body);
                break;
            case 201:
                desc = "Created";
                break;
            case 404:
                desc = "Not Found";
                break;
            case 403:
                desc = "Forbidden";
                break;
            case 401:
                desc = "Unauthorized";
                break;
            // Codes not listed, such as 500, fall back to the generic unknown-error text.
            default:
                desc = "未知错误";
                break;
        }

        return desc;
    }

    /**
     * 获取该响应体的描述
     *
     * @param body
     */
    public static String getRespDesc(BaseResp body) {
        if (body == null) {
            return "";
        }

        String desc = "";
        // Example: resultFlag 3 with an empty resultErrorMsg gives the generic unknown-error text;
        // with a non-empty message, the message itself is returned.
        if (body.getResultFlag() != SUCCESS) {
            desc = "未知错误";
            if (!TextUtils.isEmpty(body.getResultErrorMsg())) {
                desc = body.getResultErrorMsg();
            }
        } else {
            desc = "成功";
        }
        return desc;
    }


}
