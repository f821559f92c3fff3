/*
 * Response data for checkPermission, holding one int checkStatus that reads 0 until set.
 */
package com.lorvalix.ezagriculture.net.bean;

public class CheckPermissionBean {

    /**
     * checkStatus : 3
     */

    private int checkStatus;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

}
