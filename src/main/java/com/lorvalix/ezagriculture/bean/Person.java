/*
 * Holds a person's name and the integer id of an avatar image resource; the no-argument
 * constructor leaves the id at zero and the name null.
 */
package com.lorvalix.ezagriculture.bean;

/**
 * 人实体类
 *
 */
public class Person {
	/**
	 * 头像的图片资源id
	 */
	private int avatartResId;
	
	/**
	 * 人名
	 */
	private String name;

	public int getAvatartResId() {
		return avatartResId;
	}

	public void setAvatartResId(int avatartResId) {
		this.avatartResId = avatartResId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Person(int avatartResId, String name) {
		super();
		this.avatartResId = avatartResId;
		this.name = name;
	}

	public Person() {
		super();
	}
	
	
}
