/*
 * Holds one content item's fields, from its identifiers and titles to body text, a picture URL and
 * a browse count, as a plain mutable bean with no logic. Unlike SellCarModel it does not implement
 * Serializable, so it cannot go through Java serialization as it stands.
 */
package com.ralvadex.netlib.model;

public class SenseContentModel {
	private int Aid;
	private String LastModifyTime;
	private String ShortTitle;
	private String FullTitle;
	private String SEOTitle;
	private String SEODescription;
	private String Abstract;
	private String PicUrl;
	private String Content;
	private String AccessoryPath;
	private int Tid;
	private int BrowseCount;
	public int getAid() {
		return Aid;
	}
	/**
	 * Field names start with a capital letter and parameters with a lower-case one, so Aid = aid
	 * assigns the field without this, because Java names are case-sensitive.
	 */
	public void setAid(int aid) {
		Aid = aid;
	}
	public String getLastModifyTime() {
		return LastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}
	public String getShortTitle() {
		return ShortTitle;
	}
	public void setShortTitle(String shortTitle) {
		ShortTitle = shortTitle;
	}
	public String getFullTitle() {
		return FullTitle;
	}
	public void setFullTitle(String fullTitle) {
		FullTitle = fullTitle;
	}
	public String getSEOTitle() {
		return SEOTitle;
	}
	public void setSEOTitle(String sEOTitle) {
		SEOTitle = sEOTitle;
	}
	public String getSEODescription() {
		return SEODescription;
	}
	public void setSEODescription(String sEODescription) {
		SEODescription = sEODescription;
	}
	public String getAbstract() {
		return Abstract;
	}
	/**
	 * The parameter is named abstract1 because abstract is a reserved word in Java and cannot name
	 * a variable.
	 */
	public void setAbstract(String abstract1) {
		Abstract = abstract1;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getAccessoryPath() {
		return AccessoryPath;
	}
	public void setAccessoryPath(String accessoryPath) {
		AccessoryPath = accessoryPath;
	}
	public int getTid() {
		return Tid;
	}
	public void setTid(int tid) {
		Tid = tid;
	}
	public int getBrowseCount() {
		return BrowseCount;
	}
	public void setBrowseCount(int browseCount) {
		BrowseCount = browseCount;
	}

}
