/*
 * Builds an UploadFileAsyncTask for the given paths but does not run it. A fresh subdirectory,
 * named by a random UUID, is created under the upload_zoom storage directory and handed to the
 * task as its zoom directory, and the listener is attached. Each call gets its own directory, so
 * separate tasks never write into the same folder.
 */
package com.lorvalix.ezagriculture.discern.manager;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.network.UploadFileAsyncTask;
import com.lorvalix.ezagriculture.discern.tools.StorageTools;
import com.lorvalix.ezagriculture.discern.upload.OnUploadListener;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 上传任务工厂
 */
public class UploadFileManager {

    private static final String ZOOM_DIR = "upload_zoom";

    /**
     * 创建一个先压缩再上传的任务，由调用者 execute()。
     * 每个任务有自己的压缩目录，因为压缩后的文件按序号命名（0.jpg、1.jpg…），共用目录会互相覆盖。
     */
    public static UploadFileAsyncTask uploadZoomFile(List<String> paths, OnUploadListener listener) {
        File zoomDir = new File(StorageTools.getStorageDirectory(MainApplication.getInstance(), ZOOM_DIR, true),
                UUID.randomUUID().toString());
        zoomDir.mkdirs();
        UploadFileAsyncTask task = new UploadFileAsyncTask(paths);
        task.setZoomDirectory(zoomDir.getPath());
        task.setUploadFileInterface(listener);
        return task;
    }
}
