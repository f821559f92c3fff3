/*
 * Runs the upload of a single file and broadcasts state changes to registered listeners.
 * startUpload sets the state to UPLOADING and runs an async task from UploadFileManager. The task
 * reports back through an internal callback, which records the first result and sets
 * UPLOAD_SUCCESS, or sets UPLOAD_FAIL on failure or cancel. Every state change goes through
 * updateState, which notifies each listener with the new state and the current result.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import com.lorvalix.ezagriculture.discern.inter.OnUpLoadStateListener;
import com.lorvalix.ezagriculture.discern.manager.UploadFileManager;
import com.lorvalix.ezagriculture.discern.network.UploadFileAsyncTask;
import com.lorvalix.ezagriculture.discern.upload.OnUploadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件上传器
 *
 * @param <T> 上传结果
 */
public class Uploader<T> {
    //上传任务
    private UploadFileAsyncTask mUploadFileAsyncTask;
    //上传文件路径
    private String mFilePath;
    //回调
    private List<OnUpLoadStateListener> mOnUpLoadListeners;
    //上传状态
    private UploadState mState;
    //上传结果
    private T mUploadResult;
    //上传回调
    private OnUploadListener mUploadFileInterface = new OnUploadListener<T>() {
        @Override
        public void onSuccess(List<String> localFiles, List<T> result) {
            // Takes the first element because only one file path is submitted; an empty result
            // list would throw here.
            mUploadResult = result.get(0);
            updateState(UploadState.UPLOAD_SUCCESS);
        }

        @Override
        public void onFail(List<String> fails) {
            updateState(UploadState.UPLOAD_FAIL);
        }

        @Override
        public void onCancel(List<String> fails) {
            updateState(UploadState.UPLOAD_FAIL);
        }
    };


    public Uploader(String filePath) {
        mOnUpLoadListeners = new ArrayList<>();
        mState = UploadState.DEFAULT;
        mFilePath = filePath;
    }

    public void startUpload() {
        // A successful upload is not repeated; from any other state, including UPLOADING, a new
        // task is created and replaces the stored one.
        if (getState() != UploadState.UPLOAD_SUCCESS) {
            // The state is set before the task starts, so listeners see UPLOADING before any
            // callback from the task can arrive.
            updateState(UploadState.UPLOADING);
            mUploadFileAsyncTask = UploadFileManager.uploadZoomFile(Collections.singletonList(mFilePath), mUploadFileInterface);
            mUploadFileAsyncTask.execute();
        }
    }

    public void cancelUpload() {
        if (mUploadFileAsyncTask != null) {
            mUploadFileAsyncTask.cancel(true);
        }
        // The state becomes UPLOAD_FAIL even when no task was ever started.
        updateState(UploadState.UPLOAD_FAIL);
    }

    public UploadState getState() {
        return mState;
    }

    //更新状态
    private void updateState(UploadState state) {
        mState = state;
        // The result passed along is null until a success has been recorded, and it stays set
        // after that for any later state change.
        notifyOnUpLoadListener(getState(), mUploadResult);
    }

    //回调
    private void notifyOnUpLoadListener(UploadState state, T uploadResult) {
        for (OnUpLoadStateListener listener : mOnUpLoadListeners) {
            listener.OnUpLoad(state, uploadResult);
        }
    }

    public void registerOnUpLoadListener(OnUpLoadStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each notification once.
        if (listener != null && !mOnUpLoadListeners.contains(listener)) {
            mOnUpLoadListeners.add(listener);
        }
    }

    public void unRegisterOnUpLoadListener(OnUpLoadStateListener listener) {
        mOnUpLoadListeners.remove(listener);
    }

    public void clear() {
        if (mState == UploadState.UPLOADING) {
            // Cancelling before clearing lets the listeners still registered receive the
            // UPLOAD_FAIL notification before the list is emptied.
            cancelUpload();
        }
        mOnUpLoadListeners.clear();
    }
}
