package com.lorvalix.ezagriculture.bean;

/**
 * 平台发布实体类
 *
 */
public class PublishEntity {

	/**
	 * 题目
	 */
	private String title;
	
	/**
	 * 图片id
	 */
	private int imgResid;
	
	
	
}
