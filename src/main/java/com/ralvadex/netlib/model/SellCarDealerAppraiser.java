/*
 * Serializable profile of one appraiser at a dealer, with the dealer and appraiser ids, name,
 * mobile, image, specialty and an image flag, each reachable through a getter and setter.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 经销商评估师
 */
public class SellCarDealerAppraiser implements Serializable {
	private static final long serialVersionUID = 1L;

	private int dealerID;
	private int appraiserID;
	private String name;
	private String mobile;
	private String image;
	private String speciality;
	/**
	 * Boxed Boolean, so it can hold null besides true and false.
	 */
	private Boolean imageState;

	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

	public int getAppraiserID() {
		return appraiserID;
	}

	public void setAppraiserID(int appraiserID) {
		this.appraiserID = appraiserID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	/**
	 * Returns null until setImageState is called; unboxing that result into a boolean throws
	 * NullPointerException.
	 */
	public Boolean isImageState() {
		return imageState;
	}

	public void setImageState(Boolean imageState) {
		this.imageState = imageState;
	}
}
