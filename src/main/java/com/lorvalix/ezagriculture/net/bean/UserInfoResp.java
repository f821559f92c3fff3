package com.lorvalix.ezagriculture.net.bean;

/**
 * <pre>
 *      desc   : 获取用户信息返回
 * </pre>
 */
public class UserInfoResp extends MobileCodeLoginResp.UserBean {
}
