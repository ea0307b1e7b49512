/*
 * Holds a question summary as a Serializable bean, built either empty or by copying fields from a
 * SearchQuestionModel. Its setters return this, so several calls can be chained in one expression,
 * as in new AnswerModelTc().setQoid(5).setTitle(t). Unlike the other models here, the question id,
 * reply count and solved state are ints.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class AnswerModelTc implements Serializable {
	/**
	 * Declared explicitly so the serialised form keeps a fixed version across recompilation;
	 * changing the fields calls for a deliberate choice about this value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Copies ten fields from model. channelId, lastmodifytime, replybody, catespell and answertype
	 * are not copied and stay at 0 or null. A null model gives the same all-default object as the
	 * no-argument constructor and throws no exception.
	 */
	public AnswerModelTc(SearchQuestionModel model) {
		if (model != null) {
			this.qoid = model.getQoid();
			this.replycount = model.getReplycount();
			this.issolve = model.getIssolve();
			this.title = model.getTitle();
			this.lastreplytime = model.getLastreplytime();
			this.createtime = model.getCreatetime();
			this.body = model.getBody();
			this.brandname = model.getBrandname();
			this.brandspell = model.getBrandspell();
			this.categories = model.getCategories();
		}
	}
	/**
	 * Leaves every field at its Java default: ints 0, strings null.
	 */
	public AnswerModelTc() {
	}
	
	private int qoid;// 问题id*
	private int replycount;// 回复数量*
	/**
	 * Per the field comment, 1 means unsolved and 2 solved, so the default 0 matches neither until
	 * it is set.
	 */
	private int issolve;// 问题是否已解决(1:未解决,2:已解决)*
	private int channelId;// 频道
	private String title;// 题目*
	private String lastreplytime;// 最后回复时间*
	private String createtime;// 创建时间*
	private String lastmodifytime;// 最后编辑时间
	private String body;// 问题内容*
	private String replybody;// 最新回复内容*
	private String brandname;// 品牌名称*
	private String brandspell;// 品牌拼音*
	private String categories;// 车系名称*
	private String catespell;// 车系拼音
	/**
	 * Defaults to 0, outside the values 1 and 2 named in the field comment, until setAnswertype
	 * assigns one.
	 */
	private int answertype;// 1表示最后回复是暂无 2表示 最后回复是暂无 暂时显示是 有最新回复
	public int getQoid() {
		return qoid;
	}
	/**
	 * Returns this so calls can be chained; every setter in this class does the same.
	 */
	public AnswerModelTc setQoid(int qoid) {
		this.qoid = qoid;
		return this;
	}
	public int getReplycount() {
		return replycount;
	}
	public AnswerModelTc setReplycount(int replycount) {
		this.replycount = replycount;
		return this;
	}
	public int getIssolve() {
		return issolve;
	}
	public AnswerModelTc setIssolve(int issolve) {
		this.issolve = issolve;
		return this;
	}
	public int getChannelId() {
		return channelId;
	}
	public AnswerModelTc setChannelId(int channelId) {
		this.channelId = channelId;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public AnswerModelTc setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getLastreplytime() {
		return lastreplytime;
	}
	public AnswerModelTc setLastreplytime(String lastreplytime) {
		this.lastreplytime = lastreplytime;
		return this;
	}
	public String getCreatetime() {
		return createtime;
	}
	public AnswerModelTc setCreatetime(String createtime) {
		this.createtime = createtime;
		return this;
	}
	public String getLastmodifytime() {
		return lastmodifytime;
	}
	public AnswerModelTc setLastmodifytime(String lastmodifytime) {
		this.lastmodifytime = lastmodifytime;
		return this;
	}
	public String getBody() {
		return body;
	}
	public AnswerModelTc setBody(String body) {
		this.body = body;
		return this;
	}
	public String getReplybody() {
		return replybody;
	}
	public AnswerModelTc setReplybody(String replybody) {
		this.replybody = replybody;
		return this;
	}
	public String getBrandname() {
		return brandname;
	}
	public AnswerModelTc setBrandname(String brandname) {
		this.brandname = brandname;
		return this;
	}
	public String getBrandspell() {
		return brandspell;
	}
	public AnswerModelTc setBrandspell(String brandspell) {
		this.brandspell = brandspell;
		return this;
	}
	public String getCategories() {
		return categories;
	}
	public AnswerModelTc setCategories(String categories) {
		this.categories = categories;
		return this;
	}
	public String getCatespell() {
		return catespell;
	}
	public AnswerModelTc setCatespell(String catespell) {
		this.catespell = catespell;
		return this;
	}
	public int getAnswertype() {
		return answertype;
	}
	public AnswerModelTc setAnswertype(int answertype) {
		this.answertype = answertype;
		return this;
	}
}
