package com.lorvalix.ezagriculture.net.bean;

/**
 * 图片/文字审核结果 (baidu/verify*); 没有调用方读取它的字段.
 */
public class VerifyResp {
}
