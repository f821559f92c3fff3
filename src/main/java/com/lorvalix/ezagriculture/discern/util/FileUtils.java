/*
 * Builds storage paths for the plant-identification feature and keeps a size-capped folder of
 * large images. getCopyFileBean encodes an upload result's token and file name into a file name
 * under the large-file folder, and getUploadResult parses such a name back into a result.
 * copyLargeImage fills that folder and calls makeSpace to delete the oldest files once the 30 MB
 * cap would be passed. Other helpers choose save folders for viewed and gallery photos, the
 * recognition folder and its crop subfolder, and the map config file in app-private storage. Two
 * methods broadcast intents that start or stop the large-image upload.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.network.LargeImageService;
import com.lorvalix.ezagriculture.discern.network.bean.CopyFileBean;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.tools.FileTools;
import com.lorvalix.ezagriculture.discern.tools.StorageTools;

import java.io.File;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();
    public static final String APP_ROOT_DIR = "cn.aiplants.doctor";
    private static final String LARGE_FILE_DIR_NAME = "large";
    /**
     * Cap in bytes (31,457,280). It is both the largest single file accepted and the folder total
     * that triggers cleanup.
     */
    private static final long MAX_CACHE = 1024 * 1024 * 30;// 30M
    /**
     * 查看照片保存目录
     */
    public static final String LOOK_PHOTO_SAVE_DIR = APP_ROOT_DIR + File.separator + "植保家";
    /**
     * 画廊照片保存目录
     */
    public static final String GALLERY_PHOTO_SAVE_DIR = APP_ROOT_DIR + File.separator + "植保家" + File.separator + "画廊";
    /**
     * 地图配置文件路径
     */
    private static final String MAP_CONFIG_PATH = APP_ROOT_DIR + File.separator + "map_config.json";
    /**
     * 文件名字分隔符
     */
    private static final String SEPARATOR = "_";

    /**
     * 获取复制大文件实体
     *
     * @param result 识别大文件结果
     * @return 复制任务实体
     */
    public static CopyFileBean getCopyFileBean(UploadResult result) {
        String url = result.getUrl();
        String extension = FileTools.getExtensionNamePoint(url);
        // The extension is appended with no separator, so it must carry its own leading dot, as
        // the .jpg fallback does.
        extension = TextUtils.isEmpty(extension) ? ".jpg" : extension;
        // A null or empty token or name becomes an empty string, so a result missing both still
        // yields a name: "_.jpg".
        String fileToken = TextUtils.isEmpty(result.getFileToken()) ? "" : result.getFileToken();
        String fileName = TextUtils.isEmpty(result.getFileName()) ? "" : result.getFileName();
        // The name layout is token, underscore, name with dots turned into underscores, then the
        // extension. E.g. token "ab", name "leaf.png" and a URL ending ".png" give
        // "ab_leaf_png.png", so the name part adds no dots of its own.
        File destFile = new File(getLargeFileDir(), fileToken + SEPARATOR + fileName.replace(".", SEPARATOR) + extension);
        return new CopyFileBean(url, destFile.getPath());
    }

    /**
     * 从路径中反向获取识别大文件结果
     *
     * @param url 路径
     * @return 识别大文件结果
     */
    public static UploadResult getUploadResult(String url) {
        if (!TextUtils.isEmpty(url)) {
            String fileNameNoEx = FileTools.getFileNameNoEx(url);
            if (!TextUtils.isEmpty(fileNameNoEx)) {
                // The token is everything before the first underscore, and the rest, with
                // underscores turned back into dots, is the file name. E.g. "ab_leaf_png" gives
                // token "ab" and name "leaf.png". The first and last underscore must differ, so
                // "ab_leaf" is rejected and null is returned.
                int i0 = fileNameNoEx.indexOf(SEPARATOR);
                int i1 = fileNameNoEx.lastIndexOf(SEPARATOR);
                if (i0 > -1 && i1 < fileNameNoEx.length() && i0 < i1) {
                    String fileToken = fileNameNoEx.substring(0, i0);
                    String fileName = fileNameNoEx.substring(i0 + 1, fileNameNoEx.length()).replace(SEPARATOR, ".");
                    UploadResult result = new UploadResult();
                    result.setUrl(url);
                    result.setFileToken(fileToken);
                    result.setFileName(fileName);
                    return result;
                }
            }
        }
        // Null is returned for an empty URL, an empty base name, or a name without two separators.
        return null;
    }

    /**
     * 复制大图片
     *
     * @param src  原始文件路径
     * @param dest 目标文件路径
     */
    public static void copyLargeImage(String src, String dest) {
        File srcFile = new File(src);
        if (srcFile.exists()) {
            long length = srcFile.length();
            // The folder total is read before copying so the new file's length can be added to it.
            // A file of 30 MB or more is skipped, and nothing is reported to the caller.
            long size = FileTools.getDirectorySize(getLargeFileDir().getPath());
            // 原始文件不能超过30M
            if (length < MAX_CACHE) {
                // E.g. with the folder at 25 MB and a 10 MB file, the 35 MB total passes the cap,
                // so makeSpace is asked to free the file's full 10 MB before the copy.
                if (size + length > MAX_CACHE) {
                    // 清理空间
                    makeSpace(length);
                }
                // 复制
                FileTools.copyFile(src, dest);
            }
        }
    }

    /**
     * 清理空间，将空间数量大于等于需求时结束清理
     *
     * @param demandSize 需求空间
     */
    private static void makeSpace(long demandSize) {
        // Removes the oldest file each round until the space freed covers the demand. Stops when
        // no file is left or the oldest file cannot be deleted.
        String earliestDirFile = FileTools.getDirectoryOldFile(getLargeFileDir().getPath());
        if (TextUtils.isEmpty(earliestDirFile)) {
            return;
        }
        File earliestFile = new File(earliestDirFile);
        // The length is read before deleting, since a deleted file reports zero. Each round lowers
        // the demand by what it freed: a 10 MB demand with oldest files of 4 MB and 7 MB deletes
        // both, then stops because 7 is not below the remaining 6.
        long length = earliestFile.length();
        // A directory entry or a failed delete ends cleanup early. copyLargeImage still goes on to
        // copy afterwards.
        if (!earliestFile.isFile() || !earliestFile.delete()) {
            return;
        }
        if (length < demandSize) {
            // 继续清理空间（递归）
            makeSpace(demandSize - length);
        }
    }

    /**
     * 上传大图片
     */
    public static void startUploadLargeImage() {
        // Only the action is set, with no extras. Whatever receives this action through the
        // application context does the work.
        Intent intent = new Intent(LargeImageService.ACTION_UPLOAD_LARGE_IMAGE);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 停止上传大图片
     */
    public static void stopUploadLargeImage() {
        Intent intent = new Intent(LargeImageService.ACTION_STOP_UPLOAD_LARGE_IMAGE);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    @NonNull
    private static String getSaveFileName(String url) {
        String fileName = FileTools.getFileNameEx(url);
        // A URL without a usable file name gets the current time in milliseconds plus ".jpg" as
        // its name.
        fileName = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".jpg" : fileName;
        return fileName;
    }

    /**
     * Joins the storage folder for saveDir with the name derived from the URL. The file itself is
     * not created here.
     */
    private static File getSaveFile(String saveDir, String url) {
        return new File(StorageTools.getStorageDirectory(MainApplication.getInstance(), saveDir, false), getSaveFileName(url));
    }

    public static File getLargeFileDir() {
        return StorageTools.getStorageDirectory(MainApplication.getInstance(), LARGE_FILE_DIR_NAME, true);
    }

    public static File getLookSaveFile(String url) {
        return getSaveFile(LOOK_PHOTO_SAVE_DIR, url);
    }

    public static File getGallerySaveFile(String url) {
        return getSaveFile(GALLERY_PHOTO_SAVE_DIR, url);

    }

    /**
     * The folder is created on first use under the external storage root. When mkdirs fails, the
     * path comes from StorageTools instead, so the returned folder can differ from device to
     * device.
     */
    private static String getFlowerDir() {
        File flowerDir = new File(Environment.getExternalStorageDirectory() + File.separator + APP_ROOT_DIR + File.separator + "识别");

        if (flowerDir.exists()) {
            return flowerDir.getPath();
        } else {
            if (flowerDir.mkdirs()) {
                return flowerDir.getPath();
            } else {
                // 外部存储根目录不可写（Android 10 起的分区存储）时改用应用专属目录
                Log.e(TAG, "获取拍照识花目录失败，改用应用目录");
                return StorageTools.getStorageDirectory(MainApplication.getInstance(), "识别", false).getPath();
            }
        }
    }

    /**
     * 获取启动图文件
     *
     * @return 文件
     */
    @Nullable
    public static File getSplashFile() {
        String flowerDir = getFlowerDir();
        if (flowerDir != null) {
            // The splash name is "splash" followed by a fixed suffix. The file is neither created
            // nor checked for existence here.
            return new File(flowerDir + File.separator + "splash" + "227131016102");
        }
        return null;
    }

    public static String getFlowerSrcDir() {
        return getFlowerDir();
    }

    @Nullable
    public static String getFlowerCropDir() {
        String flowerDir = getFlowerDir();
        if (flowerDir != null) {
            // The crop subfolder is created on demand. If it cannot be made, the method logs an
            // error and returns null.
            File cropDir = new File(flowerDir + File.separator + "crop");
            if (cropDir.exists()) {
                return cropDir.getPath();
            } else {
                if (cropDir.mkdirs()) {
                    return cropDir.getPath();
                } else {
                    Log.e(TAG, "获取拍照识花裁剪目录失败");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns a pair: index 0 is the folder name "gtmp", and index 1 is "garden" plus the
     * timestamp, e.g. 42 gives "garden42". Neither path is created.
     */
    public static String[] getOutlineDirAndName(long timeStamp) {
        String gdir = "gtmp";
        return new String[]{gdir, "garden" + timeStamp};
    }

    /**
     * Returns null when the folder under the external storage root cannot be created, so callers
     * must handle null.
     */
    public static String getCacheDir() {
        File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "plant_doctor");
        if (cacheDir.exists())
            return cacheDir.getPath();
        else {
            if (cacheDir.mkdirs())
                return cacheDir.getPath();
            else
                return null;
        }
    }

    public static String getMapConfigPath(Context context) {
        // 地图配置文件存储于应用私有目录下
        return new File(context.getFilesDir(), "map_config.json").getAbsolutePath();
    }

    /**
     * Checks existence only, so an empty file still counts as present.
     */
    public static boolean isMapConfigPathExist(Context context) {
        String mapConfigPath = getMapConfigPath(context);
        Log.d(TAG, "isMapConfigPathExist: " + mapConfigPath);
        return new File(mapConfigPath).exists();
    }
}
