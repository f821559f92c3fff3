/*
 * Static permission helpers. hasPermission and getDeniedPermissions treat devices below API 23 as
 * having every permission granted, and otherwise check with checkSelfPermission.
 * requestPermissions shows the system dialog only on API 23 and up. lacksPermissions defers each
 * single check to PermissionsTools.lacksPermission.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lorvalix.ezagriculture.discern.tools.PermissionsTools;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static int mainPermissionCode = 1000;

    public static boolean hasPermission(Context mContext , String perm) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mContext.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 nothing is requested and no result callback follows. PermissionHelper calls
     * this only with a non-null list, which getDeniedPermissions yields only on API 23 and up.
     */
    public static void requestPermissions(Activity mActivity, String[] permissions , int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mActivity.requestPermissions(permissions, code);
        }
    }

    /**
     * Stops at the first permission reported as lacking; an empty array returns false.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String perm : permissions) {
            if (PermissionsTools.lacksPermission(context,perm)) {
                return true;
            }
        }
        return false;
    }
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Stays null rather than becoming an empty array when nothing is denied or the API level
        // is below 23, so callers must check for null. Denied permissions keep their input order.
        String[] deniedPermissions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionArray = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionArray.add(permission);
                }
            }
            if (deniedPermissionArray.size() > 0) {
                deniedPermissions = new String[deniedPermissionArray.size()];
                deniedPermissionArray.toArray(deniedPermissions);
            }
        }
        return deniedPermissions;
    }
}
