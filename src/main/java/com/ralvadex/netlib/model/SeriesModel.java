/*
 * Describes one car series with its brand, name, image URL and state, plus a timestamp and a
 * replacement flag that the constructor sets. Setters store values unchanged, and nothing in the
 * class itself reads requestTime or isHaveReplace.
 */
package com.ralvadex.netlib.model;

public class SeriesModel {
	private int id;
	private int carSerialsId;
	private String carSerialsName;
	private String brandName;
	private String updateTime;
	private String firstLetter;
	private String urlImg;
	private String SerialState;
	private int brandId;
	private long requestTime;
	private boolean isHaveReplace;
	/**
	 * The getter is named isHaveReplace and the setter setHaveReplace, so bean tools see a boolean
	 * property called haveReplace.
	 */
	public boolean isHaveReplace() {
		return isHaveReplace;
	}

	public void setHaveReplace(boolean isHaveReplace) {
		this.isHaveReplace = isHaveReplace;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public SeriesModel() {
		// Stamps the wall-clock time in milliseconds at construction. An instance built 1500 ms
		// after another holds a value 1500 larger, unless setRequestTime later overwrites it.
		requestTime = System.currentTimeMillis();
		isHaveReplace = false;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getUrlImg() {
		return urlImg;
	}

	public void setUrlImg(String urlImg) {
		this.urlImg = urlImg;
	}

	public String getSerialState() {
		return SerialState;
	}

	public void setSerialState(String serialState) {
		SerialState = serialState;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCarSerialsId() {
		return carSerialsId;
	}

	public void setCarSerialsId(int carSerialsId) {
		this.carSerialsId = carSerialsId;
	}

	public String getCarSerialsName() {
		return carSerialsName;
	}

	public void setCarSerialsName(String carSerialsName) {
		this.carSerialsName = carSerialsName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

}
