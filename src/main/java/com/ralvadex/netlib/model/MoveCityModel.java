/*
 * Serializable holder for a destination city's name, description and size strings, all set only
 * through setters.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 迁入城市
 */
public class MoveCityModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String des;
	private String size;

	public void setName(String name) {
		this.name = name;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
