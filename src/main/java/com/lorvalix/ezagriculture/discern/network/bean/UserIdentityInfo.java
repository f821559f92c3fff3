package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 登录身份: 用户 id 和令牌 (存在 AccountStore, 也是 users/token 的请求和返回).
 */
public class UserIdentityInfo {
    private long id;
    private String token;
    private String refreshToken;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
