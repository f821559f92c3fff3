package com.lorvalix.ezagriculture.net.bean;

/**
 * <pre>
 *      desc   : 用户名密码登录返回
 * </pre>
 */
public class UserPasswordLoginResp extends MobileCodeLoginResp{
}
