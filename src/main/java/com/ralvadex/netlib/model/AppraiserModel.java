/*
 * Holds one row of the appraiser list: ids, city, reply statistics and profile texts. Fields have
 * capitalised names while the accessors use the usual getX/setX form. Each getter returns and each
 * setter stores its value with no checks.
 */
package com.ralvadex.netlib.model;

/**
 * 评估师列表页，数据Model
 * 
 */
public class AppraiserModel {

	private int CertifiedID;// 评估师Id
	private int CertifiedUserId;// 评估师用户ID
	private int CityId;// 所在城市ID
	private int ReplyCount;// 回复数量
	/**
	 * BestReplyCount and TotalBestReplyCount carry the same field comment, but they are separate
	 * fields and nothing here links one to the other.
	 */
	private int BestReplyCount;// 历史回复最佳答案数量
	private int TotalReplyCount;// 历史回复问题数量
	private int TotalBestReplyCount;// 历史回复最佳答案数量
	/**
	 * A plain int defaulting to 0; nothing in this class sorts by it.
	 */
	private int OrderByValue;// 工号
	private String CertifiedUserName;// 评估师姓名
	private String UserLogo;// 评估师LOGO
	private String CityName;// 所在城市名称
	private String ExpertUserName;// 评估师称谓
	private String CompanyName;// 所在公司名称
	/**
	 * Stored as a raw string; no URL parsing or validation happens here.
	 */
	private String LinkUrl;// 服务价格链接
	private String ExpertField;// 专家领域
	private String ExpertSummary;// 专家简介
	private String ExpertGrade;// 专家级别

	public int getOrderByValue() {
		return OrderByValue;
	}

	public void setOrderByValue(int orderByValue) {
		// Assigns without this because the parameter orderByValue differs in case from the field
		// OrderByValue; giving the parameter the field's exact name would turn this into a
		// self-assignment and leave the field unchanged. The other setters rely on the same rule.
		OrderByValue = orderByValue;
	}

	public int getCertifiedID() {
		return CertifiedID;
	}

	public void setCertifiedID(int certifiedID) {
		CertifiedID = certifiedID;
	}

	public int getCertifiedUserId() {
		return CertifiedUserId;
	}

	public void setCertifiedUserId(int certifiedUserId) {
		CertifiedUserId = certifiedUserId;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	public int getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(int replyCount) {
		ReplyCount = replyCount;
	}

	public int getBestReplyCount() {
		return BestReplyCount;
	}

	public void setBestReplyCount(int bestReplyCount) {
		BestReplyCount = bestReplyCount;
	}

	public int getTotalReplyCount() {
		return TotalReplyCount;
	}

	public void setTotalReplyCount(int totalReplyCount) {
		TotalReplyCount = totalReplyCount;
	}

	public int getTotalBestReplyCount() {
		return TotalBestReplyCount;
	}

	public void setTotalBestReplyCount(int totalBestReplyCount) {
		TotalBestReplyCount = totalBestReplyCount;
	}

	public String getCertifiedUserName() {
		return CertifiedUserName;
	}

	public void setCertifiedUserName(String certifiedUserName) {
		CertifiedUserName = certifiedUserName;
	}

	public String getUserLogo() {
		return UserLogo;
	}

	public void setUserLogo(String userLogo) {
		UserLogo = userLogo;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getExpertUserName() {
		return ExpertUserName;
	}

	public void setExpertUserName(String expertUserName) {
		ExpertUserName = expertUserName;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getExpertField() {
		return ExpertField;
	}

	public void setExpertField(String expertField) {
		ExpertField = expertField;
	}

	public String getExpertSummary() {
		return ExpertSummary;
	}

	public void setExpertSummary(String expertSummary) {
		ExpertSummary = expertSummary;
	}

	public String getExpertGrade() {
		return ExpertGrade;
	}

	public void setExpertGrade(String expertGrade) {
		ExpertGrade = expertGrade;
	}

}
