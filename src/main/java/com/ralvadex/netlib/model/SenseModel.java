/*
 * Serializable knowledge category made of an id, a short name and an item list that starts empty
 * and grows only through addSenseItemModel.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常识分类及其条目
 */
public class SenseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String shortName;
	private List<SenseItemModel> senseItemModels = new ArrayList<SenseItemModel>();

	public void setId(int id) {
		this.id = id;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Appends in call order with no duplicate or null check.
	 */
	public void addSenseItemModel(SenseItemModel model) {
		senseItemModels.add(model);
	}
}
