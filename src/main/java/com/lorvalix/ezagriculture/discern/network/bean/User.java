/*
 * Holds a user profile as sent by the server: identity, nickname, avatar, gender, role type,
 * honor, follow relations and counts. The integer codes for role type and honor kind are public
 * constants here. The class is Parcelable; writeToParcel and the Parcel constructor share one
 * field order, which differs from declaration order, so the two must be changed together.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    public static final String UID = "guagua.networklib.bean.nest.userId";

    //普通用户
    public static final int TYPE_NORMAL = 1;
    //农技专家
    public static final int TYPE_EXPERT = 2;
    //管理员
    public static final int TYPE_ADMIN = 3;


    //获得荣誉总量
    public static final int HONOR_TOTAL = 1;

    //月荣誉
    public static final int HONOR_MONTH = 2;

    //当前用户的荣誉
    private Integer honor;

    //当前用户类型
    private int type;

    //id
    private long id;
    //nick
    private String nickname;
    //头像
    private String avatar;
    //0：未知
    //1：男
    //2：女
    private int gender;

    //签名
    private String signature;

    //当前用户是否关注我
    private Boolean relationFollow;

    //我是否关注当前用户
    private Boolean relationFollower;

    //关注的人的数量
    private long relationFollowCount;

    //粉丝数量
    private long relationFollowerCount;

    /**
     * votedCount and adoptedCount are plain int counters, parceled right after the follow counts.
     */
    private int votedCount;

    private int adoptedCount;


    /**
     * id is a primitive long, so an unset id reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * No range check is made, so any int passed to setGender is returned unchanged, even one
     * outside the 0 to 2 codes.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Compared against TYPE_NORMAL, TYPE_EXPERT and TYPE_ADMIN (1, 2, 3); setType does not check
     * the range, and a new User holds 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Boxed, so null means no honor value was set, unlike the primitive counters.
     */
    public Integer getHonor() {
        return honor;
    }

    public void setHonor(Integer honor) {
        this.honor = honor;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * A boxed Boolean gives three states: true, false, or null when the relation was never set.
     */
    public Boolean getRelationFollow() {
        return relationFollow;
    }

    public void setRelationFollow(Boolean relationFollow) {
        this.relationFollow = relationFollow;
    }

    public Boolean getRelationFollower() {
        return relationFollower;
    }

    public void setRelationFollower(Boolean relationFollower) {
        this.relationFollower = relationFollower;
    }

    public long getRelationFollowCount() {
        return relationFollowCount;
    }

    public void setRelationFollowCount(long relationFollowCount) {
        this.relationFollowCount = relationFollowCount;
    }

    public long getRelationFollowerCount() {
        return relationFollowerCount;
    }

    public void setRelationFollowerCount(long relationFollowerCount) {
        this.relationFollowerCount = relationFollowerCount;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public void setVotedCount(int votedCount) {
        this.votedCount = votedCount;
    }

    public int getAdoptedCount() {
        return adoptedCount;
    }

    public void setAdoptedCount(int adoptedCount) {
        this.adoptedCount = adoptedCount;
    }

    @Override
    public String toString() {
        // Prints only id, nickname, avatar, gender and type; signature, honor, relation fields and
        // counts are left out.
        return "User{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives use writeLong and writeInt, while honor and the two relation flags use
        // writeValue so that null survives the round trip.
        dest.writeLong(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.signature);
        dest.writeInt(this.gender);
        dest.writeInt(this.type);
        dest.writeValue(this.honor);
        dest.writeValue(this.relationFollow);
        dest.writeValue(this.relationFollower);
        dest.writeLong(this.relationFollowCount);
        dest.writeLong(this.relationFollowerCount);
        dest.writeInt(this.votedCount);
        dest.writeInt(this.adoptedCount);
    }

    /**
     * Leaves all fields at their defaults: id and counts 0, type 0 (matching none of the TYPE_
     * constants), strings and boxed values null.
     */
    public User() {
    }

    /**
     * Reads in exactly the writeToParcel order; moving gender after type in only one of the two
     * methods would swap the gender and role type values without any error.
     */
    protected User(Parcel in) {
        this.id = in.readLong();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.signature = in.readString();
        this.gender = in.readInt();
        this.type = in.readInt();
        // Each cast matches the boxed type written at this position; if the read order drifts from
        // the write order, a cast here can fail with ClassCastException.
        this.honor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.relationFollow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.relationFollower = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.relationFollowCount = in.readLong();
        this.relationFollowerCount = in.readLong();
        this.votedCount = in.readInt();
        this.adoptedCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readParcelable, as used for the user inside SickClassifyLogResult, rebuilds a User
     * through this public static CREATOR.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
