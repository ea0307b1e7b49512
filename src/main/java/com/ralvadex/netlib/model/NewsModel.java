/*
 * Holds one news item: ids, title, time, author, car name, color, type id, logo and web HTML. The
 * title and the HTML each have two setters. One stores the text as given. The other takes a flag
 * and, when the text is non-empty and the flag is set, Base64-decodes it through the common Base64
 * utility before storing it.
 */
package com.ralvadex.netlib.model;

import android.text.TextUtils;

import com.ralvadex.commonlib.util.Base64;

import java.io.Serializable;

public class NewsModel implements Serializable{
	/**
	 * 序列化id.
	 */
	private static final long serialVersionUID = 20052332666867407L;
	private int id;
	private String title;//新闻标题
	private String time;//新闻时间
	private int newsId;
	private int carSerialsId;
	private int tvaId;
	private String author;//作者姓名
	private String newCarName;//车型名称
	private String newCarColor;//车型色彩
	private int newCarTypeId;//车型id
	private String brandPic;//品牌logo

	private String contentOfWeb;//网页HTML文本
	private String carSerailsName;

	public String getBrandPic() {
		return brandPic;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}

	public int getNewCarTypeId() {
		return newCarTypeId;
	}

	public void setNewCarTypeId(int newCarTypeId) {
		this.newCarTypeId = newCarTypeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNewCarName() {
		return newCarName;
	}

	public void setNewCarName(String newCarName) {
		this.newCarName = newCarName;
	}

	public String getNewCarColor() {
		return newCarColor;
	}

	public void setNewCarColor(String newCarColor) {
		this.newCarColor = newCarColor;
	}

	/**
	 * 网页HTML文本
	 * @param contentOfWeb
	 */
	public void setContentOfWeb(String contentOfWeb){
		// Stores the HTML as given; the overload below can decode it first.
		this.contentOfWeb = contentOfWeb;
	}
	
    public String getCarSerailsName() {
		return carSerailsName;
	}

	public void setCarSerailsName(String carSerailsName) {
		this.carSerailsName = carSerailsName;
	}
	
	/**
	 * 作者
	 * @param UserName
	 */
	public void setAuthor(String UserName){
	    this.author =UserName;
	}

	public String getAuthor() {
		return author;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public int getCarSerialsId() {
		return carSerialsId;
	}

	public void setCarSerialsId(int carSerialsId) {
		this.carSerialsId = carSerialsId;
	}

	public int getTvaId() {
		return tvaId;
	}

	public void setTvaId(int tvaId) {
		this.tvaId = tvaId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title,boolean isWantedDecode) {
		// The else binds to this if, so decoding runs only for non-empty text with the flag set.
		// Null, "" or a false flag store the argument unchanged.
		if (!TextUtils.isEmpty(title) && isWantedDecode)
			try {
				// Decoded bytes become a String in the platform default charset. If decoding
				// throws, the exception is caught and title keeps its previous value.
				this.title = new String(Base64.decode(title, 0));
			} catch (Exception e) {
			}
		else
			this.title = title;
	}

	public String getContentOfWeb() {
		return contentOfWeb;
	}

	public void setContentOfWeb(String contentOfWeb, boolean isDecode) {
		// Unlike the title setter, nothing catches a decoding error here, so it reaches the caller
		// and contentOfWeb is left unchanged.
		if(!TextUtils.isEmpty(contentOfWeb)&&isDecode)
			this.contentOfWeb = new String(Base64.decode(contentOfWeb, 0));
		else
			this.contentOfWeb=contentOfWeb;
	}

	/**
	 * 时间
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
