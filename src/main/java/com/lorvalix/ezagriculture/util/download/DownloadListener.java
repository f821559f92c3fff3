/*
 * Receives a download's progress percent, the finished file or a failure message; DownloadUtil
 * posts each of these calls to the main thread.
 */
package com.lorvalix.ezagriculture.util.download;

import java.io.File;

/**
 * 下载进度与结果，回调在主线程
 */
public interface DownloadListener {
    /**
     * @param progress 已下载的百分比 0-100
     */
    void onProgress(int progress);

    void onFinish(File file);

    void onFailed(String errorInfo);
}
