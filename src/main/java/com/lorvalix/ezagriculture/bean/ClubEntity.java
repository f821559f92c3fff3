/*
 * Plain data holder for a named entry with a local image resource id, an excellence flag, an
 * address and a follower count.
 */
package com.lorvalix.ezagriculture.bean;

public class ClubEntity {

	/**
	 * 专栏名称
	 */
	private String name;

	/**
	 * 专栏对应的图片id
	 */
	private int ImageResId;

	/**
	 * 是否为优秀专栏
	 */
	private boolean isExcellentClub;

	/**
	 * 专栏地址
	 */
	private String address;

	/**
	 * 专栏关注数
	 */
	private int attentionCount;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageResId() {
		return ImageResId;
	}

	public void setImageResId(int imageResId) {
		ImageResId = imageResId;
	}

	/**
	 * The boolean getter uses the is-prefix form, so its setter pairs as setExcellentClub.
	 */
	public boolean isExcellentClub() {
		return isExcellentClub;
	}

	public void setExcellentClub(boolean isExcellentClub) {
		this.isExcellentClub = isExcellentClub;
	}

	/**
	 * Fills the name, image id and flag only, so address stays null and attentionCount stays zero
	 * until their setters are called.
	 */
	public ClubEntity(String name, int imageResId, boolean isExcellentClub) {
		super();
		this.name = name;
		ImageResId = imageResId;
		this.isExcellentClub = isExcellentClub;
	}

	public ClubEntity() {
		super();
	}

}
