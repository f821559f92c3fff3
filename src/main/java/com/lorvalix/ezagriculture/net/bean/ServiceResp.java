package com.lorvalix.ezagriculture.net.bean;

/**
 * 服务推荐 (services/recommend); 没有调用方读取它的字段.
 */
public class ServiceResp {
}
