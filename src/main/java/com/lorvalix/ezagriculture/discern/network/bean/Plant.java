package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 收藏的植物 (以 JSON 列表存在 AccountStore); 没有调用方读取它的字段.
 */
public class Plant {
}
