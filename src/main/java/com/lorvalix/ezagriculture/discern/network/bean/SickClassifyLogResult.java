/*
 * Holds one plant diagnosis record as exchanged with the server: who submitted it, where, which
 * pictures, the plant the user picked, and the list of scored candidate results. Apart from
 * getters and setters it implements Parcelable, so a record can be passed between Android
 * components. writeToParcel and the Parcel constructor must visit the fields in the same order
 * with matching write and read calls, because the parcel carries no field names. List elements and
 * the user go through Parcel's own value and Parcelable writing, so their classes must be types
 * Parcel can write.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交给服务器的 诊断结果
 */
public class SickClassifyLogResult implements Parcelable {
    //id
    private Long id;
    //用户id
    private Long userId;
    //分析图片链接
    private String pictures;
    //用户手动选择的植物
    private String userSelect;
    //用户openId
    private String openId;
    //区划代码
    private String code;
    //创建时间
    private long creationTime;
    //经度
    private Double longitude;
    //纬度
    private Double latitude;
    //植物名称
    private String plantName;

    private String title;

    /**
     * Has a getter but no setter; in the shown code it is set only when read from a parcel, and
     * otherwise stays 0.
     */
    private int distance;

    private int viewCount;

    private List<HblPage> classifyLogs;
    //分类结果
    private List<SickClassifyLogResultDetail> resultDetails;

    private List<PictureInfo> pictureList;

    private String regionCode;

    private String regionFullName;

    private User user;

    /**
     * Used when only the user's plant choice is known; all other reference fields start null and
     * the numeric primitives 0.
     */
    public SickClassifyLogResult(String userSelect) {
        this.userSelect = userSelect;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getUserSelect() {
        return userSelect;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public SickClassifyLogResult setUserSelect(String userSelect) {
        this.userSelect = userSelect;
        return this;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public List<HblPage> getClassifyLogs() {
        return classifyLogs;
    }

    public void setClassifyLogs(List<HblPage> classifyLogs) {
        this.classifyLogs = classifyLogs;
    }

    public List<SickClassifyLogResultDetail> getResultDetails() {
        return resultDetails;
    }

    public void setResultDetails(List<SickClassifyLogResultDetail> resultDetails) {
        this.resultDetails = resultDetails;
    }

    public List<PictureInfo> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureInfo> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public String toString() {
        // Prints the fields from id through resultDetails; title, distance, viewCount,
        // pictureList, the region fields and user are not included.
        return "SickClassifyLogResult{" +
                "id=" + id +
                ", userId=" + userId +
                ", pictures='" + pictures + '\'' +
                ", userSelect='" + userSelect + '\'' +
                ", openId='" + openId + '\'' +
                ", code='" + code + '\'' +
                ", creationTime=" + creationTime +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", plantName='" + plantName + '\'' +
                ", classifyLogs=" + classifyLogs +
                ", resultDetails=" + resultDetails +
                '}';
    }

    /**
     * No-argument constructor, leaving every field at its default.
     */
    public SickClassifyLogResult() {
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionFullName() {
        return regionFullName;
    }

    public void setRegionFullName(String regionFullName) {
        this.regionFullName = regionFullName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistance() {
        return distance;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long and Double go through writeValue, which records a type tag and so keeps null;
        // writeLong and writeInt are used only for primitive fields.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeString(this.pictures);
        dest.writeString(this.userSelect);
        dest.writeString(this.openId);
        dest.writeString(this.code);
        dest.writeLong(this.creationTime);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeString(this.plantName);
        // The order here differs from declaration order: distance follows plantName and title
        // comes last. The Parcel constructor repeats exactly this order.
        dest.writeInt(this.distance);
        dest.writeList(this.classifyLogs);
        dest.writeList(this.resultDetails);
        dest.writeList(this.pictureList);
        dest.writeString(this.regionCode);
        dest.writeString(this.regionFullName);
        dest.writeInt(viewCount);
        // The user is written through its own writeToParcel; a null user is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.title);
    }

    protected SickClassifyLogResult(Parcel in) {
        // Reads must mirror writeToParcel call for call; swapping two reads of the same kind, such
        // as regionCode and regionFullName, would silently put values in the wrong fields rather
        // than fail.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.pictures = in.readString();
        this.userSelect = in.readString();
        this.openId = in.readString();
        this.code = in.readString();
        this.creationTime = in.readLong();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.plantName = in.readString();
        this.distance = in.readInt();
        // A fresh ArrayList is created before each readList because readList fills an existing
        // list; a list written as null therefore comes back empty rather than null.
        this.classifyLogs = new ArrayList<HblPage>();
        in.readList(this.classifyLogs, HblPage.class.getClassLoader());
        this.resultDetails = new ArrayList<SickClassifyLogResultDetail>();
        in.readList(this.resultDetails, SickClassifyLogResultDetail.class.getClassLoader());
        this.pictureList = new ArrayList<PictureInfo>();
        in.readList(this.pictureList, PictureInfo.class.getClassLoader());
        this.regionCode = in.readString();
        this.regionFullName = in.readString();
        this.viewCount = in.readInt();
        // Passes User's class loader so User.CREATOR can be found when the parcel is read in
        // another component.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.title = in.readString();

    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    /**
     * Android rebuilds instances from a parcel through this required public static field;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<SickClassifyLogResult> CREATOR = new Parcelable.Creator<SickClassifyLogResult>() {
        @Override
        public SickClassifyLogResult createFromParcel(Parcel source) {
            return new SickClassifyLogResult(source);
        }

        @Override
        public SickClassifyLogResult[] newArray(int size) {
            return new SickClassifyLogResult[size];
        }
    };
}
