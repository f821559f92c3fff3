package com.lorvalix.ezagriculture.net.bean;

/**
 * 合作社统计数据; 没有调用方读取它的字段.
 */
public class StatisticalDataResp {
}
