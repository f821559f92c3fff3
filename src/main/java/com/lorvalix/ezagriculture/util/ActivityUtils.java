/*
 * Wraps the explicit-Intent launch of a given activity class in static helpers that differ in
 * flags, result handling and whether the caller is finished.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }
    public static void startLoginActivity(Context context,Class clazz) {
        Intent intent =new Intent(context,clazz);
        // NEW_TASK lets this launch from a non-Activity Context such as the application; the plain
        // startActivity above sets no such flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startActivityForResult(Activity activity,Class clazz ,int requestCode){
        Intent intent=new Intent(activity,clazz);
        activity.startActivityForResult(intent,requestCode);
    }
    public static void startActivityWithFinish(Context context, Class activity) {
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);
        // A non-Activity context is not finished; only the new screen is launched.
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
