/*
 * Serializable holder for a signed-in user's profile. userName, icon and userid can be set and
 * read; money, postcount and usergrade are only set here.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String icon;
	private String userid;
	/**
	 * Kept as a String rather than a number, so setting it performs no parsing or range check.
	 */
	private String money;
	private String postcount;
	private String usergrade;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPostcount(String postcount) {
		this.postcount = postcount;
	}

	public void setUsergrade(String usergrade) {
		this.usergrade = usergrade;
	}
}
