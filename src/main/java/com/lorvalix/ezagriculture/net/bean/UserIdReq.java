/*
 * A request body with a single user id, set and read through its accessor pair.
 */
package com.lorvalix.ezagriculture.net.bean;

public class UserIdReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
