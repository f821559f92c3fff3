package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 植物分类 (plants 分类接口); 没有调用方读取它的字段.
 */
public class PlantCategory {
}
