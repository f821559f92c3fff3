/*
 * Describes one picture: its thumbnail, default and source paths, the ImageViewInfo display state,
 * recognition results and a handling mode. It can travel in a Parcel, but only the paths, display
 * state and mode are parcelled. identificationInfos is not, so a copy read from a Parcel has it
 * null.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PictureBean implements Parcelable {

    /**
     * Sent with writeSerializable, which works because every Java enum is Serializable.
     */
    public enum HANDLE_TYPE {
        ALL, //出来识别和编辑
        NO_PICTURE_RECOGNITION // 只处理编辑  ，不处理识别
    }

    private String thumbnailPath;  //缩略图地址

    private String defaultPath; //这个是推荐地址或者是网络地址

    private String sourcePath;   //原图地址

    private ImageViewInfo imageViewInfo;//图片当前ImageView的显示状态(位置缩放裁剪等等)

    private List<IdentificationInfo> identificationInfos;//图片识别结果的信息

    private HANDLE_TYPE mHandleType; //处理图片时候需要的桥梁


    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public void setDefaultPath(String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public ImageViewInfo getImageViewInfo() {
        return imageViewInfo;
    }

    public void setImageViewInfo(ImageViewInfo imageViewInfo) {
        this.imageViewInfo = imageViewInfo;
    }

    public List<IdentificationInfo> getIdentificationInfos() {
        return identificationInfos;
    }

    public void setIdentificationInfo(List<IdentificationInfo> identificationInfos) {
        this.identificationInfos = identificationInfos;
    }

    public HANDLE_TYPE getHandleType() {
        return mHandleType;
    }

    public void setHandleType(HANDLE_TYPE mHandleType) {
        this.mHandleType = mHandleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is thumbnail, default, source, view info, then handle type.
        // createFromParcel reads back in that order, so edit both together.
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.defaultPath);
        dest.writeString(this.sourcePath);
        // A null imageViewInfo is written as null and read back as null.
        dest.writeParcelable(this.imageViewInfo, flags);
        // A null handle type round-trips as null, and the cast in createFromParcel accepts it.
        dest.writeSerializable(this.mHandleType);
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            // Built through the no-argument constructor and setters, so identificationInfos stays
            // null.
            PictureBean item = new PictureBean();
            item.setThumbnailPath(source.readString());
            item.setDefaultPath(source.readString());
            item.setSourcePath(source.readString());
            item.setImageViewInfo(source.readParcelable(ImageViewInfo.class.getClassLoader()));
            item.setHandleType((HANDLE_TYPE) source.readSerializable());
            return item;
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    @Override
    public String toString() {
        // Includes imageViewInfo, which has no toString of its own and prints in the default
        // Object form.
        return "PictureBean{" +
                "thumbnailPath='" + thumbnailPath + '\'' +
                ", defaultPath='" + defaultPath + '\'' +
                ", sourcePath='" + sourcePath + '\'' +
                ", imageViewInfo=" + imageViewInfo +
                ", identificationInfos=" + identificationInfos +
                ", mHandleType=" + mHandleType +
                '}';
    }
}
