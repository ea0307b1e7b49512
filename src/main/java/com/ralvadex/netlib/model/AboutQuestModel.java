/*
 * Holds one entry of a list of questions related to a given question as a plain mutable bean. It
 * has thirteen private fields, each exposed through a getter and setter that store and return the
 * value unchanged. There is no validation, conversion or derived state.
 */
package com.ralvadex.netlib.model;

/**
 * “跟这个问题相关的问题”列表页，数据model
 * 
 */
public class AboutQuestModel {

	private String qoid;//问题ID
	private String title;//问题标题
	/**
	 * The reply count is kept as text, so callers that need a number must parse it themselves;
	 * nothing here checks that it is numeric.
	 */
	private String replycount;//回答个数
	/**
	 * A boxed Boolean, so it starts as null rather than false; unboxing getIssolve() in a
	 * condition before it was ever set throws a NullPointerException.
	 */
	private Boolean issolve;//问题是否已解决
	/**
	 * This and the two timestamps below are raw strings; no format, parsing or ordering between
	 * them is enforced here.
	 */
	private String lastreplytime;//最近更新变更
	private String createtime;//问题创建时间
	private String lastmodifytime;//问题上次编辑时间
	private String body;//问题内容
	private String brandname;//型号品牌名称
	private String brandspell;//型号品牌拼音
	private String categories;//型号车系名称
	private String catespell;//型号车系拼音
	/**
	 * The underscore carries into the accessor pair getChannel_Id/setChannel_Id; here it is text,
	 * while AnswerModelTc keeps its channel as an int.
	 */
	private String channel_Id;//城市ID
	public String getQoid() {
		return qoid;
	}
	public void setQoid(String qoid) {
		this.qoid = qoid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getReplycount() {
		return replycount;
	}
	public void setReplycount(String replycount) {
		this.replycount = replycount;
	}
	public Boolean getIssolve() {
		return issolve;
	}
	public void setIssolve(Boolean issolve) {
		this.issolve = issolve;
	}
	public String getLastreplytime() {
		return lastreplytime;
	}
	public void setLastreplytime(String lastreplytime) {
		this.lastreplytime = lastreplytime;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getLastmodifytime() {
		return lastmodifytime;
	}
	public void setLastmodifytime(String lastmodifytime) {
		this.lastmodifytime = lastmodifytime;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getBrandname() {
		return brandname;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public String getBrandspell() {
		return brandspell;
	}
	public void setBrandspell(String brandspell) {
		this.brandspell = brandspell;
	}
	public String getCategories() {
		return categories;
	}
	public void setCategories(String categories) {
		this.categories = categories;
	}
	public String getCatespell() {
		return catespell;
	}
	public void setCatespell(String catespell) {
		this.catespell = catespell;
	}
	public String getChannel_Id() {
		return channel_Id;
	}
	public void setChannel_Id(String channel_Id) {
		this.channel_Id = channel_Id;
	}
	
}
