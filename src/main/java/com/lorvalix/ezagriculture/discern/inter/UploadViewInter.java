/*
 * Contract for an image view whose upload state can be set and read back, with its image given as
 * a URL or local path.
 */
package com.lorvalix.ezagriculture.discern.inter;

import com.lorvalix.ezagriculture.discern.network.bean.UploadState;

/**
 * 可显示上传状态的图片控件
 */
public interface UploadViewInter {
    void setState(UploadState state);

    UploadState getState();

    /**
     * @param url 图片地址或本地路径
     */
    void setImage(String url);
}
