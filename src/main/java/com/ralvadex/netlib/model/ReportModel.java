/*
 * Holds the fields of a report: int Ucarid, the Strings Ucarsererialnumber, Userid, Usertype and
 * Remark, and an int Type, each through plain accessors.
 */
package com.ralvadex.netlib.model;

public class ReportModel {
	/**
	 * Fields start with capitals, so the setters assign them without a this. prefix.
	 */
	private int    Ucarid;	
	private String Ucarsererialnumber;
	private String Userid;
	private String Usertype;
	private String Remark;
	private int Type;
	
	public int getUcarid() {
		return Ucarid;
	}
	public void setUcarid(int ucarid) {
		Ucarid = ucarid;
	}
	public String getUcarsererialnumber() {
		return Ucarsererialnumber;
	}
	public void setUcarsererialnumber(String ucarsererialnumber) {
		Ucarsererialnumber = ucarsererialnumber;
	}
	public String getUserid() {
		return Userid;
	}
	public void setUserid(String userid) {
		Userid = userid;
	}
	public String getUsertype() {
		return Usertype;
	}
	public void setUsertype(String usertype) {
		Usertype = usertype;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}

	
}
