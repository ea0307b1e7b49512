/*
 * Holds the full record of one car listing as plain fields, each with one getter and one setter,
 * so an instance can be filled field by field and read back with no logic in between. It
 * implements Serializable and marks no field transient, so Java object serialization writes every
 * field, including the two flags under the local-storage note. No accessor checks or converts its
 * input. Prices, dates, mileages and rates stay the Strings they were set to, unset Strings read
 * as null and unset ints read as 0.
 */
package com.ralvadex.netlib.model;

import java.io.Serializable;

public class CarDetailModel implements Serializable{

	/**
	 * Java serialization compares this value when it reads an instance back, and a stream written
	 * under a different value fails with InvalidClassException. Change it only when older
	 * serialized objects should stop loading.
	 */
	private static final long serialVersionUID = 4902837721242443294L;
	/**
	 * The explicit 0 here and on the ids below matches Java's default for int. A getter returning
	 * 0 therefore cannot tell "never set" apart from "set to 0".
	 */
	private int id = 0;
	private int carId = 0;
	private int userId = 0;
	private int provinceId = 0;
	private int carTypeId = 0;
	private int licenseLocationCityId = 0;
	private int ucarLocationCityId = 0;
	private int ucarStatus = 0;
	private int pictureCount = 0;
	private int mainBrandId = 0;
	private int brandId = 0;
	/**
	 * The field name is capitalized while its accessors are getIsDealerAuthorized and
	 * setIsDealerAuthorized. Anything that maps by field name sees IsDealerAuthorized, and
	 * anything that goes through the accessors sees isDealerAuthorized.
	 */
	private int IsDealerAuthorized;
	// 车主出售车辆的已确认的虚假信息条数
	private int FalseInfomationCount;
	private String BigImagesUrl;
	private String SpName;
	/**
	 * Under JavaBeans naming, isAppraised() and setAppraised() describe a property called
	 * appraised, not isAppraised. The same holds for isPrivilege, isVideoCar and
	 * isSaleWithLicense. Renaming a field does not change the property name its accessors expose.
	 */
	private boolean isAppraised;

	public boolean isAppraised() {
		return isAppraised;
	}

	public void setAppraised(boolean isAppraised) {
		this.isAppraised = isAppraised;
	}

	/**
	 * Despite the Is prefix this is a String, not a boolean, so callers must compare its text, and
	 * null means it was never set. Its accessors keep the same spelling.
	 */
	private String IsIncTransferPirce;
	private String mainBrandName;
	private int producerId = 0;
	private String producerName;
	private boolean isSaleWithLicense;
	// 车源类型
	private String carSource1l;
	// 子车源类型
	private String carSource2l;
	private String imageSrc;
	private String ucarSerialNumber;
	private String marketTime;
	private String createTime;
	private String produceStatus;
	private String envirstandard;

	public String getEnvirstandard() {
		return envirstandard;
	}

	public void setEnvirstandard(String envirstandard) {
		this.envirstandard = envirstandard;
	}

	public String getMarketTime() {
		return marketTime;
	}

	public void setMarketTime(String marketTime) {
		this.marketTime = marketTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getProduceStatus() {
		return produceStatus;
	}

	public void setProduceStatus(String produceStatus) {
		this.produceStatus = produceStatus;
	}

	// 本地存储字段 网络请求不需要
	private boolean favourite = false;
	/**
	 * Neither this flag nor favourite is transient. Both are written and restored by Java
	 * serialization together with the other fields, and both start as false.
	 */
	private boolean isPrivilege = false;

	public boolean isPrivilege() {
		return isPrivilege;
	}

	public void setPrivilege(boolean isPrivilege) {
		this.isPrivilege = isPrivilege;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	// end

	private String linkTel;
	private String buyCarDate;
	private String examineExpireDate;
	private String insuranceExpireDate;
	private String carSourceStatus;
	private String color;
	private String provinceName;
	private String cityName;
	private String drivingMileage;
	private String carType;
	private String carSetting;
	private String gearBoxType;
	private String exhaustValue;
	private String exhaust;
	private String carName;
	private String maintainRecord;
	// 1-已认证，2-未认证
	private String isAuthenticated;
	private String onTheCarYear;
	private String displayPrice;
	private int videoId;
	private String videoUnique;
	private String newCarPic;
	// 发布时间
	private String carPublishTime;
	private String carEndTime;
	private String completeRate;
	private String linkTelType;
	// 车商类型
	private String vendorType;

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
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

	public String getNewCarPic() {
		return newCarPic;
	}

	public void setNewCarPic(String newCarPic) {
		this.newCarPic = newCarPic;
	}

	// 车源视频标识；用于判断该车源是否有车源视频
	private boolean isVideoCar;

	public boolean isVideoCar() {
		return isVideoCar;
	}

	public void setVideoCar(boolean isVideoCar) {
		this.isVideoCar = isVideoCar;
	}

	public String getCompleteRate() {
		return completeRate;
	}

	public void setCompleteRate(String completeRate) {
		this.completeRate = completeRate;
	}

	public String getLinkTelType() {
		return linkTelType;
	}

	public void setLinkTelType(String linkTelType) {
		this.linkTelType = linkTelType;
	}

	public String getDisplayPrice() {
		return displayPrice;
	}

	public void setDisplayPrice(String displayPrice) {
		this.displayPrice = displayPrice;
	}

	/**
	 * The value is a String here, while CarModel holds carSource1l as an int that starts at 1.
	 * Copying between the two models needs an explicit conversion and a rule for null or
	 * non-numeric text.
	 */
	public String getCarSource1l() {
		return carSource1l;
	}

	public void setCarSource1l(String carSource1l) {
		this.carSource1l = carSource1l;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getCarEndTime() {
		return carEndTime;
	}

	public void setCarEndTime(String carEndTime) {
		this.carEndTime = carEndTime;
	}

	public String getCarSource2l() {
		return carSource2l;
	}

	public void setCarSource2l(String carSource2l) {
		this.carSource2l = carSource2l;
	}

	public String getExhaust() {
		return exhaust;
	}

	public void setExhaust(String exhaust) {
		this.exhaust = exhaust;
	}

	public String getMainBrandName() {
		return mainBrandName;
	}

	public void setMainBrandName(String mainBrandName) {
		this.mainBrandName = mainBrandName;
	}

	public int getProducerId() {
		return producerId;
	}

	public void setProducerId(int producerId) {
		this.producerId = producerId;
	}

	public String getProducerName() {
		return producerName;
	}

	public void setProducerName(String producerName) {
		this.producerName = producerName;
	}

	private String userType;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getStatusModifyTime() {
		return statusModifyTime;
	}

	public void setStatusModifyTime(String statusModifyTime) {
		this.statusModifyTime = statusModifyTime;
	}

	/**
	 * The field is declared after the accessors that use it. Field position inside a class does
	 * not affect access from methods, so the order has no effect here.
	 */
	private String statusModifyTime;

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	private String checkTime;

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getBuyCarDate() {
		return buyCarDate;
	}

	public void setBuyCarDate(String buyCarDate) {
		this.buyCarDate = buyCarDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCarPublishTime() {
		return carPublishTime;
	}

	public void setCarPublishTime(String carPublishTime) {
		this.carPublishTime = carPublishTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	private String vendorName;
	private String mapInfo;
	private String linkMan;
	private String ltDays;
	private String vendorAddress;
	private String imgsPath;
	private String brandName;
	private String carSource;
	private String newCarPrice;
	/**
	 * The price fields in this class are Strings and are never parsed here. Any arithmetic or
	 * comparison must parse them first and decide what to do with null or non-numeric values.
	 */
	private String evaPrice;
	/**
	 * Because the field name already begins with get, the bean accessors come out as
	 * getGetReferPrice and setGetReferPrice. The property they expose is getReferPrice.
	 */
	private String getReferPrice;
	private String mobilearea;
	private String stateDescription;
	private String pic2GUrl;

	public String getPic2GUrl() {
		return pic2GUrl;
	}

	/**
	 * The assignment works without this. because the parameter pic2gUrl and the field pic2GUrl
	 * differ in letter case, and Java treats them as distinct names. If the parameter were renamed
	 * to match the field exactly, the line would assign the parameter to itself and the field
	 * would stay unchanged.
	 */
	public void setPic2GUrl(String pic2gUrl) {
		pic2GUrl = pic2gUrl;
	}

	public String getGetReferPrice() {
		return getReferPrice;
	}

	public void setGetReferPrice(String getReferPrice) {
		this.getReferPrice = getReferPrice;
	}

	public String getMobilearea() {
		return mobilearea;
	}

	public void setMobilearea(String mobilearea) {
		this.mobilearea = mobilearea;
	}

	private int sex;

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public String getUcarSerialNumber() {
		return ucarSerialNumber;
	}

	public void setUcarSerialNumber(String ucarSerialNumber) {
		this.ucarSerialNumber = ucarSerialNumber;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDrivingMileage() {
		return drivingMileage;
	}

	public void setDrivingMileage(String drivingMileage) {
		this.drivingMileage = drivingMileage;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarSetting() {
		return carSetting;
	}

	public void setCarSetting(String carSetting) {
		this.carSetting = carSetting;
	}

	public String getGearBoxType() {
		return gearBoxType;
	}

	public void setGearBoxType(String gearBoxType) {
		this.gearBoxType = gearBoxType;
	}

	public String getExhaustValue() {
		return exhaustValue;
	}

	public void setExhaustValue(String exhaustValue) {
		this.exhaustValue = exhaustValue;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getMaintainRecord() {
		return maintainRecord;
	}

	public void setMaintainRecord(String maintainRecord) {
		this.maintainRecord = maintainRecord;
	}

	public String getOnTheCarYear() {
		return onTheCarYear;
	}

	public void setOnTheCarYear(String onTheCarYear) {
		this.onTheCarYear = onTheCarYear;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorAddress() {
		return vendorAddress;
	}

	public void setVendorAddress(String vendorAddress) {
		this.vendorAddress = vendorAddress;
	}

	public String getMapInfo() {
		return mapInfo;
	}

	public void setMapInfo(String mapInfo) {
		this.mapInfo = mapInfo;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLtDays() {
		return ltDays;
	}

	public void setLtDays(String ltDays) {
		this.ltDays = ltDays;
	}

	public String getExamineExpireDate() {
		return examineExpireDate;
	}

	public void setExamineExpireDate(String examineExpireDate) {
		this.examineExpireDate = examineExpireDate;
	}

	public String getInsuranceExpireDate() {
		return insuranceExpireDate;
	}

	public void setInsuranceExpireDate(String insuranceExpireDate) {
		this.insuranceExpireDate = insuranceExpireDate;
	}

	public String getCarSourceStatus() {
		return carSourceStatus;
	}

	public void setCarSourceStatus(String carSourceStatus) {
		this.carSourceStatus = carSourceStatus;
	}

	public String getNewCarPrice() {
		return newCarPrice;
	}

	public void setNewCarPrice(String newCarPrice) {
		this.newCarPrice = newCarPrice;
	}

	public String getEvaPrice() {
		return evaPrice;
	}

	public void setEvaPrice(String evaPrice) {
		this.evaPrice = evaPrice;
	}

	public String getStateDescription() {
		return stateDescription;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	/**
	 * This int is separate from id and carId. Nothing in the class derives one from another or
	 * keeps them in step, so each must be set on its own.
	 */
	private int ucarId;

	public int getUcarId() {
		return ucarId;
	}

	public void setUcarId(int ucarId) {
		this.ucarId = ucarId;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getLicenseLocationCityId() {
		return licenseLocationCityId;
	}

	public void setLicenseLocationCityId(int licenseLocationCityId) {
		this.licenseLocationCityId = licenseLocationCityId;
	}

	public int getUcarLocationCityId() {
		return ucarLocationCityId;
	}

	public void setUcarLocationCityId(int ucarLocationCityId) {
		this.ucarLocationCityId = ucarLocationCityId;
	}

	public int getUcarStatus() {
		return ucarStatus;
	}

	public void setUcarStatus(int ucarStatus) {
		this.ucarStatus = ucarStatus;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public int getMainBrandId() {
		return mainBrandId;
	}

	public void setMainBrandId(int mainBrandId) {
		this.mainBrandId = mainBrandId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public boolean isSaleWithLicense() {
		return isSaleWithLicense;
	}

	public void setSaleWithLicense(boolean isSaleWithLicense) {
		this.isSaleWithLicense = isSaleWithLicense;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public String getImgsPath() {
		return imgsPath;
	}

	public void setImgsPath(String imgsPath) {
		this.imgsPath = imgsPath;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarSource() {
		return carSource;
	}

	public void setCarSource(String carSource) {
		this.carSource = carSource;
	}

	/**
	 * Returns the raw text exactly as set, for example "1" or "2" per the field's note, or null if
	 * it was never set. No mapping to a boolean happens here, so a check against the number 1
	 * needs parsing first.
	 */
	public String getIsAuthenticated() {
		return isAuthenticated;
	}

	public void setIsAuthenticated(String isAuthenticated) {
		this.isAuthenticated = isAuthenticated;
	}

	public String getSpName() {
		return SpName;
	}

	public void setSpName(String spName) {
		SpName = spName;
	}

	public String getIsIncTransferPirce() {
		return IsIncTransferPirce;
	}

	public void setIsIncTransferPirce(String isIncTransferPirce) {
		IsIncTransferPirce = isIncTransferPirce;
	}

	public String getBigImagesUrl() {
		return BigImagesUrl;
	}

	public void setBigImagesUrl(String bigImagesUrl) {
		BigImagesUrl = bigImagesUrl;
	}

	/**
	 * Returns 0 until set, because the field has no initializer and Java's default for int
	 * applies.
	 */
	public int getFalseInfomationCount() {
		return FalseInfomationCount;
	}

	public void setFalseInfomationCount(int falseInfomationCount) {
		FalseInfomationCount = falseInfomationCount;
	}

	public int getIsDealerAuthorized() {
		return IsDealerAuthorized;
	}

	public void setIsDealerAuthorized(int isDealerAuthorized) {
		IsDealerAuthorized = isDealerAuthorized;
	}

	private String Identification;

	public String getIdentification() {
		return Identification;
	}

	/**
	 * The parameter is lower-case and the field is capitalized, so the unqualified name on the
	 * left of the assignment resolves to the field. SpName, BigImagesUrl, IsIncTransferPirce,
	 * FalseInfomationCount and IsDealerAuthorized follow the same pattern.
	 */
	public void setIdentification(String identification) {
		Identification = identification;
	}
}
