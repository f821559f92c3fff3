package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 一张识别图片的地址: 缩略图, 大图和原图, 以及它的识别结果. identificationInfo 不进 Parcel (同 PictureBean).
 */
public class PictureInfo implements Parcelable {
    private String thumbnailLoadingUrl;
    private String largeUrl;
    private String sourceUrl;
    private List<IdentificationInfo> identificationInfo;

    public String getThumbnailLoadingUrl() {
        return thumbnailLoadingUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public List<IdentificationInfo> getIdentificationInfo() {
        return identificationInfo;
    }

    protected PictureInfo(Parcel in) {
        thumbnailLoadingUrl = in.readString();
        largeUrl = in.readString();
        sourceUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailLoadingUrl);
        dest.writeString(largeUrl);
        dest.writeString(sourceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
        @Override
        public PictureInfo createFromParcel(Parcel source) {
            return new PictureInfo(source);
        }

        @Override
        public PictureInfo[] newArray(int size) {
            return new PictureInfo[size];
        }
    };
}
