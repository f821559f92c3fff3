/*
 * Gson-mapped holder for an access token, a refresh token and an id; each @SerializedName fixes
 * the JSON key, so renaming a Java field does not change what is read or written.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.google.gson.annotations.SerializedName;

public class RefreshToken {

    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("id")
    private String id;
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
