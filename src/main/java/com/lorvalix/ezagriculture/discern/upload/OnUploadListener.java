package com.lorvalix.ezagriculture.discern.upload;

import java.util.List;

/**
 * 上传文件
 */
public interface OnUploadListener<T> {
    /**
     * 成功回调
     */
    void onSuccess(List<String> succeedPaths, List<T> succeedResults);

    /**
     * 失败回调
     */
    void onFail(List<String> failedPaths);

    /**
     * 取消回调
     */
    void onCancel(List<String> succeedPaths);


}
