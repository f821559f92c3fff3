package com.lorvalix.ezagriculture.discern.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类
 */
public class AppTools {

    /**
     * 渠道号所在的 meta-data 名称（友盟统计使用同一个）
     */
    private static final String CHANNEL_META_DATA = "UMENG_CHANNEL";

    public static int getApplicationVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return 清单中 UMENG_CHANNEL 的值，未配置时为 null
     */
    public static Object getApplicationChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(CHANNEL_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
