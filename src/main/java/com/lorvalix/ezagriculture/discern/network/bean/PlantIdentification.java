/*
 * Holds one candidate name from a plant identification: its vote count, the current user's vote,
 * the editor and discussion flags, a FLAG_* byte and the attached users. It can travel in a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 植物识别的结果信息显示
 */
public class PlantIdentification implements Parcelable {

    /**
     * A fresh object has flag 0, which matches none of these constants until setFlag is called or
     * a Parcel supplies a value.
     */
    public final static byte FLAG_DEFAULT = 1;
    public final static byte FLAG_CORRECT = 2;
    public final static byte FLAG_CORRECT2 = 3;//正确答案出现在第二位

    private long id;
    private String name;
    private long votes;
    private boolean vote;//判断该用户是否投过票
    private boolean authority;//判断该用户是否是编辑
    private boolean publishBefore;//判断该用户是否发表过该问题的讨论
    private byte flag;//标志位，取值见 FLAG_* 常量
    private List<UserDetailInfo> users; //多个用户

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVotes() {
        return votes;
    }

    public void setVotes(long votes) {
        this.votes = votes;
    }

    public boolean isVote() {
        return vote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public boolean isPublishBefore() {
        return publishBefore;
    }

    public void setPublishBefore(boolean publishBefore) {
        this.publishBefore = publishBefore;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public List<UserDetailInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserDetailInfo> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.votes);
        // Each boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.vote ? (byte) 1 : (byte) 0);
        dest.writeByte(this.authority ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publishBefore ? (byte) 1 : (byte) 0);
        // flag is copied as a raw byte, so a value outside 1 to 3 survives unchanged.
        dest.writeByte(this.flag);
        // users is written last. writeList writes each element according to its type, so the items
        // must be of a kind Parcel can write.
        dest.writeList(this.users);
    }

    public PlantIdentification() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later read.
     */
    protected PlantIdentification(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.votes = in.readLong();
        this.vote = in.readByte() != 0;
        this.authority = in.readByte() != 0;
        this.publishBefore = in.readByte() != 0;
        this.flag = in.readByte();
        // users always becomes a new ArrayList, which readList then fills using UserDetailInfo's
        // class loader for the elements.
        this.users = new ArrayList<UserDetailInfo>();
        in.readList(this.users, UserDetailInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlantIdentification> CREATOR = new Parcelable.Creator<PlantIdentification>() {
        @Override
        public PlantIdentification createFromParcel(Parcel source) {
            return new PlantIdentification(source);
        }

        @Override
        public PlantIdentification[] newArray(int size) {
            return new PlantIdentification[size];
        }
    };
}
