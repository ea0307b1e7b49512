/*
 * Serializable holder for a dealer's listing: ids and names, place, logo, brand, intro, address,
 * phone, map coordinates, scores, quality flag and sale and comment counts. Almost every field is
 * a plain getter and setter pair. The exception is type, whose setter also derives the display
 * name in typeStr, so setType and setTypeStr share that field and whichever runs last decides what
 * getTypeStr returns.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

/**
 * 卖车经销商。type 为经销商类型，typeStr 为其名称（1 为 4S店，2 为专业公司）；
 * baiduMap 为 "纬度,经度"；worth 为 1 时是优质经销商
 */
public class SellCarYicheDealerModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The only two codes setType turns into a name; every other code maps to the empty string.
	 */
	private static final int TYPE_4S = 1;
	private static final int TYPE_COMPANY = 2;

	private int dealerId;
	private String fullName;
	private String shortName;
	private int provinceId;
	private String provinceName;
	private int cityId;
	private String cityName;
	private String logoImage;
	/**
	 * Written only by setType, which rewrites typeStr in the same call; with no getter shown, the
	 * code is visible outside only through typeStr.
	 */
	private int type;
	/**
	 * Null until setType or setTypeStr runs; after setType it is never null.
	 */
	private String typeStr;
	private String brand;
	private String introduction;
	private String address;
	private String tel400;
	/**
	 * Stored as one string; nothing here splits it into latitude and longitude or checks its
	 * format.
	 */
	private String baiduMap;
	private float totalScore;
	private float cyderixScore;
	/**
	 * A raw integer; this class does not turn it into a boolean, so callers compare it with 1
	 * themselves.
	 */
	private int worth;
	private int saleCount;
	private int inSaleCount;
	private int outSaleCount;
	private int commentCount;
	private int yiPaiId;

	public int getDealerId() {
		return dealerId;
	}

	public void setDealerId(int dealerId) {
		this.dealerId = dealerId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	/**
	 * Stores the code and recomputes typeStr: setType(1) gives "4S店", setType(2) gives "专业公司", and
	 * setType(0) or setType(3) gives "" rather than null.
	 */
	public void setType(int type) {
		this.type = type;
		if (type == TYPE_4S) {
			typeStr = "4S店";
		} else if (type == TYPE_COMPANY) {
			typeStr = "专业公司";
		} else {
			typeStr = "";
		}
	}

	public String getTypeStr() {
		return typeStr;
	}

	/**
	 * Overrides the derived name without touching type; a later setType replaces it again, so call
	 * order decides which name stays.
	 */
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel400() {
		return tel400;
	}

	public void setTel400(String tel400) {
		this.tel400 = tel400;
	}

	public String getBaiduMap() {
		return baiduMap;
	}

	public void setBaiduMap(String baiduMap) {
		this.baiduMap = baiduMap;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public float getCyderixScore() {
		return cyderixScore;
	}

	public void setCyderixScore(float cyderixScore) {
		this.cyderixScore = cyderixScore;
	}

	public int getWorth() {
		return worth;
	}

	public void setWorth(int worth) {
		this.worth = worth;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public int getInSaleCount() {
		return inSaleCount;
	}

	public void setInSaleCount(int inSaleCount) {
		this.inSaleCount = inSaleCount;
	}

	public int getOutSaleCount() {
		return outSaleCount;
	}

	public void setOutSaleCount(int outSaleCount) {
		this.outSaleCount = outSaleCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getYiPaiId() {
		return yiPaiId;
	}

	public void setYiPaiId(int yiPaiId) {
		this.yiPaiId = yiPaiId;
	}
}
