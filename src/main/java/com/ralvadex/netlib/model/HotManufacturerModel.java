/*
 * Serializable holder for one listed manufacturer: its id, name, description, logo, link and an
 * integer position, each with a plain getter and setter and no checks on the values set.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 热门厂商
 */
public class HotManufacturerModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int manufactureID;
	private String manufactureName;
	private String manufactureDesc;
	private String logo;
	private String url;
	/**
	 * The getter and setter keep the postion spelling, getPostion and setPostion, so code that
	 * refers to this field by name must use it too.
	 */
	private int postion;

	public int getManufactureID() {
		return manufactureID;
	}

	public void setManufactureID(int manufactureID) {
		this.manufactureID = manufactureID;
	}

	public String getManufactureName() {
		return manufactureName;
	}

	public void setManufactureName(String manufactureName) {
		this.manufactureName = manufactureName;
	}

	public String getManufactureDesc() {
		return manufactureDesc;
	}

	public void setManufactureDesc(String manufactureDesc) {
		this.manufactureDesc = manufactureDesc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPostion() {
		return postion;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}
}
