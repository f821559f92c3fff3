/*
 * A Serializable holder for a real-name verification request: the user's name and sex, an ID
 * number and three ID card image values. Callers fill it through the setters and read back the
 * name, the sex and the three image values through the getters.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.Serializable;

/**
 * 实名认证请求, 在认证步骤之间传递.
 */
public class NameCertificationReq implements Serializable {
    private String userName;
    /**
     * userSex is an Integer, so it stays null until setUserSex is called, and unboxing that null
     * into an int would throw.
     */
    private Integer userSex;
    private String identityCard;
    private String identityCardFront;
    private String identityCardSide;
    private String identityCardHand;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getIdentityCardSide() {
        return identityCardSide;
    }

    public void setIdentityCardSide(String identityCardSide) {
        this.identityCardSide = identityCardSide;
    }

    public String getIdentityCardHand() {
        return identityCardHand;
    }

    public void setIdentityCardHand(String identityCardHand) {
        this.identityCardHand = identityCardHand;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
