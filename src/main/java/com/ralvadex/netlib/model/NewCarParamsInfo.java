/*
 * Serializable parameter group made of an id, a name and an ordered list of items that grows one
 * item at a time through addFields.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新车参数分组：组 id、组名和组内参数项
 */
public class NewCarParamsInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int groupID;
	private String name;
	/**
	 * Starts as an empty list, so getFields never returns null for an object built through the
	 * constructor.
	 */
	private List<NewCarItemInfo> fields = new ArrayList<NewCarItemInfo>();

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the live list, not a copy, so a caller that adds or removes through it changes this
	 * group.
	 */
	public List<NewCarItemInfo> getFields() {
		return fields;
	}

	/**
	 * Appends in call order; ArrayList accepts duplicates and null, and nothing here filters them.
	 */
	public void addFields(NewCarItemInfo info) {
		fields.add(info);
	}
}
