package com.lorvalix.ezagriculture.discern.tools;

import android.content.Context;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageTools {

    /**
     * 应用的存储子目录（不存在时创建）。优先使用外部存储上的应用专属目录，不可用时退回内部存储。
     *
     * @param subDir 子目录名
     * @param cache  true 为缓存目录（可被系统清理），false 为文件目录
     */
    public static File getStorageDirectory(Context context, String subDir, boolean cache) {
        File base = cache ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
        if (base == null) {
            base = cache ? context.getCacheDir() : context.getFilesDir();
        }
        File dir = new File(base, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
