package com.lorvalix.ezagriculture.net.bean;

/**
 * 我的认证列表; 没有调用方读取它的字段.
 */
public class CertificationResp {
}
