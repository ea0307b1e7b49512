/*
 * Serializable holder for a consignment city, stored as its id and name together with the id and
 * name of its province, each with a plain getter and setter.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 寄售城市
 */
public class NewSellCarConsignCity implements Serializable {
	private static final long serialVersionUID = 1L;

	private int cityID;
	private int proId;
	private String cityName;
	private String proName;

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public int getProId() {
		return proId;
	}

	public void setProId(int proId) {
		this.proId = proId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}
}
