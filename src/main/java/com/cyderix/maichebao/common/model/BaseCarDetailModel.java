/*
 * Holds the detail record of one used car as a mutable, serializable bean: private fields, each
 * with a public getter and setter, plus a few public constants. No method validates, converts or
 * derives anything; each setter stores its argument as given and each getter returns it, so unset
 * ints read as 0, booleans as false and Strings as null. Dates, prices and mileage are kept as
 * Strings, so parsing and formatting fall to callers. The constants near the end give codes and
 * labels for seller category and transfer-fee text, but no method here reads them.
 */
package com.cyderix.maichebao.common.model;

import java.io.Serializable;

/**
 * 中古车详情基本Model
 */
public class BaseCarDetailModel implements Serializable {
    /**
     * All instance fields, including those declared further down among the accessors, are
     * non-transient and so take part in Java serialization; because no serialVersionUID is
     * declared, the stream identifier is computed from the class shape, so adding, removing or
     * retyping a field changes it.
     */
    private int ucarId;
    /**
     * id, ucarId and carId (declared further down) are three independent ints; nothing here links
     * them, so setting one leaves the others at 0 until they are set themselves.
     */
    private int id;
    /**
     * 所属商家用户id
     */
    private int userId;
    private int falseInfomationCount;
    /**
     * One of several separate image String fields, alongside imageSrc, imgsPath, pic2GUrl and
     * newCarPic; no setter fills one from another.
     */
    private String bigImagesUrl;
    /**
     * 车辆首页显示车身颜色
     */
    private String color;
    private int carTypeId;
    /**
     * 车牌所在地城市 ID（非SINCITY）
     */
    private int licenseLocationCityId;
    /**
     * 二手车所在地城市 ID（非SINCITY）
     */
    private int ucarLocationCityId;
    /**
     * 商品状态
     */
    private int ucarStatus;
    /**
     * 二手车车品牌车型 ID
     */
    private int brandId;
    /**
     * 主品牌 ID
     */
    private int mainBrandId;
    /**
     * 二手车的所在地省份名字
     */
    private String provinceName;
    /**
     * carType is a String and carTypeId an int, stored apart; the class never derives one from the
     * other, so a caller that changes one must set the other to keep them matching.
     */
    private String carType;
    /**
     * 上牌时间
     */
    private String carPublishTime;
    /**
     * 车辆标识码
     */
    private String ucarSerialNumber;
    /**
     * 上牌时间
     */
    private String onTheCarYear;
    /**
     * 参考价格
     */
    private String displayPrice;
    /**
     * 车辆所在地城市名
     */
    private String cityName;
    /**
     * 车辆首页图片区域图片显示地址名
     */
    private String imageSrc;
    /**
     * 车辆配置
     */
    private String carSetting;
    /**
     * 车系的最新价格
     */
    private String newCarPrice;
    /**
     * 车辆首页状态名
     */
    private String stateDescription;
    /**
     * 表显里程
     */
    private String drivingMileage;
    /**
     * 车辆变速箱
     */
    private String gearBoxType;
    /**
     * 车排量对应的数值
     */
    private String exhaust;
    /**
     * 车辆排量显示内容
     */
    private String exhaustValue;
    /**
     * 车辆原厂车系名称
     */
    private String carName;
    /**
     * 车辆展示价格
     */
    private String evaPrice;
    /**
     * 认证类型
     */
    private String isAuthenticated;
    /**
     * 展示天数
     */
    private String ltDays;
    /**
     * 显示图片地址
     */
    private String imgsPath;
    /**
     * 车辆标签（车辆显示的标签，当时现在车辆是名车主的时候填入“名车主”，当车辆是精品车的时候填入“精品车”，默认NULL）
     */
    private String carSource;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 年检到期时间
     */
    private String examineExpireDate;
    /**
     * 保险到期时间
     */
    private String insuranceExpireDate;
    /**
     * 车源状态
     */
    private String carSourceStatus;
    /**
     * 购车时间
     */
    private String buyCarDate;
    /**
     * 判断是否收藏
     */
    private boolean favourite = false;
    /**
     * 判断是否名车主的推荐车
     */
    private boolean isPrivilege = false;
    /**
     * 是否含过户费
     */
    private String isIncTransferPirce;
    /**
     * 2g图片
     */
    private String pic2GUrl;
    private String spName;
    /**
     * 车源来源标识
     */
    private String identification;
    /**
     * 成功交易车辆时间
     */
    private String checkTime;
    /**
     * 联系电话
     */
    private String linkTel;
    /**
     * 车源来源
     */
    private String carSource1l;
    /**
     * 卖家类型
     */
    private String carSource2l;
    /**
     * 省份ID
     */
    private int provinceId;
    /**
     * 维护记录
     */
    private String maintainRecord;
    /**
     * 车辆状态修改时间
     */
    private String statusModifyTime;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 性别
     */
    private int sex;
    /**
     * 是否挂靠过户车
     */
    private boolean isSaleWithLicense;
    /**
     * 是否可估价
     */
    private boolean isAppraised;

    private String linkTelType;

    private String userType;

    private String mobilearea;

    private String envirstandard;

    private String newCarPic;

    private String getReferPrice;

    private int isDealerAuthorized;
    
    private String marketTime;//上市时间
    
    private String produceStatus;//生产状态
    
    private String linkMan;//卖家姓名
    
    
    
   
    /**
     * The field is named getReferPrice, so its accessors become getGetReferPrice and
     * setGetReferPrice, and bean introspection reports a property named getReferPrice, not
     * referPrice.
     */
    public String getGetReferPrice() {
		return getReferPrice;
	}

	public void setGetReferPrice(String getReferPrice) {
		this.getReferPrice = getReferPrice;
	}

	public String getEnvirstandard() {
		return envirstandard;
	}

	public void setEnvirstandard(String envirstandard) {
		this.envirstandard = envirstandard;
	}

	public String getMobilearea() {
		return mobilearea;
	}

	public void setMobilearea(String mobilearea) {
		this.mobilearea = mobilearea;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getLinkTelType() {
		return linkTelType;
	}

	public void setLinkTelType(String linkTelType) {
		this.linkTelType = linkTelType;
	}

	public String getNewCarPic() {
		return newCarPic;
	}

	public void setNewCarPic(String newCarPic) {
		this.newCarPic = newCarPic;
	}

	public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusModifyTime() {
        return statusModifyTime;
    }

    public void setStatusModifyTime(String statusModifyTime) {
        this.statusModifyTime = statusModifyTime;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary
     * instance field like the rest.
     */
    private String mainBrandName;

    public String getMainBrandName() {
        return mainBrandName;
    }

    public void setMainBrandName(String mainBrandName) {
        this.mainBrandName = mainBrandName;
    }

    /**
     * exhaust and exhaustValue are two separate Strings; neither accessor reads or writes the
     * other.
     */
    public String getExhaust() {
        return exhaust;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    /**
     * Another field placed between accessors; it defaults to null and is only changed through
     * setCarEndTime.
     */
    private String carEndTime;

    public String getCarEndTime() {
        return carEndTime;
    }

    public void setCarEndTime(String carEndTime) {
        this.carEndTime = carEndTime;
    }

    /**
     * Returns the stored String unchanged; CAR_SOURCE1L_PERSON (1) and CAR_SOURCE1L_DEALER (2)
     * below are ints, so comparing needs a conversion, e.g. parsing "2" gives 2, which equals
     * CAR_SOURCE1L_DEALER.
     */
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

    public String getMaintainRecord() {
        return maintainRecord;
    }

    public void setMaintainRecord(String maintainRecord) {
        this.maintainRecord = maintainRecord;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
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

    public String getCarPublishTime() {
        return carPublishTime;
    }

    public void setCarPublishTime(String carPublishTime) {
        this.carPublishTime = carPublishTime;
    }

    /**
     * onTheCarYear and carPublishTime carry the same field comment but are separate fields;
     * neither setter copies into the other, so both must be set if both are read.
     */
    public String getOnTheCarYear() {
        return onTheCarYear;
    }

    public void setOnTheCarYear(String onTheCarYear) {
        this.onTheCarYear = onTheCarYear;
    }

    /**
     * Prices are plain Strings here, so whatever text is set, with or without units, comes back
     * verbatim; no numeric check or rounding happens.
     */
    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getEvaPrice() {
        return evaPrice;
    }

    public void setEvaPrice(String evaPrice) {
        this.evaPrice = evaPrice;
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

    public void setCarSource(String carSource) {
        this.carSource = carSource;
    }

    /**
     * isAuthenticated is a String, not a boolean, so its accessors use the get prefix and keep is
     * in the property name, unlike the boolean flags further down.
     */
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

    public String getBuyCarDate() {
        return buyCarDate;
    }

    public void setBuyCarDate(String buyCarDate) {
        this.buyCarDate = buyCarDate;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @param ucarId the ucarId to set
     */
    public void setUcarId(int ucarId) {
        this.ucarId = ucarId;
    }

    public int getUcarId() {
        return ucarId;
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * provinceId and provinceName are kept separately; setting the id does not look up or change
     * the name.
     */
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

    /**
     * The license city and the car's current city are separate ids; both default to 0 and are not
     * derived from cityName or provinceId.
     */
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

    /**
     * ucarStatus is an int, while carSourceStatus and stateDescription are Strings; the class
     * keeps the three apart and maps none onto another.
     */
    public int getUcarStatus() {
        return ucarStatus;
    }

    public void setUcarStatus(int ucarStatus) {
        this.ucarStatus = ucarStatus;
    }

    /**
     * pictureCount and carId are ordinary fields declared among the accessors; pictureCount is not
     * derived from any image field, so it stays 0 until set.
     */
    private int pictureCount;
    private int carId;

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

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The field keeps the is prefix but the accessors drop it, so bean introspection, and JSON
     * mappers that follow it, see a property named saleWithLicense rather than isSaleWithLicense.
     */
    public boolean isSaleWithLicense() {
        return isSaleWithLicense;
    }

    /**
     * The parameter name differs from the field, so the unqualified name on the left is the field;
     * naming the parameter isSaleWithLicense would shadow the field and make this a
     * self-assignment.
     */
    public void setSaleWithLicense(boolean saleWithLicense) {
        isSaleWithLicense = saleWithLicense;
    }  

    /**
     * Same naming pattern as isSaleWithLicense: the introspected property is appraised.
     */
    public boolean isAppraised() {
        return isAppraised;
    }

    public void setAppraised(boolean appraised) {
        isAppraised = appraised;
    }

    /**
     * Here field and property share the name favourite; the explicit false initializer matches the
     * boolean default.
     */
    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Introspected as property privilege, since the field's is prefix is dropped from the accessor
     * names.
     */
    public boolean isPrivilege() {
        return isPrivilege;
    }

    public void setPrivilege(boolean privilege) {
        isPrivilege = privilege;
    }

    /**
     * Stored as free text; INCT and NO_INCT below are the two label constants, but this setter
     * accepts any String, including null.
     */
    public String getIsIncTransferPirce() {
        return isIncTransferPirce;
    }

    public void setIsIncTransferPirce(String isIncTransferPirce) {
        this.isIncTransferPirce = isIncTransferPirce;
    }

    public String getPic2GUrl() {
        return pic2GUrl;
    }

    /**
     * The parameter pic2gUrl differs from the field pic2GUrl only in the case of one letter, which
     * Java treats as a different name, so this assigns the field; making the names identical would
     * turn it into a self-assignment.
     */
    public void setPic2GUrl(String pic2gUrl) {
        pic2GUrl = pic2gUrl;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getBigImagesUrl() {
        return bigImagesUrl;
    }

    public void setBigImagesUrl(String bigImagesUrl) {
        this.bigImagesUrl = bigImagesUrl;
    }

    /**
     * No bounds on this int counter; the class never increments it, so the value is whatever was
     * last set, negative numbers included.
     */
    public int getFalseInfomationCount() {
        return falseInfomationCount;
    }

    public void setFalseInfomationCount(int falseInfomationCount) {
        this.falseInfomationCount = falseInfomationCount;
    }

    /**
     * 一级分类:个人
     */
    public static final int CAR_SOURCE1L_PERSON = 1;
    /**
     * 一级分类的个人描述文字
     */
    public static final String CAR_SOURCE1l_PERSON_STR = "个人";
    /**
     * 一级分类：商家
     */
    public static final int CAR_SOURCE1L_DEALER = 2;
    /**
     * 一级分类的商家描述文字
     */
    public static final String CAR_SOURCE1L_DEALER_STR = "商家";
    /**
     * 是否含过户费
     */
    public static final String INCT = "含过户费";
    /**
     * INCT and NO_INCT are fixed display labels; no method in this class compares
     * isIncTransferPirce against them.
     */
    public static final String NO_INCT = "不含过户费";

    /**
     * isDealerAuthorized is an int, so any value is accepted and the accessors keep the is in the
     * property name, as getIsDealerAuthorized, unlike the boolean flags.
     */
    public int getIsDealerAuthorized() {
        return isDealerAuthorized;
    }

    public void setIsDealerAuthorized(int isDealerAuthorized) {
        this.isDealerAuthorized = isDealerAuthorized;
    }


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

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	/**
	 * Accessors for newCarPrice, a field declared near the top; like the other prices it is a
	 * String with no format enforced.
	 */
	public String getNewCarPrice() {
		return newCarPrice;
	}

	public void setNewCarPrice(String newCarPrice) {
		this.newCarPrice = newCarPrice;
	}
}
