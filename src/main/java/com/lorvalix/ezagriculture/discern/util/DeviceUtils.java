/*
 * Builds a Device record for this install: an identifier, plus the channel, the app version code,
 * and the OS release, manufacturer and model from Build. The identifier is ANDROID_ID when
 * READ_PHONE_STATE is denied and the telephony device id otherwise. UuidUtil.id takes over
 * whenever that result is null or empty.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lorvalix.ezagriculture.discern.network.bean.Device;
import com.lorvalix.ezagriculture.discern.tools.AppTools;

public class DeviceUtils {
    public static Device getDevice(Context context) {
        Device device = new Device();
        //没有读取手机状态权限时使用 ANDROID_ID
        boolean lacksPhoneStatePermission = false;
        // -1 is PackageManager.PERMISSION_DENIED; the telephony device id needs this permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == -1) {
            lacksPhoneStatePermission = true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        if (lacksPhoneStatePermission) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId = tm.getDeviceId(); // imei
        }
        // TextUtils.isEmpty catches both a null and an empty string from either source.
        if (TextUtils.isEmpty(deviceId)) {
            // 获取不到时使用生成的 id
            deviceId = UuidUtil.id(context);
        }
        // The version code and the channel are both stored as strings.
        int versionCode = AppTools.getApplicationVersionCode(context);
        //手机唯一标识码
        device.setDeviceId(deviceId);
        //渠道
        device.setChannel(String.valueOf(AppTools.getApplicationChannel(context)));
        //APP版本
        device.setVersion(String.valueOf(versionCode));
        //安卓操作系统
        device.setOsName("android");
        //安卓操作系统版本
        device.setOsVersion(Build.VERSION.RELEASE);
        //设备厂商
        device.setManufacturer(Build.MANUFACTURER);
        //设备型号
        device.setModel(Build.MODEL);
        return device;
    }
}
