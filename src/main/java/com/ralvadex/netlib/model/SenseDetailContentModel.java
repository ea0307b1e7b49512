/*
 * Carries the title, publish time and body of one news item as three Strings, all null until set;
 * the publish time is plain text, so no date format is enforced.
 */
package com.ralvadex.netlib.model;

public class SenseDetailContentModel {
	private String news_title;
	private String news_pubtime;
	private String news_content;
	public String getNews_title() {
		return news_title;
	}
	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}
	public String getNews_pubtime() {
		return news_pubtime;
	}
	public void setNews_pubtime(String news_pubtime) {
		this.news_pubtime = news_pubtime;
	}
	public String getNews_content() {
		return news_content;
	}
	public void setNews_content(String news_content) {
		this.news_content = news_content;
	}

}
