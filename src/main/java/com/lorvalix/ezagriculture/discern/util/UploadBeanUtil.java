/*
 * Static helpers over lists of UploadBean that track a batch of file uploads. They extract server
 * results, check and collect states, attach or clear Uploader instances, and mark unfinished beans
 * as failed. Each method works on the beans passed in and keeps no state of its own.
 */
package com.lorvalix.ezagriculture.discern.util;

import com.lorvalix.ezagriculture.discern.inter.OnUpLoadStateListener;
import com.lorvalix.ezagriculture.discern.network.bean.UploadBean;
import com.lorvalix.ezagriculture.discern.network.bean.UploadState;
import com.lorvalix.ezagriculture.discern.network.bean.Uploader;

import java.util.ArrayList;
import java.util.List;

public class UploadBeanUtil {
    /**
     * 获取上传的文件名列表
     */
    public static List<String> getFileName(List<UploadBean> uploadBeans) {
        List<String> fileNames = new ArrayList<>();
        // A null list returns an empty list. Beans without an upload result are skipped, so the
        // output can be shorter than the input.
        if (uploadBeans != null) {
            for (UploadBean bean : uploadBeans) {
                if (bean.getUploadResult() != null) {
                    fileNames.add(bean.getUploadResult().getFileName());
                }
            }
        }
        return fileNames;
    }

    /**
     * 获取上传的文件token列表
     */
    public static List<String> getFileToken(List<UploadBean> uploadBeans) {
        // Uses the same skipping rule as getFileName, so both lists line up for the same input.
        List<String> fileTokens = new ArrayList<>();
        if (uploadBeans != null) {
            for (UploadBean bean : uploadBeans) {
                if (bean.getUploadResult() != null) {
                    fileTokens.add(bean.getUploadResult().getFileToken());
                }
            }
        }
        return fileTokens;
    }

    /**
     * 所有文件是否上传完毕
     */
    public static boolean isAllUploaded(List<UploadBean> uploadBeans) {
        // An empty list counts as all uploaded. A null list throws NullPointerException in the
        // for-each loop.
        boolean isAllUploaded = true;
        for (UploadBean bean : uploadBeans) {
            if (bean.getState() != UploadState.UPLOAD_SUCCESS) {
                isAllUploaded = false;
                break;
            }
        }
        return isAllUploaded;
    }

    /**
     * 获取上传失败的文件列表
     */
    public static List<UploadBean> getFailUpload(List<UploadBean> uploadBeans) {
        List<UploadBean> failUploads = new ArrayList<>();
        // Only UPLOAD_FAIL beans are collected. Beans still in any other unfinished state are left
        // out.
        for (UploadBean bean : uploadBeans) {
            if (bean.getState() == UploadState.UPLOAD_FAIL) {
                failUploads.add(bean);
            }
        }
        return failUploads;
    }

    /**
     * 分配上传工具
     */
    public static UploadBean allocateUploader(UploadBean uploadBeans, OnUpLoadStateListener onUpLoadStateListener) {
        // A new Uploader for the bean's file path is attached only to a bean that can upload and
        // has not succeeded. Any other bean is returned unchanged.
        if (uploadBeans != null && uploadBeans.isCanUpload() &&
                uploadBeans.getState() != UploadState.UPLOAD_SUCCESS) {
            Uploader uploader = new Uploader(uploadBeans.getFilePath());
            if (onUpLoadStateListener != null) {
                uploader.registerOnUpLoadListener(onUpLoadStateListener);
            }
            uploadBeans.setUploader(uploader);
        }
        return uploadBeans;
    }

    /**
     * 未上传成功的置为失败状态
     */
    public static UploadBean resetUploaderFail(UploadBean uploadBeans) {
        // Beans that cannot upload keep their state. Every uploadable bean that has not succeeded
        // becomes UPLOAD_FAIL.
        if (uploadBeans != null && uploadBeans.isCanUpload()) {
            if (uploadBeans.getState() == UploadState.UPLOAD_SUCCESS) {
                uploadBeans.setState(UploadState.UPLOAD_SUCCESS);
            } else {

                uploadBeans.setState(UploadState.UPLOAD_FAIL);
            }
        }
        return uploadBeans;
    }

    /**
     * 清除上传工具
     */
    public static void clearUpdateBeans(List<UploadBean> uploadBeans) {
        // Calls clear only on uploaders of uploadable beans. The Uploader reference itself stays
        // on each bean.
        for (UploadBean bean : uploadBeans) {
            if (bean.isCanUpload()) {
                Uploader uploader = bean.getUploader();
                if (uploader != null) {
                    uploader.clear();
                }
            }
        }
    }
}
