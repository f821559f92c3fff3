package com.lorvalix.ezagriculture.adapter;

/**
 * 数字列表（每行显示一个整数）
 */
public class Adapter extends CommonAdapter<Integer> {
}
