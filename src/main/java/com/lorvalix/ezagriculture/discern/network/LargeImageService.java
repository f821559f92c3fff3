/*
 * Background service that copies large images and uploads the files found in the large-file
 * directory, each job on its own new thread. Work starts either from a broadcast carrying
 * ACTION_UPLOAD_LARGE_IMAGE or from a bound client calling the public methods on the instance that
 * FileBinder.getService() returns. Copies are serialized by a fair lock. Uploads use tryLock, so
 * only one upload pass runs at a time, and a shared cancel flag ends a pass between files.
 */
package com.lorvalix.ezagriculture.discern.network;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.network.bean.CopyFileBean;
import com.lorvalix.ezagriculture.discern.network.bean.UploadResult;
import com.lorvalix.ezagriculture.discern.tools.FileTools;
import com.lorvalix.ezagriculture.discern.util.FileUtils;
import com.lorvalix.ezagriculture.discern.util.SystemTools;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 大图上传后台服务
 */
public class LargeImageService extends Service {

    public static final String ACTION_UPLOAD_LARGE_IMAGE =
            LargeImageService.class.getName() + ".ACTION_UPLOAD_LARGE_IMAGE";
    public static final String ACTION_STOP_UPLOAD_LARGE_IMAGE =
            LargeImageService.class.getName() + ".ACTION_STOP_UPLOAD_LARGE_IMAGE";
    private static final String TAG = LargeImageService.class.getName();
    /**
     * Fair lock: blocked copy threads acquire it in the order they arrived, so batches run one
     * after another.
     */
    private Lock mCopyLock = new ReentrantLock(true);
    /**
     * Guards the upload pass; since it is only taken with tryLock, a second request never waits
     * for it.
     */
    private Lock mUploadLock = new ReentrantLock();
    private FileBinder mFileBinder = new FileBinder();
    /**
     * Set by stopUploadLargeImages or when Wi-Fi is lost, and cleared at the start of each upload
     * pass.
     */
    private boolean isCancelUploadLargeImage;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ACTION_UPLOAD_LARGE_IMAGE)) {
                    // 开始上传大图
                    startUploadLargeImages();
                } else if (action.equals(ACTION_STOP_UPLOAD_LARGE_IMAGE)) {
                    stopUploadLargeImages();
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mFileBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the upload action is added to the filter, so stopping goes through
        // stopUploadLargeImages on the bound service.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_UPLOAD_LARGE_IMAGE);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents are not inspected; the service keeps Service's default restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the service.
        unregisterReceiver(mReceiver);
    }

    /**
     * 拷贝大图
     * 重复申请锁，单线程执行拷贝
     */
    private void copyLargeImages(List<CopyFileBean> copyFileBeans) {
        try {
            mCopyLock.lock();
            // A null or empty list still takes and releases the lock but copies nothing.
            if (copyFileBeans != null && copyFileBeans.size() > 0) {
                for (CopyFileBean bean : copyFileBeans) {
                    FileUtils.copyLargeImage(bean.getSrcFilePath(), bean.getDestFilePath());
                }
            }
        } finally {
            mCopyLock.unlock();
        }
    }

    /**
     * 开始拷贝大图
     * 独起线程执行拷贝过程
     */
    public void startCopyLargeImages(List<CopyFileBean> copyFileBeans) {
        new Thread() {
            @Override
            public void run() {
                copyLargeImages(copyFileBeans);
            }
        }.start();
    }

    /**
     * 异步上传大图
     */
    private void uploadLargeImages() {
        // If another pass holds the lock, this call returns at once and uploads nothing.
        if (mUploadLock.tryLock()) {
            try {
                isCancelUploadLargeImage = false;
                List<String> largeFiles = FileTools.listFiles(FileUtils.getLargeFileDir().getPath(), null,
                        true);
                for (String largeFile : largeFiles) {
                    // The cancel flag is reset when a run starts; once set by a stop or by
                    // losing Wi-Fi, this run ends before the next file.
                    if (isCancelUploadLargeImage) {
                        break;
                    }
                    // Checked before each file, so upload stops as soon as Wi-Fi drops and this
                    // run stays cancelled.
                    if (!SystemTools.isWifiConnected(MainApplication.getInstance())) {
                        isCancelUploadLargeImage = true;
                        break;
                    }
                    // A file that yields no upload info (null) is skipped by
                    // uploadSingleLargeImage, and the loop moves on to the next file.
                    uploadSingleLargeImage(FileUtils.getUploadResult(largeFile));
                }
            } finally {
                mUploadLock.unlock();
            }
        }
    }

    /**
     * 开始异步上传大图
     */
    private void startUploadLargeImages() {
        new Thread() {
            @Override
            public void run() {
                uploadLargeImages();
            }
        }.start();
    }

    /**
     * 停止上传大图
     */
    public void stopUploadLargeImages() {
        // Only raises the flag; a running pass notices it before its next file, so the file in
        // progress is not interrupted.
        isCancelUploadLargeImage = true;
    }

    /**
     * 上传单张大图
     *
     * @param uploadResult 大图文件信息
     */
    private void uploadSingleLargeImage(UploadResult uploadResult) {
        if (uploadResult == null) {
            return;
        }
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        File file = new File(uploadResult.getUrl());
        RequestBody fileToken = RequestBody.create(null, uploadResult.getFileToken());
        RequestBody fileName = RequestBody.create(null, uploadResult.getFileName());
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        requestBodyMap.put("fileToken", fileToken);
        requestBodyMap.put("fileName", fileName);
        // The key embeds the file name, e.g. for a.jpg it becomes file";filename="a.jpg.
        requestBodyMap.put(String.format("%s\";filename=\"%s", "file", file.getName()), fileBody);
    }

    public class FileBinder extends Binder {
        /**
         * Gives bound clients the service instance so they can call startCopyLargeImages and
         * stopUploadLargeImages directly.
         */
        public synchronized LargeImageService getService() {
            return LargeImageService.this;
        }
    }
}
