/*
 * Holds one car listing as a mutable bean. Each private field has exactly one getter and one
 * setter, and they read or write it directly, with no validation, parsing or derived values.
 * Codes, prices, mileage and dates stay as the raw strings or ints passed to the setters, so any
 * parsing or range check is up to the caller. Fields that are never set keep Java defaults: null
 * for strings, 0 for ints and false for booleans. No accessor depends on another, so calls can
 * come in any order.
 */
package com.cyderix.maichebao.sell.ui.model.helper;

public class NewCarModel {
	/**
	 * Starts with a capital letter, like the five fields after it. Their setters assign without
	 * this, because the lowercase parameter names differ in case and so do not shadow the field.
	 */
	private String Identification;
	/**
	 * Held as an int rather than a boolean. An instance that is never set reads 0, and nothing
	 * here gives any other value a meaning.
	 */
	private int IsDealerAuthorized;
	/**
	 * 误报次数
	 */
	private int FalseInfomationCount;
	/**
	 * 大图地址
	 */
	private String BigImagesUrl;
	private String SpName;// 经销商友好名称
	/**
	 * 是否是全款车，当“是否含过户费”为含时，填写，可以为“是”或“否”的值。
	 * 即：IsIncTransferPirce=1 才会填写该字段值。
	 */
	private String IsIncTransferPirce;
	/**
	 * 性别
	 * 0为女，1为男
	 */
	private int sex;
	/**
	 * Free text stored apart from ucarStatus and carSourceStatus. Setting any one of the three
	 * leaves the others unchanged.
	 */
	private String stateDescription; // 状态描述

	/**
	 * Kept as a String even though its comment calls it a sum of numbers. A caller that needs the
	 * number must parse it, and an unset instance returns null rather than 0.
	 */
	private String carSourceStatus; // 车源状态 由数字组成 参照车源描述对应的值 相加后的值；如 0
	/**
	 * Both expiry dates, like the other date and time fields below, are plain strings with no
	 * format enforced here, so they must be parsed before they can be compared.
	 */
	private String examineExpireDate;
	private String insuranceExpireDate;
	/**
	 * A String, not a boolean, so its accessors keep the Is prefix (getIsAuthenticated) and an
	 * unset value is null rather than false.
	 */
	private String isAuthenticated;
	/**
	 * Named without an is prefix, unlike the other flags. Its getter isFavourite and the bean
	 * property favourite share one name.
	 */
	private boolean favourite;

	private String carSource;
	private String brandName;
	private String imgsPath;
	private String ltDays;
	private String linkMan;
	private String mapInfo;
	private String vendorAddress;
	private String vendorName;
	/**
	 * The three prices are strings, so no rounding or numeric check happens here and readers get
	 * them exactly as set.
	 */
	private String evaPrice;
	private String newCarPrice;
	private String displayPrice;
	private String onTheCarYear;
	private String carName;
	private String exhaustValue;
	private String exhaust;// 排放标准

	private String gearBoxType;
	private String carSetting;
	/**
	 * 车型 不同的车源类型，这个值的定义不一样 1.置换车源：置换车源 2.寄售车源：寄售车源 3.个人车源：个人车源
	 * 4.新车配置：编码。具体参看官方网址配置词典。 5.二手车配置：编码。具体参看官方网址配置词典。
	 * 6.经销商：经销商，个人
	 */
	private String carType;
	/**
	 * Kept as a String, so unset mileage is null, not 0. Sorting or comparing mileage requires
	 * parsing it first.
	 */
	private String drivingMileage;
	private String cityName;
	private String provinceName;
	private String color;
	/**
	 * Its accessors use the JavaBeans boolean form isSaleWithLicense and setSaleWithLicense, so
	 * bean introspection sees a property named saleWithLicense. The same holds for isAppraised,
	 * isVideoCar and isPrivilege, whose properties are appraised, videoCar and privilege.
	 */
	private boolean isSaleWithLicense;
	/**
	 * brandId and mainBrandId are stored apart from brandName and mainBrandName. Nothing here
	 * checks that an id matches its name.
	 */
	private int brandId;
	private int mainBrandId;
	/**
	 * Set on its own and not derived from imgsPath or BigImagesUrl, so it can differ from the
	 * number of image addresses actually held.
	 */
	private int pictureCount;
	/**
	 * 状态 车源状态请按照数字进行处理 1 准备完毕 2 下架 3 上架 4 删除 5 等待检测 6 检测失败 7 在途 8 在库
	 */
	private int ucarStatus;
	/**
	 * Two separate city ids, each set through its own setter. Both read 0 until set.
	 */
	private int ucarLocationCityId;
	private int licenseLocationCityId;
	/**
	 * An int, while carType is a String whose meaning depends on the car source type. The two are
	 * set independently.
	 */
	private int carTypeId;
	private int provinceId;
	private int userId;
	/**
	 * Distinct from carId and ucarId below. Each of the three has its own setter, and none is
	 * copied into another.
	 */
	private int id;// "车源搜索关键字ID",
	/**
	 * 车源类型，
	 * 1为置换车源，
	 * 2为寄售车源，
	 * 3为个人车源，
	 * 4为新车配置，
	 * 5为二手车配置
	 * 6.经销商
	 */
	private String carSource1l;
	/**
	 * 在新车配置中
	 * 1.为新车
	 * 2.为二手车
	 */
	private String carSource2l;
	/**
	 * 车源ID
	 */
	private int carId;
	/**
	 * 这个字段和购车时间字段一致。
	 */
	private String carEndTime;
	/**
	 * The comment on carEndTime says it matches this field, but each has its own setter and
	 * setting one leaves the other unchanged. Keeping them equal is the caller's job.
	 */
	private String buyCarDate;
	private String createTime;
	private String checkTime;
	/**
	 * The area code is held separately in linkTelType, and this class never joins the two.
	 */
	private String linkTel;

	private String ucarSerialNumber;
	private String maintainRecord;
	private String statusModifyTime;
	private String userType;
	private String mainBrandName;
	private boolean isAppraised;// 是否评估
	private String linkTelType;// 联系电话区号
	/**
	 * Reads 0 until set. videoId, videoUnique and isVideoCar are set independently, so isVideoCar
	 * does not follow from a nonzero videoId.
	 */
	private int videoId;// 视频ID
	private String videoUnique;// "视频别名",
	/**
	 * 新车配置各品牌的车源图片
	 */
	private String newCarPic;
	private boolean isVideoCar; // 是否是视频车
	/**
	 * A String with no range check here.
	 */
	private String completeRate; // 完成度
	/**
	 * 放量图地址
	 */
	private String pic2GUrl;
	private boolean isPrivilege;
	/**
	 * marketTime and produceStatus are strings with no format or allowed-value rule in this class.
	 */
	private String marketTime;
	private String produceStatus;

	public String getMarketTime() {
		return marketTime;
	}

	public void setMarketTime(String marketTime) {
		this.marketTime = marketTime;
	}

	public String getProduceStatus() {
		return produceStatus;
	}

	public void setProduceStatus(String produceStatus) {
		this.produceStatus = produceStatus;
	}

	public String getPic2GUrl() {
		return pic2GUrl;
	}

	/**
	 * The parameter is spelled pic2gUrl with a lowercase g, so it does not shadow the field
	 * pic2GUrl and the unqualified assignment writes the field. If the parameter were renamed to
	 * match the field exactly, the line would assign it to itself.
	 */
	public void setPic2GUrl(String pic2gUrl) {
		pic2GUrl = pic2gUrl;
	}

	public boolean isPrivilege() {
		return isPrivilege;
	}

	/**
	 * Named setPrivilege, not setIsPrivilege, so that it pairs with isPrivilege() as one boolean
	 * property. The parameter shadows the field, which is why this is needed.
	 */
	public void setPrivilege(boolean isPrivilege) {
		this.isPrivilege = isPrivilege;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public String getMaintainRecord() {
		return maintainRecord;
	}

	public void setMaintainRecord(String maintainRecord) {
		this.maintainRecord = maintainRecord;
	}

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

	public String getCarSource1l() {
		return carSource1l;
	}

	public void setCarSource1l(String carSource1l) {
		this.carSource1l = carSource1l;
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

	public boolean isAppraised() {
		return isAppraised;
	}

	public void setAppraised(boolean isAppraised) {
		this.isAppraised = isAppraised;
	}

	public String getMainBrandName() {
		return mainBrandName;
	}

	public void setMainBrandName(String mainBrandName) {
		this.mainBrandName = mainBrandName;
	}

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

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

	/**
	 * Reads carPublishTime, which is declared further down. Java lets a method use a field
	 * declared anywhere in its class, so moving declarations does not change behaviour.
	 */
	public String getCarPublishTime() {
		return carPublishTime;
	}

	public void setCarPublishTime(String carPublishTime) {
		this.carPublishTime = carPublishTime;
	}

	/**
	 * 车源详情页面，json包含字段 "车源详情Id",
	 */
	private int ucarId;
	private String carPublishTime;

	public int getUcarId() {
		return ucarId;
	}

	public void setUcarId(int ucarId) {
		this.ucarId = ucarId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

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

	/**
	 * Stores any int without checking it against the codes 1 to 8 listed on the field.
	 */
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

	/**
	 * The stored text is not checked against the car source type, even though the field comment
	 * makes its meaning depend on that type.
	 */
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

	public String getOnTheCarYear() {
		return onTheCarYear;
	}

	public void setOnTheCarYear(String onTheCarYear) {
		this.onTheCarYear = onTheCarYear;
	}

	public String getDisplayPrice() {
		return displayPrice;
	}

	public void setDisplayPrice(String displayPrice) {
		this.displayPrice = displayPrice;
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

	/**
	 * A separate String from carSource1l and carSource2l. Setting it does not update them.
	 */
	public void setCarSource(String carSource) {
		this.carSource = carSource;
	}

	public String getIsAuthenticated() {
		return isAuthenticated;
	}

	public void setIsAuthenticated(String isAuthenticated) {
		this.isAuthenticated = isAuthenticated;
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

	public String getStateDescription() {
		return stateDescription;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Accepts any int. Only 0 and 1 have a meaning in the field's comment, and an instance that is
	 * never set reads 0, the value listed first.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getIsIncTransferPirce() {
		return IsIncTransferPirce;
	}

	/**
	 * The bare assignment targets the capitalized field. No check ties this value to the
	 * transfer-fee condition described on the field.
	 */
	public void setIsIncTransferPirce(String isIncTransferPirce) {
		IsIncTransferPirce = isIncTransferPirce;
	}

	public String getSpName() {
		return SpName;
	}

	public void setSpName(String spName) {
		SpName = spName;
	}

	public String getBigImagesUrl() {
		return BigImagesUrl;
	}

	public void setBigImagesUrl(String bigImagesUrl) {
		BigImagesUrl = bigImagesUrl;
	}

	public int getFalseInfomationCount() {
		return FalseInfomationCount;
	}

	/**
	 * Accepts any int, negatives included. The count is replaced, not incremented.
	 */
	public void setFalseInfomationCount(int falseInfomationCount) {
		FalseInfomationCount = falseInfomationCount;
	}

	public int getIsDealerAuthorized() {
		return IsDealerAuthorized;
	}

	/**
	 * Keeps the Is prefix in a get and set pair because the field is an int, not a boolean.
	 */
	public void setIsDealerAuthorized(int isDealerAuthorized) {
		IsDealerAuthorized = isDealerAuthorized;
	}

	public String getIdentification() {
		return Identification;
	}

	/**
	 * As with the other capitalized fields, the assignment without this reaches Identification
	 * because the parameter identification differs in case.
	 */
	public void setIdentification(String identification) {
		Identification = identification;
	}

}
