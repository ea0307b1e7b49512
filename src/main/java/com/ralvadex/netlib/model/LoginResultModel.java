/*
 * Serializable holder for a login reply with a message text, an integer status, and the uid and
 * username strings, each read and set through plain accessors.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 登录结果
 */
public class LoginResultModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String message;
	/**
	 * Defaults to 0 until setStatus is called; this class does not interpret the codes.
	 */
	private int status;
	private String uid;
	private String username;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
