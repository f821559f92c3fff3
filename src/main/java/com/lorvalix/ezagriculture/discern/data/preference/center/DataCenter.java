package com.lorvalix.ezagriculture.discern.data.preference.center;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;
import com.lorvalix.ezagriculture.util.GsonUtils;

/**
 * 全局数据中心：登录状态、当前用户信息和各种一次性标记，保存在 SharedPreferences "data_center" 中。
 * The user is kept as JSON and cached in memory; getUserInfo never returns null (an empty
 * UserBean stands for "no user"), because callers read it without a check, e.g. at start-up.
 */
public class DataCenter {
    private static final String PREFS = "data_center";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_LAST_LOGIN_MOBILE = "last_login_mobile";
    private static final String KEY_WELCOME_LOOKED = "welcome_looked";
    private static final String KEY_IDENTIFY_PLANT_SELECTED_TIP = "identify_plant_selected_tip";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";
    private static final String KEY_CURRENT_LOCATION_CODE = "current_location_code";

    private static DataCenter instance;

    private final SharedPreferences preferences;
    private MobileCodeLoginResp.UserBean userInfo;

    private DataCenter(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter(MainApplication.getInstance());
        }
        return instance;
    }

    public boolean isLogin() {
        return preferences.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        preferences.edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    /**
     * 当前用户信息；未登录时返回一个空的 UserBean
     */
    public synchronized MobileCodeLoginResp.UserBean getUserInfo() {
        if (userInfo == null) {
            String json = preferences.getString(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    userInfo = GsonUtils.gson.fromJson(json, MobileCodeLoginResp.UserBean.class);
                } catch (RuntimeException e) {
                    userInfo = null;
                }
            }
            if (userInfo == null) {
                userInfo = new MobileCodeLoginResp.UserBean();
            }
        }
        return userInfo;
    }

    /**
     * 保存当前用户信息（登录后或刷新资料后）
     */
    public synchronized void savaUserInfo(MobileCodeLoginResp.UserBean user) {
        if (user == null) {
            clearUserInfo();
            return;
        }
        preferences.edit().putString(KEY_USER_INFO, GsonUtils.gson.toJson(user)).apply();
        // read back as a plain UserBean, so a subclass instance (UserInfoResp) is not kept
        userInfo = null;
    }

    public synchronized void clearUserInfo() {
        preferences.edit().remove(KEY_USER_INFO).apply();
        userInfo = null;
    }

    public void setLastLoginMobile(String mobile) {
        preferences.edit().putString(KEY_LAST_LOGIN_MOBILE, mobile).apply();
    }

    /**
     * 引导页是否已经看过
     */
    public boolean isWelcomeLooked() {
        return preferences.getBoolean(KEY_WELCOME_LOOKED, false);
    }

    /**
     * 识别页"已选植物"的提示是否已经显示过
     */
    public boolean isIdentifyPlantSelectedTip() {
        return preferences.getBoolean(KEY_IDENTIFY_PLANT_SELECTED_TIP, false);
    }

    public void setIdentifyPlantSelectedTip() {
        preferences.edit().putBoolean(KEY_IDENTIFY_PLANT_SELECTED_TIP, true).apply();
    }

    /**
     * 记录的软键盘高度，0 表示还没有记录
     */
    public int getKeyboardHeight() {
        return preferences.getInt(KEY_KEYBOARD_HEIGHT, 0);
    }

    /**
     * 当前定位的地区编码，没有时为空串
     */
    public String getCurrentLocationCode() {
        return preferences.getString(KEY_CURRENT_LOCATION_CODE, "");
    }
}
