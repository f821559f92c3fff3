/*
 * Tracks one local file queued for upload: its path, its current upload state, the server's result
 * once done, and whether uploading is allowed. The bean is Parcelable, but only the state, path,
 * result and can-upload flag are written. The attached Uploader is not written, so a copy rebuilt
 * from a parcel has a null uploader.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadBean implements Parcelable {
    //上传状态
    private UploadState state = UploadState.DEFAULT;
    //上传文件存储路径
    private String filePath;
    //文件上传结果
    private UploadResult uploadResult;
    //标记是否可以上传
    private boolean isCanUpload = true;

    /**
     * Not parceled; holds the live uploader object, if one was set.
     */
    private Uploader uploader;

    protected UploadBean(Parcel in) {
        // Replaces the field default DEFAULT with whatever state was written; a state written as
        // null reads back as null.
        this.state = in.readParcelable(UploadState.class.getClassLoader());
        this.filePath = in.readString();
        this.uploadResult = in.readParcelable(UploadResult.class.getClassLoader());
        // The can-upload flag travels as one byte, 1 for true and 0 for false.
        this.isCanUpload = in.readByte() != 0;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    /**
     * state starts at DEFAULT and isCanUpload at true; uploadResult and uploader stay null until
     * set.
     */
    public UploadBean(String filePath) {
        this.filePath = filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public UploadResult getUploadResult() {
        return uploadResult;
    }

    public void setUploadResult(UploadResult uploadResult) {
        this.uploadResult = uploadResult;
    }

    public boolean isCanUpload() {
        return isCanUpload;
    }

    public void setIsCanUpload(boolean isCanUpload) {
        this.isCanUpload = isCanUpload;
    }

    public Uploader getUploader() {
        return uploader;
    }

    public void setUploader(Uploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.state, flags);
        dest.writeString(this.filePath);
        dest.writeParcelable(this.uploadResult, flags);
        dest.writeByte(this.isCanUpload ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadBean> CREATOR = new Parcelable.Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel source) {
            return new UploadBean(source);
        }

        @Override
        public UploadBean[] newArray(int size) {
            return new UploadBean[size];
        }
    };
}
