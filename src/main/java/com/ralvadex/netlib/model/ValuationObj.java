/*
 * Collects the inputs for one car valuation: city, car id, mileage, phone number and buy date.
 * Each is kept as a String with no conversion or validation, so an empty or malformed phone number
 * is stored as given.
 */
package com.ralvadex.netlib.model;

public class ValuationObj {
	/**
	 * 车源城市
	 */
	private String mCarCity;
	/**
	 * 车源信息
	 */
	private String mCarId;
	/**
	 * 行驶里程
	 */
	private String mDrivinmileage;
	/**
	 * 手机号
	 */
	private String mPhone;
	/**
	 * 买车时间
	 */
	private String mBuyCarDate;
	/**
	 * 车源城市
	 */
	public String getCarCity() {
		// Fields carry an m prefix that the accessors drop, so bean tools see properties such as
		// carCity and buyCarDate.
		return mCarCity;
	}
	/**
	 * 车源城市
	 */
	public void setCarCity(String carCity) {
		mCarCity = carCity;
	}
	/**
	 * 车源信息
	 */
	public String getCarId() {
		return mCarId;
	}
	/**
	 * 车源信息
	 */
	public void setCarId(String carId) {
		mCarId = carId;
	}
	/**
	 * 行驶里程
	 */

	public String getDrivinmileage() {
		return mDrivinmileage;
	}
	/**
	 * 行驶里程
	 */

	public void setDrivinmileage(String drivinmileage) {
		mDrivinmileage = drivinmileage;
	}
	/**
	 * 手机号
	 */

	public String getPhone() {
		return mPhone;
	}

	/**
	 * 手机号
	 */
	public void setPhone(String phone) {
		mPhone = phone;
	}

	/**
	 * 买车时间
	 */
	public String getBuyCarDate() {
		return mBuyCarDate;
	}
	/**
	 * 买车时间
	 */

	public void setBuyCarDate(String buyCarDate) {
		mBuyCarDate = buyCarDate;
	}

}
