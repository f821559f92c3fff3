/*
 * Varargs permission helpers built on the AndroidX compat calls. Whenever isLackPermissions finds
 * any permission not granted, requestPermissions asks for the full list, already-granted ones
 * included, with request code 0. The result therefore arrives in onRequestPermissionsResult under
 * code 0.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsUtils {


    public static void requestPermissions(Activity activity, String... permissions) {
        if (isLackPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    /**
     * Empty input returns false, so no request is made.
     */
    public static boolean isLackPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
