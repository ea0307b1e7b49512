/*
 * Holds a brand name and its average price as a two-field bean; the price stays a string, so
 * callers must parse it before doing arithmetic.
 */
package com.ralvadex.netlib.model;

/**
 * 用模型搜索 数据model
 * 
 */
public class AutoTextResultModel {

	private String brandName;//品牌名
	private String pricecount;//平均价
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getPricecount() {
		return pricecount;
	}
	public void setPricecount(String pricecount) {
		this.pricecount = pricecount;
	}

}
