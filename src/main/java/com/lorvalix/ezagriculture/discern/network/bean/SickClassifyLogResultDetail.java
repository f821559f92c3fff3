/*
 * Holds one scored candidate from a diagnosis result: plant name, likelihood score, a related
 * picture, and an encyclopedia link with a summary, plus a UI flag for showing a share button. It
 * is Parcelable; the parcel constructor and writeToParcel keep the same field order, and several
 * setters return this so a detail can be built by chaining.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交给服务器的 诊断结果
 */
public class SickClassifyLogResultDetail implements Parcelable {
    //主键
    private Long id;
    //植物诊断结果表id
    private Long resultId;
    //植物名称
    private String name;
    //可能性评分
    private Float score;
    //相关病害图片链接
    private PictureInfo pictureInfo;
    //百科链接
    private String url;
    //百科简介
    private String description;

    //分享按钮是否显示 默认显示
    private boolean shareButtonVisible = true;

    /**
     * Leaves shareButtonVisible true and every other field null.
     */
    public SickClassifyLogResultDetail() {
    }

    protected SickClassifyLogResultDetail(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        resultId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        // The nullable Float score is read with readValue, so a missing score comes back as null
        // instead of 0.
        score = (Float) in.readValue(Float.class.getClassLoader());
        pictureInfo = in.readParcelable(PictureInfo.class.getClassLoader());
        url = in.readString();
        description = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        shareButtonVisible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(resultId);
        dest.writeString(name);
        dest.writeValue(score);
        // The picture is written through its own writeToParcel, so PictureInfo must be Parcelable.
        dest.writeParcelable(pictureInfo, flags);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeByte((byte) (shareButtonVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SickClassifyLogResultDetail> CREATOR = new Creator<SickClassifyLogResultDetail>() {
        @Override
        public SickClassifyLogResultDetail createFromParcel(Parcel source) {
            return new SickClassifyLogResultDetail(source);
        }

        @Override
        public SickClassifyLogResultDetail[] newArray(int size) {
            return new SickClassifyLogResultDetail[size];
        }
    };

    public Long getId() {
        return id;
    }

    /**
     * Returns this for chaining, for example new
     * SickClassifyLogResultDetail().setId(1L).setName(name).setScore(0.9f).
     */
    public SickClassifyLogResultDetail setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getResultId() {
        return resultId;
    }

    public SickClassifyLogResultDetail setResultId(Long resultId) {
        this.resultId = resultId;
        return this;
    }

    public boolean isShareButtonVisible() {
        return shareButtonVisible;
    }

    public void setShareButtonVisible(boolean shareButtonVisible) {
        this.shareButtonVisible = shareButtonVisible;
    }

    public String getName() {
        return name;
    }

    public SickClassifyLogResultDetail setName(String name) {
        this.name = name;
        return this;
    }

    public Float getScore() {
        return score;
    }

    public SickClassifyLogResultDetail setScore(Float score) {
        this.score = score;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * pictureInfo, url and description have getters only; in the shown code they are filled only
     * from a parcel.
     */
    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Prints every data field but not shareButtonVisible.
        return "SickClassifyLogResultDetail{" +
                "id=" + id +
                ", resultId=" + resultId +
                ", name='" + name + '\'' +
                ", score=" + score +
                ", pictureInfo=" + pictureInfo +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
