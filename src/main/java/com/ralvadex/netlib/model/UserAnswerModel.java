/*
 * Serializable holder for one answer to a question: its answer and question ids, body, creation
 * time, counts, best-answer mark, and author name, id and type, all as strings and set through
 * setters.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 问题的回答
 */
public class UserAnswerModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String aoid;
	private String qoid;
	private String body;
	private String createTime;
	private String fightCount;
	/**
	 * A String, not a boolean, and the only field with a getter here; getIsBest returns exactly
	 * what was set, so comparing it against a given value is left to the caller.
	 */
	private String isBest;
	private String holdCount;
	private String name;
	private String userId;
	private String userType;

	public void setAoid(String aoid) {
		this.aoid = aoid;
	}

	public void setQoid(String qoid) {
		this.qoid = qoid;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Counts are kept as strings, so no numeric parsing or check happens on set.
	 */
	public void setFightCount(String fightCount) {
		this.fightCount = fightCount;
	}

	public String getIsBest() {
		return isBest;
	}

	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}

	public void setHoldCount(String holdCount) {
		this.holdCount = holdCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
