package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传一个文件的结果 (resources/upload/image): url 是文件地址, fileToken 和 fileName 用于之后补传原图.
 * 随 UploadBean 一起打包 (Parcelable), 也作为 JSON 请求体发回服务器.
 */
public class UploadResult implements Parcelable {
    private String url;
    private String fileToken;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public UploadResult() {
    }

    protected UploadResult(Parcel in) {
        url = in.readString();
        fileToken = in.readString();
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fileToken);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadResult> CREATOR = new Creator<UploadResult>() {
        @Override
        public UploadResult createFromParcel(Parcel source) {
            return new UploadResult(source);
        }

        @Override
        public UploadResult[] newArray(int size) {
            return new UploadResult[size];
        }
    };
}
