/*
 * Serializable news header with an id, content, title and publish string, plus a list of related
 * entries that starts empty and is appended to one at a time.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常识新闻头部内容及其条目
 */
public class SenseNewsContentModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String title;
	private String publish;
	private List<SenseItemModel> senseItemModels = new ArrayList<SenseItemModel>();

	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public void addSenseItemModel(SenseItemModel model) {
		// Appends in call order; duplicates and null are kept, since ArrayList accepts both.
		senseItemModels.add(model);
	}
}
