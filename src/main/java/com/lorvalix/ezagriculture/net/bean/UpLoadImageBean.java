/*
 * A mutable holder for one upload slot: a local File, fjImage and an image URL. Each is set and
 * read on its own, and no rule here ties them together, so any of the three can be null.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.File;

/**
 * 上传图片格子里的一项: 本地文件或网络地址, 上传后得到的附件 id.
 */
public class UpLoadImageBean {
    private File file;
    private String fjImage;
    private String imageUrl;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFjImage() {
        return fjImage;
    }

    public void setFjImage(String fjImage) {
        this.fjImage = fjImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
