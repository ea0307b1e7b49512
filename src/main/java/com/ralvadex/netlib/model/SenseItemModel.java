/*
 * Serializable knowledge-article entry with two ids, short and full titles, a title, content and a
 * publish time, all set only through setters.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 常识条目
 */
public class SenseItemModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int aid;
	private String shorttitle;
	private String fulltitle;
	private int id;
	private String content;
	private String title;
	private String publishTime;

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setShorttitle(String shorttitle) {
		this.shorttitle = shorttitle;
	}

	public void setFulltitle(String fulltitle) {
		this.fulltitle = fulltitle;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stored as the raw string; no date parsing happens here.
	 */
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
