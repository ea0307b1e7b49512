/*
 * Serializable holder for one comment on a dealer, with its id, author, text, the dealer it
 * concerns, a float score and a creation time.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 经销商评论
 */
public class SellCarYicheDealerCommentModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The comment id is a String, while userID and dealerID are ints, so they compare differently.
	 */
	private String commentID;
	private int userID;
	private String userName;
	private String content;
	private int dealerID;
	/**
	 * Defaults to 0.0f until setScore is called; no range is enforced on the value set.
	 */
	private float score;
	private String createTime;

	public String getCommentID() {
		return commentID;
	}

	public void setCommentID(String commentID) {
		this.commentID = commentID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDealerID() {
		return dealerID;
	}

	public void setDealerID(int dealerID) {
		this.dealerID = dealerID;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
