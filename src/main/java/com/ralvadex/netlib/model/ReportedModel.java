/*
 * Serializable record of a filed report holding its type name, a remark and a creation time, each
 * stored and returned as the exact string that was set.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 已举报记录
 */
public class ReportedModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeName;
	private String remark;
	/**
	 * A raw string; nothing here parses or orders it as a date.
	 */
	private String createTime;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
