/*
 * Serializable pair of a city id and a city name, only set through the setters shown.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 城市
 */
public class CityModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int cityId;
	private String cityName;

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
