/*
 * Holds the choices of a car search in a Serializable bean: country, price range, age, gearbox,
 * mileage, exhaust, level, colour, brand, series and car type, plus the count of matching cars.
 * Two reset methods clear it to different depths: cleanBrand clears only the brand part, and clean
 * clears nearly everything. getCountryPos turns the stored country id into a list position.
 */
package com.cyderix.maichebao.newsellcar.model;

import java.io.Serializable;

public class BuyCarCommonParamsModel implements Serializable {
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 4274935562809434890L;
	private int countryId;
	private int lpPrice;
	private int hpPrice;
	private int ageId;
	private int gbxId;
	private int priceId;
	private int mileId;
	private int exhaustId;
	private int carLevelId; // 车系级别
	
	/**
	 * Starts at 0, and both cleanBrand and clean set it back to 0 along with sid.
	 */
	private int bid = 0;
	
	private int sid = 0;
	
	private String brandPic;
	
	private String serialsPic;
	
	private String brandName;

	private String serialsName;
	private int carType;
	private int isHavePic;
	private int isHaveVideo;
	private int carColor;
	private String carTypeName;
	
	private int carTypeId;

	/**
	 * Neither reset method touches this field, so it keeps the last count that was set.
	 */
	private int resultCarCount;
	
	/**
	 * Clears only the brand, series and car-type choice, setting the ids to 0 and the names and
	 * pictures to null. Price, age and the other filters stay as they are.
	 */
	public void cleanBrand() {
		this.bid = 0;
		this.sid = 0;
		this.carTypeId = 0;
		this.brandName = null;
		this.brandPic = null;
		this.serialsPic = null;
		this.serialsName = null;
		this.carTypeName = null;
	}
	
	/**
	 * Resets all selection fields to 0 or null, including everything cleanBrand clears. isHavePic,
	 * isHaveVideo and resultCarCount keep their values.
	 */
	public void clean() {
		this.countryId = 0;
		this.lpPrice = 0;
		this.hpPrice = 0;
		this.ageId = 0;
		this.gbxId = 0;
		this.priceId = 0;
		this.mileId = 0;
		this.exhaustId = 0;
		this.carLevelId = 0;
		this.carType = 0;
		this.carTypeId = 0;
		this.carColor = 0;
		
		this.bid = 0;
		this.sid = 0;
		this.brandName = null;
		this.brandPic = null;
		this.serialsPic = null;
		this.serialsName = null;
		this.carTypeName = null;
	}

	public int getCountryId() {
		return countryId;
	}
	
	/**
	 * Maps countryId to a fixed position from 1 to 9; for example, 2 gives 1, 12 gives 2 and 1
	 * gives 9. Any id not listed, including the unset 0, gives 0, so position 0 covers both no
	 * choice and an unknown id.
	 */
	public int getCountryPos() {
		int pos = 0;
		switch (countryId) {
		case 2:
			pos = 1;
			break;
		case 12:
			pos = 2;
			break;		
		case 10:
			pos = 3;
			break;
		case 13:
			pos = 4;
			break;	
		case 6:
			pos = 5;
			break;
		case 8:
			pos = 6;
			break;
		case 7:
			pos = 7;
			break;	
		case 11:
			pos = 8;
			break;
		case 1:
			pos = 9;
			break;
		default:
			break;
		}
		return pos;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getBrandPic() {
		return brandPic;
	}

	public void setBrandPic(String brandPic) {
		this.brandPic = brandPic;
	}

	public String getSerialsPic() {
		return serialsPic;
	}

	public void setSerialsPic(String serialsPic) {
		this.serialsPic = serialsPic;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public int getResultCarCount() {
		return resultCarCount;
	}

	public void setResultCarCount(int resultCarCount) {
		this.resultCarCount = resultCarCount;
	}

	public int getAgeId() {
		return ageId;
	}

	public void setAgeId(int ageId) {
		this.ageId = ageId;
	}

	public int getGbxId() {
		return gbxId;
	}

	public void setGbxId(int gbxId) {
		this.gbxId = gbxId;
	}

	public int getPriceId() {
		return priceId;
	}

	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	public int getLpPrice() {
		return lpPrice;
	}

	public void setLpPrice(int lpPrice) {
		this.lpPrice = lpPrice;
	}

	public int getHpPrice() {
		return hpPrice;
	}

	public void setHpPrice(int hpPrice) {
		this.hpPrice = hpPrice;
	}

	public int getMileId() {
		return mileId;
	}

	public void setMileId(int mileId) {
		this.mileId = mileId;
	}

	public int getExhaustId() {
		return exhaustId;
	}

	public void setExhaustId(int exhaustId) {
		this.exhaustId = exhaustId;
	}

	public int getCarLevelId() {
		return carLevelId;
	}

	public void setCarLevelId(int carLevelId) {
		this.carLevelId = carLevelId;
	}

	public int getIsHavePic() {
		return isHavePic;
	}

	public void setIsHavePic(int isHavePic) {
		this.isHavePic = isHavePic;
	}

	public int getIsHaveVideo() {
		return isHaveVideo;
	}

	public void setIsHaveVideo(int isHaveVideo) {
		this.isHaveVideo = isHaveVideo;
	}

	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSerialsName() {
		return serialsName;
	}

	public void setSerialsName(String serialsName) {
		this.serialsName = serialsName;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public int getCarColor() {
		return carColor;
	}

	public void setCarColor(int carColor) {
		this.carColor = carColor;
	}
	
	
}
