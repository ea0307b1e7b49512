/*
 * Serializable form data for a consignment request: car id, mileage, contact name and mobile, city
 * and epID, and sex. Mileage and mobile are strings passed through unchanged, with no format
 * check.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 寄售提交参数
 */
public class NewSellCarConsignCommitModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int carId;
	private String mileage;
	private String userName;
	private String mobile;
	private int cityID;
	private int epID;
	/**
	 * Only a getter is shown, so in objects filled through these accessors sex stays null.
	 */
	private String sex;

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public int getEpID() {
		return epID;
	}

	public void setEpID(int epID) {
		this.epID = epID;
	}

	public String getSex() {
		return sex;
	}
}
