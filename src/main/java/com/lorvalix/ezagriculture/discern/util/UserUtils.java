/*
 * Static helpers around the signed-in account held by AccountCenter. Read helpers turn the stored
 * UserDetailInfo into a User, a nickname or an ownership check, and the location code comes from
 * DataCenter. Every counter helper runs one read-modify-save cycle: fetch the detail info, add a
 * signed delta to one count, clamp the result at zero, and pass the object back to AccountCenter
 * with a key naming that field.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.ezagriculture.discern.data.preference.center.AccountCenter;
import com.lorvalix.ezagriculture.discern.data.preference.center.DataCenter;
import com.lorvalix.ezagriculture.discern.network.bean.User;
import com.lorvalix.ezagriculture.discern.network.bean.UserDetailInfo;

public class UserUtils {

    public static final int USER_TYPE_NORMAL = 1;
    public static final int USER_TYPE_EXPERT = 2;

    /**
     * Negative ids never count as the current user's, even when AccountCenter reports a negative
     * id; otherwise the id must equal the stored one.
     */
    public static boolean isOwnByUserId(long id){
        return id > -1 && id == AccountCenter.getInstance().getUserId();
    }

    /**
     * Builds a fresh User from six fields of the cached detail info: id, avatar, gender, nickname,
     * honor and type. Returns null when no detail info is stored, so callers must handle a missing
     * account.
     */
    public static User getCurrentUser(){
        User user = null;
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        if (mUserDetailInfo != null) {
            user = new User();
            user.setId(mUserDetailInfo.getId());
            user.setAvatar(mUserDetailInfo.getAvatar());
            user.setGender(mUserDetailInfo.getGender());
            user.setNickname(mUserDetailInfo.getNickname());
            user.setHonor(mUserDetailInfo.getHonor());
            user.setType(mUserDetailInfo.getType());
        }
        return user;
    }

    public static String getUserLocationCode(){
        return DataCenter.getInstance().getCurrentLocationCode();
    }

    /**
     * Never returns null: both a missing detail info and a null or empty nickname give the empty
     * string.
     */
    public static String getUserNickName(){
        String nickName = "";
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        if(mUserDetailInfo != null){
            String temp = mUserDetailInfo.getNickname();
            if(!TextUtils.isEmpty(temp)){
                nickName = temp;
            }
        }
        return nickName;
    }

    /**
     * Loads url into ivAvatar through NbzGlide's avatar loader and replaces any click listener the
     * view already had.
     */
    public static void dealAvatar(ImageView ivAvatar, String url, final long id){
        NbzGlide.with(ivAvatar.getContext())
                .loadAvatar(url)
                .into(ivAvatar);
        // clicks on the avatar are consumed without action
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static boolean dealTextViewByUserHonor(TextView textView, Integer honorId){
        boolean flag = false;
        if(textView == null || honorId == null){
            flag = false;
        }else{
            textView.setVisibility(View.GONE);
        }
        return flag;
    }

    /**
     * Applies a signed change to the stored question count, clamped at zero, then saves the object
     * under this field's key. For example, a count of 2 with a delta of -5 becomes 0, while 2 with
     * +1 becomes 3. The detail info must already be present, since it is dereferenced without a
     * check.
     */
    public static void questionCount(int questionCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setQuestionCount(mUserDetailInfo.getQuestionCount() + questionCount < 0 ? 0 : mUserDetailInfo.getQuestionCount() + questionCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.questionCount");
    }

    /**
     * Same clamp-and-save pattern as questionCount, applied to the answer count.
     */
    public static void answerCount(int answerCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setAnswerCount(mUserDetailInfo.getAnswerCount() + answerCount < 0 ? 0 : mUserDetailInfo.getAnswerCount() + answerCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.answerCount");
    }

    /**
     * Changes the classify result count, never storing less than zero.
     */
    public static void identifyCount(int identifyCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setClassifyResultCount(mUserDetailInfo.getClassifyResultCount() + identifyCount < 0 ? 0 : mUserDetailInfo.getClassifyResultCount() + identifyCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.identifyCount");
    }

    public static void diaryCount(int diaryCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setDiaryCount(mUserDetailInfo.getDiaryCount() + diaryCount < 0 ? 0 : mUserDetailInfo.getDiaryCount() + diaryCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.diaryCount");
    }

    /**
     * Despite the parameter name, this changes the follow count of UserDetailInfo.
     */
    public static void collectionCount(int collectionCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setFollowCount(mUserDetailInfo.getFollowCount() + collectionCount < 0 ? 0 : mUserDetailInfo.getFollowCount() + collectionCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.followCount");
    }

    /**
     * Changes the relation follower count, clamped at zero.
     */
    public static void attentionCount(int attentionCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setRelationFollowerCount(mUserDetailInfo.getRelationFollowerCount() + attentionCount < 0 ? 0 : mUserDetailInfo.getRelationFollowerCount() + attentionCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.relationFollowerCount");
    }

    /**
     * Changes the relation follow count, clamped at zero.
     */
    public static void fanCount(int fanCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setRelationFollowCount(mUserDetailInfo.getRelationFollowCount() + fanCount < 0 ? 0 : mUserDetailInfo.getRelationFollowCount() + fanCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.relationFollowCount");
    }

    /**
     * Changes the garden count: the sum is stored when it is not negative, and otherwise 0 is
     * stored.
     */
    public static void gardenCount(int gardenCount){
        UserDetailInfo mUserDetailInfo = AccountCenter.getInstance().getUserDetailInfo();
        mUserDetailInfo.setGardenCount(mUserDetailInfo.getGardenCount() + gardenCount < 0 ? 0 : mUserDetailInfo.getGardenCount() + gardenCount);
        AccountCenter.getInstance().saveUserDetailInfo(mUserDetailInfo, "cn.aiplants.doctor.gardenCount");
    }
}
