/*
 * Opens this app's own system details screen, where permissions can be switched on, and falls back
 * to the general settings screen when that screen cannot be found.
 */
package com.lorvalix.ezagriculture.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统权限设置页（应用详情页），用户在那里手动开启被拒绝的权限
 */
public class PermissionPageUtils {
    private final Context context;

    public PermissionPageUtils(Context context) {
        // Only the application context is kept, so an instance does not hold on to the Activity
        // that created it.
        this.context = context.getApplicationContext();
    }

    public void OpenPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the activity is started from an application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app-details screen on this device: fall back to the general settings
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
