/*
 * Keeps the signed-in account in memory and mirrors it into the private "user_store"
 * SharedPreferences file. The constructor loads any saved identity, profile details and favorite
 * plant list into fresh objects. Each put method replaces one field and then stages the whole
 * state into one shared editor. save applies the staged edits and clear wipes the file. Staging
 * and writing are separate steps, so a caller must call save after a put for the change to reach
 * storage. A null context leaves every field null, so each method returns early or returns null.
 */
package com.lorvalix.ezagriculture.discern.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvalix.ezagriculture.discern.network.GsonHolder;
import com.lorvalix.ezagriculture.discern.network.bean.Plant;
import com.lorvalix.ezagriculture.discern.network.bean.UserDetailInfo;
import com.lorvalix.ezagriculture.discern.network.bean.UserIdentityInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用户身份、个人详情持久化
 */

public class AccountStore implements Store {
    /**
     * Fallbacks that load returns for keys that were never written, so a missing value reads as 0,
     * an empty string or false instead of failing.
     */
    private static final long DEFAULT_LONG = 0L;
    private static final String DEFAULT_STRING = "";
    private static final int DEFAULT_INT = 0;
    private static final boolean DEFAULT_BOOLEAN = false;

    /**
     * Created empty in the constructor and filled in place by load; load writes into these objects
     * rather than creating new ones, so they must exist before it runs.
     */
    private UserDetailInfo userDetailInfo;
    private UserIdentityInfo userIdentityInfo;
    /**
     * Stays null until load parses a saved list or putFavoritePlants sets one.
     */
    private List<Plant> favoritePlants;

    /**
     * 默认 SharedPreferences
     */
    private SharedPreferences mSharedPreferences;
    /**
     * 默认编辑器
     */
    private SharedPreferences.Editor mEditor;

    /**
     * The favorite list is kept as Gson JSON under this single string key.
     */
    private static final String KEY_FAVORITE_PLANTS = "favorite_plants";
    /**
     * Holds 1 when the profile block was written and 0 otherwise; put writes the same key by its
     * literal name.
     */
    private static final String HAVE_DETAIL = "have_detail";

    /**
     * Builds the empty holders, opens the file and reads the previous state back, in that order,
     * because load writes into the holders.
     */
    public AccountStore(Context context) {
        // Without a context no file or editor is opened, so put, load, save and clear all return
        // early on their null checks.
        if (context == null) {
            return;
        }
        userIdentityInfo = new UserIdentityInfo();
        userDetailInfo = new UserDetailInfo();

        // 共享首选项配置文件名
        mSharedPreferences = context.getSharedPreferences("user_store", Context.MODE_PRIVATE);
        // One editor is kept for the life of the store, so edits from successive put calls build
        // up until save applies them together.
        mEditor = mSharedPreferences.edit();
        load();
    }

    public UserDetailInfo getUserDetailInfo() {
        return userDetailInfo;
    }

    /**
     * A null argument only drops the in-memory value and skips put, so the stored profile stays on
     * disk until a later put rewrites it.
     */
    public void putUserDetailInfo(UserDetailInfo userDetailInfo) {
        this.userDetailInfo = userDetailInfo;
        if (this.userDetailInfo != null) {
            put();
        }
    }

    public UserIdentityInfo getUserIdentityInfo() {
        return userIdentityInfo;
    }

    /**
     * Same as the profile setter: passing null drops the in-memory identity but stages nothing.
     */
    public void putUserIdentityInfo(UserIdentityInfo userIdentityInfo) {
        this.userIdentityInfo = userIdentityInfo;
        if (this.userIdentityInfo != null) {
            put();
        }
    }

    public List<Plant> getFavoritePlants() {
        return favoritePlants;
    }

    /**
     * The whole list is re-serialized on each put, and a null list is not staged at all.
     */
    public void putFavoritePlants(List<Plant> favoritePlants) {
        this.favoritePlants = favoritePlants;
        if (this.favoritePlants != null) {
            put();
        }
    }

    /**
     * Stages the full in-memory state into the shared editor without writing it. What gets staged
     * depends first on whether the identity is valid.
     */
    @Override
    public void put() {
        if (mEditor == null) {
            return;
        }
        // A missing identity or a non-positive id stages id 0, which makes load skip everything
        // else; older tokens, profile and favorites stay in the file but are ignored.
        if (userIdentityInfo == null || userIdentityInfo.getId() <= 0) {
            mEditor.putLong("id", DEFAULT_LONG);
        } else {
            mEditor.putLong("id", userIdentityInfo.getId());
            mEditor.putString("refreshToken", userIdentityInfo.getRefreshToken());
            mEditor.putString("accessToken", userIdentityInfo.getToken());

            // The profile is staged only when its own id is positive. Example: identity id 42 with
            // profile id 0 stages id 42, both tokens, have_detail 0 and the favorites, so the next
            // load restores the identity but leaves the profile holder empty.
            if (userDetailInfo != null && userDetailInfo.getId() > 0) {
                mEditor.putInt("have_detail", 1);
                mEditor.putLong("cn.aiplants.doctor.id", userDetailInfo.getId());
                mEditor.putString("cn.aiplants.doctor.mobile", userDetailInfo.getMobile());
                mEditor.putString("cn.aiplants.doctor.nickname", userDetailInfo.getNickname());
                mEditor.putString("cn.aiplants.doctor.avatar", userDetailInfo.getAvatar());
                mEditor.putString("cn.aiplants.doctor.lookAvatar", userDetailInfo.getLookAvatar());
                // Preference values cannot be null, so nullable counters are stored as 0 and a
                // missing gender as -1; load falls back to 0 only when the key is absent.
                mEditor.putInt("cn.aiplants.doctor.gender", userDetailInfo.getGender() != null ? userDetailInfo.getGender() : -1);
                mEditor.putString("cn.aiplants.doctor.regionCode", userDetailInfo.getRegionCode());
                mEditor.putInt("cn.aiplants.doctor.questionCount", userDetailInfo.getQuestionCount() != null ? userDetailInfo.getQuestionCount() : 0);
                mEditor.putInt("cn.aiplants.doctor.answerCount", userDetailInfo.getAnswerCount() != null ? userDetailInfo.getAnswerCount() : 0);
                // The classify-result count is kept under the identifyCount key, and load reads
                // the same key back.
                mEditor.putInt("cn.aiplants.doctor.identifyCount", userDetailInfo.getClassifyResultCount());
                mEditor.putInt("cn.aiplants.doctor.adoptedCount", userDetailInfo.getAdoptedCount() != null ? userDetailInfo.getAdoptedCount() : 0);
                mEditor.putInt("cn.aiplants.doctor.diaryCount", userDetailInfo.getDiaryCount() != null ? userDetailInfo.getDiaryCount() : 0);
                mEditor.putInt("cn.aiplants.doctor.gardenCount", userDetailInfo.getGardenCount() != null ? userDetailInfo.getGardenCount() : 0);
                mEditor.putInt("cn.aiplants.doctor.type", userDetailInfo.getType());
                mEditor.putInt("cn.aiplants.doctor.honor", userDetailInfo.getHonor());
                mEditor.putBoolean("cn.aiplants.doctor.locked", userDetailInfo.getLocked());
                mEditor.putString("cn.aiplants.doctor.refreshToken", userDetailInfo.getRefreshToken());
                mEditor.putLong("cn.aiplants.doctor.creationTime", userDetailInfo.getCreationTime());
                mEditor.putLong("cn.aiplants.doctor.lastModifiedTime", userDetailInfo.getLastModifiedTime());
                mEditor.putLong("cn.aiplants.doctor.lastLoginTime", userDetailInfo.getLastLoginTime());
                // A missing expert status is stored as -1, like gender.
                mEditor.putInt("cn.aiplants.doctor.expertStatus", userDetailInfo.getExpertStatus() != null ? userDetailInfo.getExpertStatus() : -1);
                mEditor.putString("cn.aiplants.doctor.regionFullName", userDetailInfo.getRegionFullName());
                mEditor.putString("cn.aiplants.doctor.signature", userDetailInfo.getSignature());
                mEditor.putInt("cn.aiplants.doctor.followCount", userDetailInfo.getFollowCount() != null ? userDetailInfo.getFollowCount() : 0);
                mEditor.putString("cn.aiplants.doctor.expertDescription", userDetailInfo.getExpertDescription());
                mEditor.putBoolean("cn.aiplants.doctor.avatarOrNickNameChanged", userDetailInfo.isAvatarOrNickNameChanged());
                mEditor.putLong("cn.aiplants.doctor.relationFollowCount", userDetailInfo.getRelationFollowCount());
                mEditor.putLong("cn.aiplants.doctor.relationFollowerCount", userDetailInfo.getRelationFollowerCount());
            } else {
                mEditor.putInt("have_detail", 0);
            }

            // Favorites are staged only inside the valid-identity branch, so a list set while no
            // identity is held is never kept.
            mEditor.putString(KEY_FAVORITE_PLANTS, GsonHolder.getInstance().getGson().toJson(favoritePlants));
        }
    }

    /**
     * Copies stored values into the holders made by the constructor, and only when a positive id
     * was saved.
     */
    @Override
    public void load() {
        if (mSharedPreferences == null) {
            return;
        }
        long id = mSharedPreferences.getLong("id", DEFAULT_LONG);
        if (id > 0) {
            userIdentityInfo.setId(id);
            userIdentityInfo.setRefreshToken(mSharedPreferences.getString("refreshToken", DEFAULT_STRING));
            userIdentityInfo.setToken(mSharedPreferences.getString("accessToken", DEFAULT_STRING));

            // Profile fields are restored only when the last put marked the profile present;
            // otherwise the holder keeps its empty state.
            if (mSharedPreferences.getInt(HAVE_DETAIL, DEFAULT_INT) == 1) {
                userDetailInfo.setId(mSharedPreferences.getLong("cn.aiplants.doctor.id", DEFAULT_LONG));
                userDetailInfo.setMobile(mSharedPreferences.getString("cn.aiplants.doctor.mobile", DEFAULT_STRING));
                userDetailInfo.setNickname(mSharedPreferences.getString("cn.aiplants.doctor.nickname", DEFAULT_STRING));
                userDetailInfo.setAvatar(mSharedPreferences.getString("cn.aiplants.doctor.avatar", DEFAULT_STRING));
                userDetailInfo.setLookAvatar(mSharedPreferences.getString("cn.aiplants.doctor.lookAvatar", DEFAULT_STRING));
                userDetailInfo.setGender(mSharedPreferences.getInt("cn.aiplants.doctor.gender", DEFAULT_INT));
                userDetailInfo.setRegionCode(mSharedPreferences.getString("cn.aiplants.doctor.regionCode", DEFAULT_STRING));
                userDetailInfo.setQuestionCount(mSharedPreferences.getInt("cn.aiplants.doctor.questionCount", DEFAULT_INT));
                userDetailInfo.setAnswerCount(mSharedPreferences.getInt("cn.aiplants.doctor.answerCount", DEFAULT_INT));
                userDetailInfo.setClassifyResultCount(mSharedPreferences.getInt("cn.aiplants.doctor.identifyCount", DEFAULT_INT));
                userDetailInfo.setAdoptedCount(mSharedPreferences.getInt("cn.aiplants.doctor.adoptedCount", DEFAULT_INT));
                userDetailInfo.setDiaryCount(mSharedPreferences.getInt("cn.aiplants.doctor.diaryCount", DEFAULT_INT));
                userDetailInfo.setGardenCount(mSharedPreferences.getInt("cn.aiplants.doctor.gardenCount", DEFAULT_INT));
                userDetailInfo.setType(mSharedPreferences.getInt("cn.aiplants.doctor.type", DEFAULT_INT));
                userDetailInfo.setHonor(mSharedPreferences.getInt("cn.aiplants.doctor.honor", DEFAULT_INT));
                userDetailInfo.setLocked(mSharedPreferences.getBoolean("cn.aiplants.doctor.locked", DEFAULT_BOOLEAN));
                userDetailInfo.setRefreshToken(mSharedPreferences.getString("cn.aiplants.doctor.refreshToken", DEFAULT_STRING));
                userDetailInfo.setCreationTime(mSharedPreferences.getLong("cn.aiplants.doctor.creationTime", DEFAULT_LONG));
                userDetailInfo.setLastModifiedTime(mSharedPreferences.getLong("cn.aiplants.doctor.lastModifiedTime", DEFAULT_LONG));
                userDetailInfo.setLastLoginTime(mSharedPreferences.getLong("cn.aiplants.doctor.lastLoginTime", DEFAULT_LONG));
                userDetailInfo.setExpertStatus(mSharedPreferences.getInt("cn.aiplants.doctor.expertStatus", DEFAULT_INT));
                userDetailInfo.setRegionFullName(mSharedPreferences.getString("cn.aiplants.doctor.regionFullName", DEFAULT_STRING));
                userDetailInfo.setSignature(mSharedPreferences.getString("cn.aiplants.doctor.signature", DEFAULT_STRING));
                userDetailInfo.setFollowCount(mSharedPreferences.getInt("cn.aiplants.doctor.followCount", DEFAULT_INT));
                userDetailInfo.setExpertDescription(mSharedPreferences.getString("cn.aiplants.doctor.expertDescription", DEFAULT_STRING));
                userDetailInfo.setAvatarOrNickNameChanged(mSharedPreferences.getBoolean("cn.aiplants.doctor.avatarOrNickNameChanged", false));
                userDetailInfo.setRelationFollowCount(mSharedPreferences.getLong("cn.aiplants.doctor.relationFollowCount", DEFAULT_LONG));
                userDetailInfo.setRelationFollowerCount(mSharedPreferences.getLong("cn.aiplants.doctor.relationFollowerCount", DEFAULT_LONG));
            }

            // When the key was never written, the empty-string default is what gets handed to
            // Gson.
            String favoritePlantsJson = mSharedPreferences.getString(KEY_FAVORITE_PLANTS, DEFAULT_STRING);
            // Malformed JSON throws here; the exception is swallowed, leaving favoritePlants as it
            // was.
            try {
                favoritePlants = GsonHolder.getInstance().getGson().fromJson(favoritePlantsJson, new TypeToken<List<Plant>>() {
                }.getType());
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Commits everything staged by earlier put calls; without a preceding put there is nothing new
     * to write.
     */
    @Override
    public void save() {
        if (mEditor != null) {
            mEditor.apply();
        }
    }

    /**
     * Erases every key in the file and applies the change straight away.
     */
    @Override
    public void clear() {
        if (mEditor != null) {
            mEditor.clear().apply();
        }
        // Only the identity reference is dropped; the profile and favorites stay in memory, and a
        // later put sees a null identity and stages id 0.
        userIdentityInfo = null;
    }
}
