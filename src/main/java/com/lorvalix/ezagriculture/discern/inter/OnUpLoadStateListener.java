package com.lorvalix.ezagriculture.discern.inter;

import com.lorvalix.ezagriculture.discern.network.bean.UploadState;

/**
 * 上传状态监听
 *
 * @param <T> 上传结果
 */
public interface OnUpLoadStateListener<T> {
    /**
     * @param state  当前上传状态
     * @param result 最近一次成功的上传结果，可能为 null
     */
    void OnUpLoad(UploadState state, T result);
}
