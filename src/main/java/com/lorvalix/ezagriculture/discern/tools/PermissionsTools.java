package com.lorvalix.ezagriculture.discern.tools;

import android.content.Context;

import com.lorvalix.ezagriculture.util.PermissionsUtils;

/**
 * 权限检查，委托给 {@link PermissionsUtils}
 */
public class PermissionsTools {

    /**
     * @return 只要缺少其中一个权限就返回 true
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        return PermissionsUtils.isLackPermissions(context, permissions);
    }

    public static boolean lacksPermission(Context context, String permission) {
        return PermissionsUtils.isLackPermissions(context, permission);
    }
}
