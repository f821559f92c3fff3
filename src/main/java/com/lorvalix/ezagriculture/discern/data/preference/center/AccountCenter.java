package com.lorvalix.ezagriculture.discern.data.preference.center;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.data.preference.AccountStore;
import com.lorvalix.ezagriculture.discern.network.bean.UserDetailInfo;
import com.lorvalix.ezagriculture.discern.network.bean.UserIdentityInfo;

/**
 * 账号中心：对 AccountStore（"user_store"）的单例封装，提供当前账号的 id 和个人详情。
 */
public class AccountCenter {
    private static AccountCenter instance;

    private final AccountStore accountStore;

    private AccountCenter() {
        accountStore = new AccountStore(MainApplication.getInstance());
    }

    public static synchronized AccountCenter getInstance() {
        if (instance == null) {
            instance = new AccountCenter();
        }
        return instance;
    }

    /**
     * 当前账号 id；没有登录的账号时为 -1
     */
    public long getUserId() {
        UserIdentityInfo identity = accountStore.getUserIdentityInfo();
        return identity != null && identity.getId() > 0 ? identity.getId() : -1;
    }

    public UserDetailInfo getUserDetailInfo() {
        return accountStore.getUserDetailInfo();
    }

    /**
     * 保存个人详情并写入磁盘
     *
     * @param changedKey 本次改动的字段在 "user_store" 中的键（所有字段都会一起写入）
     */
    public void saveUserDetailInfo(UserDetailInfo userDetailInfo, String changedKey) {
        accountStore.putUserDetailInfo(userDetailInfo);
        accountStore.save();
    }
}
