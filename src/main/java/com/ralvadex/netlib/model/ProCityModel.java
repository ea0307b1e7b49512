/*
 * Serializable pairing of a province with one of its cities. proId and proName are only set here,
 * while cityId and cityName can be set and read.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 省份和城市
 */
public class ProCityModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int proId;
	private String proName;
	private int cityId;
	private String cityName;

	public void setProId(int proId) {
		this.proId = proId;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
