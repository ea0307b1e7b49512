/*
 * Holds the summary of one car listing as a serializable bean, where each field has a getter and a
 * setter that store or return the value unchanged. Ints start at 0, except carSource1l, which
 * starts at 1. Strings start as null, and prices, mileage and times stay text. toString joins most
 * fields into one line in declaration order.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class CarModel implements Serializable {

	/**
	 * A stream written under a different value is rejected with InvalidClassException when it is
	 * read back, so changing this breaks the loading of older serialized CarModel objects.
	 */
	private static final long serialVersionUID = -4131033818463838253L;

	// 车源id
	private int id;
	/**
	 * Kept apart from id and carId. The class never derives one from another.
	 */
	private int ucarid;
	private int saleStatus;
	private int carId;
	private int userId;
	private int cityId;
	// 1:一手 2:二手
	private int carSource1l = 1;
	private int pictureCount;
	// 子品牌id
	private int spid;
	//车系id
	private int serialid;
	private String updateTime;
	// 首付
	private String purchaseMoney;
	//上牌时间
	private String onTheCarYear;
	private String carName;
	//收藏日期
	private String favTime;
	// 图片URL
	private String imageUrl;
	// 城市名称
	private String cityName;
	// 公里数
	private String mileage;
	// 认证标识1是，2否
	private String authenticated;
	//品牌名称
	private String brandName;
	//放大后URL对应2G
	private String pic2gUrl;
	// 视频id
	private int videoId;
	// 视频unique
	private String videoUnique;
	// 车商认证标识
	private String isdealerauthorized;
	// 车源信息发布时间
	private String carPublishTime;
	
	/**
	 * Like purchaseMoney, minPrice and maxPrice, these prices are text that is never parsed here.
	 * Callers must handle null and non-numeric values before doing any arithmetic.
	 */
	private String vendorprice;
	private String dealerprice;
	//最小价格
	private String minPrice;
	//最大价格
	private String maxPrice;

	public String getCarPublishTime() {
		return carPublishTime;
	}

	public void setCarPublishTime(String carPublishTime) {
		this.carPublishTime = carPublishTime;
	}

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public String getVideoUnique() {
		return videoUnique;
	}

	public void setVideoUnique(String videoUnique) {
		this.videoUnique = videoUnique;
	}

	public String getPic2gUrl() {
		return pic2gUrl;
	}

	public void setPic2gUrl(String pic2gUrl) {
		this.pic2gUrl = pic2gUrl;
	}

	public int getSerialid() {
		return serialid;
	}

	public void setSerialid(int serialid) {
		this.serialid = serialid;
	}

	public int getSpid() {
		return spid;
	}

	public void setSpid(int spid) {
		this.spid = spid;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(String authenticated) {
		this.authenticated = authenticated;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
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

	/**
	 * A freshly built object returns 1 here because of the field initializer, so an unset value
	 * reads as the first case in the field's note rather than 0.
	 */
	public int getCarSource1l() {
		return carSource1l;
	}

	public void setCarSource1l(int carSource1l) {
		this.carSource1l = carSource1l;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUcarid() {
		return ucarid;
	}

	public void setUcarid(int ucarid) {
		this.ucarid = ucarid;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPurchaseMoney() {
		return purchaseMoney;
	}

	public void setPurchaseMoney(String purchaseMoney) {
		this.purchaseMoney = purchaseMoney;
	}

	public String getOnTheCarYear() {
		return onTheCarYear;
	}

	public void setOnTheCarYear(String onTheCarYear) {
		this.onTheCarYear = onTheCarYear;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getFavTime() {
		return favTime;
	}

	public void setFavTime(String favTime) {
		this.favTime = favTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public String getIsdealerauthorized() {
		return isdealerauthorized;
	}

	public void setIsdealerauthorized(String isdealerauthorized) {
		this.isdealerauthorized = isdealerauthorized;
	}

	public String getVendorprice() {
		return vendorprice;
	}

	public void setVendorprice(String vendorprice) {
		this.vendorprice = vendorprice;
	}

	public String getDealerprice() {
		return dealerprice;
	}

	public void setDealerprice(String dealerprice) {
		this.dealerprice = dealerprice;
	}
	
	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	/**
	 * Concatenates the fields in declaration order from id through dealerprice. A null String
	 * prints as the text null, so a new object gives "CarModel [id=0, ucarid=0, ...,
	 * carSource1l=1, ..., updateTime=null, ...]". minPrice and maxPrice are not included, so two
	 * objects that differ only in those two fields print identically. A field appears only if it
	 * is listed here by hand.
	 */
	@Override
	public String toString() {
		return "CarModel [id=" + id + ", ucarid=" + ucarid + ", saleStatus=" + saleStatus + ", carId=" + carId
				+ ", userId=" + userId + ", cityId=" + cityId + ", carSource1l=" + carSource1l + ", pictureCount="
				+ pictureCount + ", spid=" + spid + ", serialid=" + serialid + ", updateTime=" + updateTime
				+ ", purchaseMoney=" + purchaseMoney + ", onTheCarYear=" + onTheCarYear + ", carName=" + carName
				+ ", favTime=" + favTime + ", imageUrl=" + imageUrl + ", cityName=" + cityName + ", mileage=" + mileage
				+ ", authenticated=" + authenticated + ", brandName=" + brandName + ", pic2gUrl=" + pic2gUrl
				+ ", videoId=" + videoId + ", videoUnique=" + videoUnique + ", isdealerauthorized=" + isdealerauthorized
				+ ", carPublishTime=" + carPublishTime + ", vendorprice=" + vendorprice + ", dealerprice=" + dealerprice
				+ "]";
	}

}
