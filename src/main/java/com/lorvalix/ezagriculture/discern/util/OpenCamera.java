/*
 * Turns a photo file into a Uri that a camera intent can write to. It uses FileProvider from
 * Android 7.0 (API 24) on, and a plain file Uri below that.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lorvalix.ezagriculture.MainApplication;

import java.io.File;

public class OpenCamera {
    /**
     * 获取适用拍照意图的Uri
     *
     * @param file 照片文件
     * @return Uri
     */
    public static Uri getUriForFile(File file) {
        Uri fileUri;
        if (file == null) {
            throw new NullPointerException();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest, and the file must
            // lie in a path that provider shares; otherwise getUriForFile throws
            // IllegalArgumentException.
            fileUri = FileProvider.getUriForFile(MainApplication.getInstance(), "com.lorvalix.ezagriculture.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
