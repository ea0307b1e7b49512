/*
 * Holds one answer shown in a question's detail view, plus two pieces of local display state:
 * whether it is the first answer and how far its sending has got. Data fields and the local fields
 * share the same plain getters and setters. The class constants give the values sendStatus is
 * meant to take and the appraiser value of userType.
 */
package com.ralvadex.netlib.model;

/**
 * 问题详情中 数据model
 * 
 */
public class AnswerDetailModel {

	/**
	 * sendStatus is expected to hold one of these three values, but setSendStatus does not check,
	 * so any other int is stored as given.
	 */
	public static final int SEND_STATUS_LODING=1; //发送中装填为1
	public static final int SEND_STATUS_SUCCESS=2; //发送完成状态为2
	public static final int SEND_STATUS_FAIL=3; //发送失败状态为3
	/**
	 * Compare getUserType() against this constant rather than the literal 1; per the field comment
	 * any other value, such as 2, is an ordinary user.
	 */
	public static final int USERTYPE_APPRAISER=1; //当用户类型为1时 是评估师（或申请中的评估师）
	private int aoid;// 回复ID
	private int qoId;// 问题ID
	private int fightCount;// 备用
	/**
	 * An int flag rather than a boolean, so callers test it against 1; the default 0 means not
	 * chosen.
	 */
	private int isBest;// 是否被选为最佳答案（0:否，1:是）
	private int holdCount;// 获取问题数(评估师专用)
	private int userId;// 发表回答的用户ID
	private int userType;// 用户类型(1=>评估师(或评估师申请者),2=>普通用户)
	private String body;// 回复内容
	private String tableBody;// 穿行格式
	/**
	 * Local flag, false on construction; its accessors are isFirstAnswer() and setFirstAnswer(),
	 * which follow the boolean naming form.
	 */
	private boolean isFirstAnswer=false;
	/**
	 * Defaults to SEND_STATUS_SUCCESS (2), so a new instance counts as sent unless a caller sets
	 * SEND_STATUS_LODING (1) or SEND_STATUS_FAIL (3).
	 */
	private int sendStatus=AnswerDetailModel.SEND_STATUS_SUCCESS;
	private String createTime;// 回复时间
	private String name;// 回复用户名称
	/**
	 * Creation time as a long count of milliseconds, kept apart from the createTime string; no
	 * code here keeps the two consistent.
	 */
	private long createTimeMillisecond;
	public String getTableBody() {
		return tableBody;
	}
	public void setTableBody(String tableBody) {
		this.tableBody = tableBody;
	}
	public long getCreateTimeMillisecond() {
		return createTimeMillisecond;
	}
	public void setCreateTimeMillisecond(long createTimeMillisecond) {
		this.createTimeMillisecond = createTimeMillisecond;
	}
	public boolean isFirstAnswer() {
		return isFirstAnswer;
	}
	public void setFirstAnswer(boolean isFirstAnswer) {
		this.isFirstAnswer = isFirstAnswer;
	}
	public int getSendStatus() {
		return sendStatus;
	}
	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}
	public int getAoid() {
		return aoid;
	}
	public void setAoid(int aoid) {
		this.aoid = aoid;
	}
	public int getQoId() {
		return qoId;
	}
	public void setQoId(int qoId) {
		this.qoId = qoId;
	}
	public int getFightCount() {
		return fightCount;
	}
	public void setFightCount(int fightCount) {
		this.fightCount = fightCount;
	}
	public int getIsBest() {
		return isBest;
	}
	public void setIsBest(int isBest) {
		this.isBest = isBest;
	}
	public int getHoldCount() {
		return holdCount;
	}
	public void setHoldCount(int holdCount) {
		this.holdCount = holdCount;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
