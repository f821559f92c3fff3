/*
 * Holds one user's profile as a Parcelable bean: contact and avatar strings, region, activity
 * counts, timestamps, follow relations and a nested UserInfoIntroduce. Fields start at non-null
 * defaults (empty strings, zero counts, -1 for id and times), so a freshly built instance reads as
 * a blank profile rather than a set of nulls. Crossing a process or component boundary takes two
 * paths that must stay aligned: writeToParcel writes 32 values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Identity for equals
 * and hashCode rests on id alone, and toString prints only id and nickname.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailInfo implements Parcelable {
    /**
     * Primitive int with no setter, so in this class it gets a value only from the Parcel
     * constructor; it is written and read last in the parcel stream.
     */
    private int votedCount;//投票数

    public int getVotedCount() {
        return votedCount;
    }

    /**
     * Starts at -1 rather than null, so two freshly built instances both hold -1 and compare equal
     * under equals.
     */
    private Long id = -1l;

    /**
     * Each field below is paired with a key string made of a shared prefix plus the field name;
     * nothing in this class reads these keys.
     */
    public static final String ID = "cn.aiplants.doctor.id";

    private String mobile = "";

    public static final String MOBILE = "cn.aiplants.doctor.mobile";

    private String nickname = "";

    public static final String NICKNAME = "cn.aiplants.doctor.nickname";

    private String avatar = "";

    public static final String AVATAR = "cn.aiplants.doctor.avatar";

    private String lookAvatar = "";

    public static final String LOOK_AVATAR = "cn.aiplants.doctor.lookAvatar";

    private Integer gender = 0;

    public static final String GENDER = "cn.aiplants.doctor.gender";

    private String regionCode = "";

    public static final String REGION_CODE = "cn.aiplants.doctor.regionCode";

    private Integer questionCount = 0;

    public static final String QUESTION_COUNT = "cn.aiplants.doctor.questionCount";

    private Integer answerCount = 0;

    public static final String ANSWER_COUNT = "cn.aiplants.doctor.answerCount";

    private Integer adoptedCount = 0;

    public static final String ADOPTED_COUNT = "cn.aiplants.doctor.adoptedCount";

    private Integer diaryCount = 0;

    public static final String DIARY_COUNT = "cn.aiplants.doctor.diaryCount";

    /**
     * Primitive with no key constant, defaulting to 0; it goes through readInt/writeInt rather
     * than readValue/writeValue, so it cannot carry null.
     */
    private int classifyResultCount;

    @SerializedName("timelineCount")
    @Expose
    private Integer gardenCount = 0;

    public static final String GARDEN_COUNT = "cn.aiplants.doctor.gardenCount";

    private Integer type = 0;

    public static final String TYPE = "cn.aiplants.doctor.type";

    private Integer honor = 0;

    public static final String HONOR = "cn.aiplants.doctor.honor";

    /**
     * Boxed like the other Boolean and Integer fields, which are parcelled with
     * writeValue/readValue so a null assigned through a setter survives the round trip.
     */
    private Boolean locked = false;

    public static final String LOCKED = "cn.aiplants.doctor.locked";

    private String refreshToken = "";

    public static final String REFRESH_TOKEN = "cn.aiplants.doctor.refreshToken";

    /**
     * The three timestamp fields share the -1 default and are boxed Longs handled through
     * writeValue.
     */
    private Long creationTime = -1l;

    public static final String CREATION_TIME = "cn.aiplants.doctor.creationTime";

    private Long lastModifiedTime = -1l;

    public static final String LAST_MODIFIED_TIME = "cn.aiplants.doctor.lastModifiedTime";

    private Long lastLoginTime = -1l;

    public static final String LAST_LOGIN_TIME = "cn.aiplants.doctor.lastLoginTime";

    private Integer expertStatus = 0;

    public static final String EXPERT_STATUS = "cn.aiplants.doctor.expertStatus";

    private String regionFullName = "";

    public static final String REGION_FULL_NAME = "cn.aiplants.doctor.regionFullName";

    private String signature = "";

    public static final String SIGNATURE = "cn.aiplants.doctor.signature";

    /**
     * Stored as a boxed Boolean while its accessors take and return primitive boolean, so values
     * are boxed and unboxed at each call.
     */
    private Boolean avatarOrNickNameChanged = false;

    public static final String AVATAR_OR_NICKNAME_CHANGED = "cn.aiplants.doctor.avatarOrNickNameChanged";

    /**
     * Primitive long counters, separate from the boxed followCount; they use writeLong/readLong
     * and default to 0.
     */
    private long relationFollowCount;

    public static final String RELATION_FOLLOW_COUNT = "cn.aiplants.doctor.relationFollowCount";

    private long relationFollowerCount;

    public static final String RELATION_FOLLOWER_COUNT = "cn.aiplants.doctor.relationFollowerCount";

    private Integer followCount = 0;

    public static final String IDENTIFY_COUNT = "cn.aiplants.doctor.identifyCount";

    public static final String FOLLOW_COUNT = "cn.aiplants.doctor.followCount";

    private String expertDescription = "";

    public static final String EXPERT_DESCRIPTION = "cn.aiplants.doctor.expertDescription";

    /**
     * No initializer, so this stays null until set; writeParcelable and readParcelable carry that
     * null through the parcel.
     */
    private UserInfoIntroduce userInfoIntroduce;

    /**
     * The two relation flags have no key constants; both default to false.
     */
    private Boolean relationFollow = false;

    private Boolean relationFollower = false;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getLookAvatar() {
        return lookAvatar;
    }

    public void setLookAvatar(String lookAvatar) {
        this.lookAvatar = lookAvatar;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }

    public Integer getAdoptedCount() {
        return adoptedCount;
    }

    public void setAdoptedCount(Integer adoptedCount) {
        this.adoptedCount = adoptedCount;
    }

    public Integer getDiaryCount() {
        return diaryCount;
    }

    public void setDiaryCount(Integer diaryCount) {
        this.diaryCount = diaryCount;
    }

    public Integer getGardenCount() {
        return gardenCount;
    }

    public void setGardenCount(Integer gardenCount) {
        this.gardenCount = gardenCount;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHonor() {
        return honor;
    }

    public void setHonor(Integer honor) {
        this.honor = honor;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Integer getExpertStatus() {
        return expertStatus;
    }

    public void setExpertStatus(Integer expertStatus) {
        this.expertStatus = expertStatus;
    }

    public String getRegionFullName() {
        return regionFullName;
    }

    public void setRegionFullName(String regionFullName) {
        this.regionFullName = regionFullName;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public String getExpertDescription() {
        return expertDescription;
    }

    public void setExpertDescription(String expertDescription) {
        this.expertDescription = expertDescription;
    }

    /**
     * Unboxes the stored Boolean on each call; the setter boxes the primitive back into the field.
     */
    public boolean isAvatarOrNickNameChanged() {
        return avatarOrNickNameChanged;
    }

    public void setAvatarOrNickNameChanged(boolean avatarOrNickNameChanged) {
        this.avatarOrNickNameChanged = avatarOrNickNameChanged;
    }

    public UserInfoIntroduce getUserInfoIntroduce() {
        return userInfoIntroduce;
    }

    public void setUserInfoIntroduce(UserInfoIntroduce userInfoIntroduce) {
        this.userInfoIntroduce = userInfoIntroduce;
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

    public int getClassifyResultCount() {
        return classifyResultCount;
    }

    public void setClassifyResultCount(int classifyResultCount) {
        this.classifyResultCount = classifyResultCount;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal without touching id.
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a plain UserDetailInfo, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        UserDetailInfo that = (UserDetailInfo) o;

        // Only id decides equality: a user with id 5 and nickname "a" equals one with id 5 and
        // nickname "b", so collections keyed on these objects treat such pairs as one entry.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Includes only id and nickname, so log output built from this shows none of the other
        // fields.
        return "UserDetailInfo{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                '}';
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * one; field initializers still run, giving the blank defaults.
     */
    public UserDetailInfo() {
    }

    /**
     * Field initializers run first and then every field is overwritten from the parcel; each read
     * here must match the write at the same position in writeToParcel, or later values are read
     * from the wrong slots.
     */
    protected UserDetailInfo(Parcel in) {
        // readValue returns the boxed object (or null) that writeValue stored along with its type
        // tag; the cast must match the type written at the same position.
        id = (Long) in.readValue(Long.class.getClassLoader());
        mobile = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        lookAvatar = in.readString();
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        regionCode = in.readString();
        questionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        answerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        adoptedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        diaryCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Primitive read matching the writeInt for this field; switching only one side to
        // readValue/writeValue would misalign every field after it.
        classifyResultCount = in.readInt();
        gardenCount = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        honor = (Integer) in.readValue(Integer.class.getClassLoader());
        locked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        refreshToken = in.readString();
        creationTime = (Long) in.readValue(Long.class.getClassLoader());
        lastModifiedTime = (Long) in.readValue(Long.class.getClassLoader());
        lastLoginTime = (Long) in.readValue(Long.class.getClassLoader());
        expertStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        regionFullName = in.readString();
        signature = in.readString();
        avatarOrNickNameChanged = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Two longs read back to back, matching the two writeLong calls in writeToParcel.
        relationFollowCount = in.readLong();
        relationFollowerCount = in.readLong();
        followCount = (Integer) in.readValue(Integer.class.getClassLoader());
        expertDescription = in.readString();
        // Uses UserInfoIntroduce's class loader so the nested Parcelable's CREATOR can be found
        // when unparcelling.
        userInfoIntroduce = in.readParcelable(UserInfoIntroduce.class.getClassLoader());
        relationFollow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        relationFollower = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Last value in the stream; a new field added to writeToParcel must be read here at the
        // same position.
        votedCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout and must stay in step with the reads in the Parcel
        // constructor, one value per field, 32 in all.
        dest.writeValue(id);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(lookAvatar);
        dest.writeValue(gender);
        dest.writeString(regionCode);
        dest.writeValue(questionCount);
        dest.writeValue(answerCount);
        dest.writeValue(adoptedCount);
        dest.writeValue(diaryCount);
        dest.writeInt(classifyResultCount);
        dest.writeValue(gardenCount);
        dest.writeValue(type);
        dest.writeValue(honor);
        dest.writeValue(locked);
        dest.writeString(refreshToken);
        dest.writeValue(creationTime);
        dest.writeValue(lastModifiedTime);
        dest.writeValue(lastLoginTime);
        dest.writeValue(expertStatus);
        dest.writeString(regionFullName);
        dest.writeString(signature);
        dest.writeValue(avatarOrNickNameChanged);
        dest.writeLong(relationFollowCount);
        dest.writeLong(relationFollowerCount);
        dest.writeValue(followCount);
        dest.writeString(expertDescription);
        // Passes the caller's flags on to the nested object's own writeToParcel.
        dest.writeParcelable(userInfoIntroduce, flags);
        dest.writeValue(relationFollow);
        dest.writeValue(relationFollower);
        dest.writeInt(votedCount);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so its name
     * and modifiers cannot change.
     */
    public static final Parcelable.Creator<UserDetailInfo> CREATOR = new Parcelable.Creator<UserDetailInfo>() {
        @Override
        public UserDetailInfo createFromParcel(Parcel in) {
            return new UserDetailInfo(in);
        }

        @Override
        public UserDetailInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill when
            // unparcelling arrays of this type.
            return new UserDetailInfo[size];
        }
    };
}
