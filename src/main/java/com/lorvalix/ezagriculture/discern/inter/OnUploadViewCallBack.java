package com.lorvalix.ezagriculture.discern.inter;

/**
 * 上传图片控件的操作回调
 */
public interface OnUploadViewCallBack {
    /**
     * 重新上传
     */
    void onRestart();

    /**
     * 删除（取消上传）
     */
    void onCancel();
}
