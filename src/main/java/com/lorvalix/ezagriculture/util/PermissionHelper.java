/*
 * Drives one runtime permission request for an Activity, using a PermissionInterface for the
 * permission list, the request code and the outcome callbacks. requestPermissions asks
 * PermissionUtil which permissions are still denied, then either requests them or reports success
 * at once. The Activity's onRequestPermissionsResult has to forward to requestPermissionsResult.
 * That method claims only its own request code and reports failure or success.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorvalix.ezagriculture.inter.PermissionInterface;

/**
 * 请求权限Helper
 */

public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(@NonNull Activity activity, @NonNull PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // getDeniedPermissions returns null both below API 23 and when everything is already
        // granted. Both cases report success without showing a dialog.
        String[] permissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (permissions != null && permissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, permissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }

    }

    /**
     * 授权回调处理
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 结果数组
     * @return true:处理了该回调，false:未知的回调
     */
    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other code returns false so that the caller can pass it on to other handlers.
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            boolean hasPermissionDismiss = grantResults.length == 0;
            for (int grantResult : grantResults) {
                // -1 is PackageManager.PERMISSION_DENIED, and one denial fails the whole request;
                // for example, results {0, -1} report failure.
                if (grantResult == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            // An empty grantResults, as delivered when the request is interrupted, sets the flag
            // and is reported as failure.
            if (hasPermissionDismiss) {
                mPermissionInterface.requestPermissionsFail();
            } else {
                mPermissionInterface.requestPermissionsSuccess();
            }
            return true;
        } else {
            return false;
        }
    }
}
