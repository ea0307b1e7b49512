/*
 * Serializable holder for one master brand's id, name, first letter, image address and update
 * time, each read and most set through plain accessors. requestTime is stamped from the clock when
 * the object is constructed and has no setter.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 主品牌
 */
public class BrandModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int masterBrandId;
	private String masterBrandName;
	private String firstLetter;
	private String imageUrl;
	private String updateTime;
	/**
	 * Milliseconds since the epoch at construction; Java deserialization skips this initializer,
	 * so a restored copy keeps the value written to its stream.
	 */
	private long requestTime = System.currentTimeMillis();

	public int getMasterBrandId() {
		return masterBrandId;
	}

	public void setMasterBrandId(int masterBrandId) {
		this.masterBrandId = masterBrandId;
	}

	public String getMasterBrandName() {
		return masterBrandName;
	}

	public void setMasterBrandName(String masterBrandName) {
		this.masterBrandName = masterBrandName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public long getRequestTime() {
		return requestTime;
	}
}
