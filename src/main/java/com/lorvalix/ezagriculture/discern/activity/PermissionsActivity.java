package com.lorvalix.ezagriculture.discern.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lorvalix.ezagriculture.discern.base.BaseFragmentActivity;
import com.lorvalix.ezagriculture.discern.tools.PermissionsTools;

/**
 * 申请一组运行时权限，结果以 RESULT_OK 返回，extra {@link #EXTRA_GRANTED} 表示是否全部授予
 */
public class PermissionsActivity extends BaseFragmentActivity {

    /**
     * 与 SelectPhotoUtils 读取结果时使用的键一致
     */
    public static final String EXTRA_GRANTED = "cn.nongbangzhu.hua.permission_granted";
    private static final String EXTRA_PERMISSIONS = "com.lorvalix.ezagriculture.discern.PermissionsActivity.permissions";
    private static final int REQUEST_PERMISSIONS = 1;

    public static void startActivityForResult(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsNeedFinishAnim(false);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || !PermissionsTools.lacksPermissions(this, permissions)) {
            finishWith(true);
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GRANTED, granted));
        finish();
    }
}
