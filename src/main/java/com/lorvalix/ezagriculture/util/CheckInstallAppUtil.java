/*
 * Maps a share platform to the package of its client app and checks through PackageManager whether
 * that package is installed, showing a toast prompt when it is missing. isShareMediaInstall picks
 * the package and display name, and isInstalled does the lookup.
 */
package com.lorvalix.ezagriculture.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享前检查目标平台的客户端是否已安装
 */
public class CheckInstallAppUtil {
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_SINA = "com.sina.weibo";

    /**
     * 未安装时提示并返回 false；不需要客户端的平台（短信）返回 true
     */
    public static boolean isShareMediaInstall(SHARE_MEDIA media, Activity activity) {
        // A null activity returns false before any lookup, so sharing is blocked rather than
        // allowed.
        if (activity == null) {
            return false;
        }
        String packageName;
        String appName;
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = PACKAGE_WEIXIN;
                appName = "微信";
                break;
            case QQ:
            case QZONE:
                packageName = PACKAGE_QQ;
                appName = "QQ";
                break;
            case SINA:
                packageName = PACKAGE_SINA;
                appName = "新浪微博";
                break;
            // Platforms not named above skip the install check and return true.
            default:
                return true;
        }
        if (isInstalled(activity, packageName)) {
            return true;
        }
        ToastUtils.showShort("请先安装" + appName + "客户端");
        return false;
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package. Flags 0 asks for
            // no extra data, because the call only serves as an existence test.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
