/*
 * Read-only expert record. The constructor fixes the avatar resource id, name and introduction,
 * and the getters expose them together with the answer and reward counts.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 专家 (演示数据用): 头像资源, 名字, 简介, 回答数和被打赏数.
 */
public class ExpertEntity {
    private int avatarResId;
    private String name;
    private String introduction;
    private int answerCount;
    private int rewardCount;

    public int getAvatarResId() {
        return avatarResId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public ExpertEntity(int avatarResId, String name, String introduction) {
        this.avatarResId = avatarResId;
        this.name = name;
        this.introduction = introduction;
    }
}
