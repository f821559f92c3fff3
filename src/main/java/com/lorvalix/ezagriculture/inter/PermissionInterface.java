/*
 * Implementers supply the permissions and request code to ask for, then get a success or failure
 * callback.
 */
package com.lorvalix.ezagriculture.inter;

public interface PermissionInterface {

    /**
     * 请求权限失败
     */
    void requestPermissionsFail();

    /**
     * 请求权限成功
     */
    void requestPermissionsSuccess();

    //设置需要请求的权限
    String[] getPermissions();

    //设置权限请求的返回码
    int getPermissionsRequestCode();

}
