/*
 * Serializable holder for a vehicle certification note made of title, intro, logo, content and
 * identify strings, filled through setters; title can be set but is not read through this class.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 车辆认证说明
 */
public class CarDetailAuthModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String intro;
	private String logo;
	private String content;
	private String identify;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}
}
