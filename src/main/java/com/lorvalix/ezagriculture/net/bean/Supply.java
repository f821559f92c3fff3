package com.lorvalix.ezagriculture.net.bean;

/**
 * 贸易超市首页信息
 *
 */
public class Supply {
}
