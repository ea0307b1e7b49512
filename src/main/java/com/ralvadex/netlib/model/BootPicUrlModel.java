/*
 * Describes one image by its URL, display width and height, and how long it stays on screen, as
 * plain get/set fields with no checks.
 */
package com.ralvadex.netlib.model;

public class BootPicUrlModel {
	private int heightDpi;		//图片高宽的dip
	/**
	 * Counted in whole seconds per the field comment; it defaults to 0 when never set.
	 */
	private int longTime;		//图片停留时间（秒）
	private String url;
	private int widthDpi;
	public int getWidthDpi() {
		return widthDpi;
	}
	public void setWidthDpi(int widthDpi) {
		this.widthDpi = widthDpi;
	}
	public int getHeightDpi() {
		return heightDpi;
	}
	public void setHeightDpi(int heightDpi) {
		this.heightDpi = heightDpi;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getLongTime() {
		return longTime;
	}
	public void setLongTime(int longTime) {
		this.longTime = longTime;
	}
}
