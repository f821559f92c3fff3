/*
 * Turns a user's numeric flag into a Chinese status sentence for display; only flags 1, 2, 3, 4
 * and 9 have a text.
 */
package com.lorvalix.ezagriculture.util;

import com.lorvalix.ezagriculture.net.bean.MobileCodeLoginResp;

public class UserUtils {

    public static String getUserFlag(MobileCodeLoginResp.UserBean bean) {
        // Any other flag leaves this empty string as the result.
        String name = "";
        switch (bean.getUserFlag()) {
            case 1:
                name = "该用户为普通用户";
                break;
            case 2:
                name = "该用户已是益农社信息管理员";
                break;
            case 3:
                name = "该用户已是专家";
                break;
            case 4:
                name = "该用户已是商户";
                break;
            case 9:
                name = "该用户已被删除";
                break;
        }
        return name;
    }

}
