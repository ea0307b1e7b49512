/*
 * Holds one item of a message and review detail list: a question's text, place and car data, reply
 * statistics, the certified user who responded, and two local flags for read and deleted state.
 * Each setter stores its argument and each getter returns it, with no derived values or
 * cross-field checks. Field declarations are interleaved with the accessor methods. This changes
 * nothing at runtime, because Java initialises every instance field before any method can run.
 */
package com.ralvadex.netlib.model;

/**
 * 消息点评详情列表页，数据Model
 * 
 */
public class AnswerModel {

	private String title;// 问题标题
	private String cityName;// 城市名称
	private String lastreplyTime;// 最后回复日期
	/**
	 * The solved state is a String here, while AboutQuestModel uses a Boolean and AnswerModelTc an
	 * int code; nothing converts between the forms.
	 */
	private String isSolve;// 是否解决
	private String createTime;// 问题创建时间
	private String name;// 问题的车系名称
	private String body;// 回复内容
	private String brandName;
	private String categories;
	private String pvcName;
	private int qoId;// 问题ID
	/**
	 * Millisecond timestamp held alongside the createTime string; nothing here derives one from
	 * the other or keeps them in step.
	 */
	private long createTimeMillisecond;
	private String lastAnswer;
	public String getLastAnswer() {
		return lastAnswer;
	}
	public void setLastAnswer(String lastAnswer) {
		this.lastAnswer = lastAnswer;
	}
	public long getCreateTimeMillisecond() {
		return createTimeMillisecond;
	}
	public void setCreateTimeMillisecond(long createTimeMillisecond) {
		this.createTimeMillisecond = createTimeMillisecond;
	}
	/**
	 * Starts true, so an item counts as read until a caller calls setRead(false).
	 */
	private boolean isRead=true;//是否已读
	/**
	 * Starts false; setDelete(true) only flips this flag and removes nothing by itself.
	 */
	private boolean isDelete=false;
	public boolean isRead() {
		return isRead;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	public boolean isDelete() {
		return isDelete;
	}
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	/**
	 * Reads certifiedUserName, which is declared further down; declaration order has no effect on
	 * instance fields.
	 */
	public String getCertifiedUserName() {
		return certifiedUserName;
	}
	public void setCertifiedUserName(String certifiedUserName) {
		this.certifiedUserName = certifiedUserName;
	}
	public String getCertifiedUserLogo() {
		return certifiedUserLogo;
	}
	public void setCertifiedUserLogo(String certifiedUserLogo) {
		this.certifiedUserLogo = certifiedUserLogo;
	}
	private String certifiedUserName;// 用户名
	private String certifiedUserLogo;// 用户头像LOGO
	/**
	 * Both ids default to 0 when the data never sets them, so 0 cannot be told apart from an
	 * absent value.
	 */
	private int evId;// 评估师机构Id
	private int designationUserId;// 成为评估师用户标识
	public int getEvId() {
		return evId;
	}
	public void setEvId(int evId) {
		this.evId = evId;
	}
	public int getDesignationUserId() {
		return designationUserId;
	}
	public void setDesignationUserId(int designationUserId) {
		this.designationUserId = designationUserId;
	}
	public int getQoId() {
		return qoId;
	}
	public void setQoId(int qoId) {
		this.qoId = qoId;
	}
	/**
	 * These four counters all start at 0 and have no total field; a combined reply count has to be
	 * summed by the caller, e.g. 2 dealer + 1 expert + 5 user replies = 8.
	 */
	private int dealerreplyCount;// 经销商回复数量
	private int zhuanJiaReplyCount;// 专家回复数量
	private int viewCount;// 阅读数量
	private int userreplyCount;// 用户回复数量
	public int getDealerreplyCount() {
		return dealerreplyCount;
	}
	public void setDealerreplyCount(int dealerreplyCount) {
		this.dealerreplyCount = dealerreplyCount;
	}
	public int getZhuanJiaReplyCount() {
		return zhuanJiaReplyCount;
	}
	public void setZhuanJiaReplyCount(int zhuanJiaReplyCount) {
		this.zhuanJiaReplyCount = zhuanJiaReplyCount;
	}
	public int getViewCount() {
		return viewCount;
	}
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	public int getUserreplyCount() {
		return userreplyCount;
	}
	public void setUserreplyCount(int userreplyCount) {
		this.userreplyCount = userreplyCount;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getLastreplyTime() {
		return lastreplyTime;
	}
	public void setLastreplyTime(String lastreplyTime) {
		this.lastreplyTime = lastreplyTime;
	}
	public String getIsSolve() {
		return isSolve;
	}
	public void setIsSolve(String isSolve) {
		this.isSolve = isSolve;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getCategories() {
		return categories;
	}
	public void setCategories(String categories) {
		this.categories = categories;
	}
	public String getPvcName() {
		return pvcName;
	}
	public void setPvcName(String pvcName) {
		this.pvcName = pvcName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
