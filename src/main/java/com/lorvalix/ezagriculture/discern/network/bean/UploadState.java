/*
 * Lists the lifecycle states of a file upload and parcels each state as its ordinal, which is also
 * how it is read back.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public enum UploadState implements Parcelable {
    //默认状态
    DEFAULT,
    //正在上传
    UPLOADING,
    //上传失败
    UPLOAD_FAIL,
    //上传成功
    UPLOAD_SUCCESS,
    //删除
    DELETE;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UploadState> CREATOR = new Creator<UploadState>() {
        @Override
        public UploadState createFromParcel(Parcel in) {
            // Reads back by ordinal, so reordering or inserting constants changes what stored
            // parcels decode to; an out-of-range int throws ArrayIndexOutOfBoundsException.
            return UploadState.values()[in.readInt()];
        }

        @Override
        public UploadState[] newArray(int size) {
            return new UploadState[size];
        }
    };
}
