package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户简介, 随 UserDetailInfo 一起打包; 没有调用方读写它的内容.
 */
public class UserInfoIntroduce implements Parcelable {
    public UserInfoIntroduce() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfoIntroduce> CREATOR = new Creator<UserInfoIntroduce>() {
        @Override
        public UserInfoIntroduce createFromParcel(Parcel source) {
            return new UserInfoIntroduce();
        }

        @Override
        public UserInfoIntroduce[] newArray(int size) {
            return new UserInfoIntroduce[size];
        }
    };
}
