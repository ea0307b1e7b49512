/*
 * Adapts a SellCarModel to the BaseCarDetailModel getter and setter interface, so sell-car data
 * can be handled like any other car detail. Most overridden setters first store the value in the
 * base class and then copy it into the wrapped SellCarModel. The matching getters read only the
 * wrapped model, so the wrapped object is the state callers see. Photos travel as one
 * pipe-separated string split into six fixed slots, while color, maintenance record and usage type
 * are stored as indexes into Android string-array resources. Properties with no SellCarModel
 * counterpart simply pass through to the base class.
 */
package com.cyderix.maichebao.common.model;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;

public class SellCarDetailAdpterModel extends BaseCarDetailModel {
	/**
	 * Display labels for the transfer-fee flag: INCT corresponds to a car_isinct value of 1, and
	 * NO_INCT is returned for every other stored value.
	 */
	public static final String INCT = "含过户费";
	public static final String NO_INCT = "不含过户费";

	/**
	 * Wrapped model that holds the real data; both constructors make sure it is never null, so the
	 * accessors below do not check it.
	 */
	private SellCarModel mSellCarModel;

	/**
	 * Returns the live wrapped instance rather than a copy, so edits made through it and through
	 * this adapter's setters land in the same object.
	 */
	public SellCarModel getmSellCarModel() {
		return mSellCarModel;
	}

	/**
	 * Starts from an empty SellCarModel so every accessor has an object to read and write.
	 */
	public SellCarDetailAdpterModel() {
		mSellCarModel = new SellCarModel();
	}

	/**
	 * Wraps an existing model so its values are readable through the base-class getters at once,
	 * without calling any setter; a null argument is replaced by a fresh empty model.
	 */
	public SellCarDetailAdpterModel(SellCarModel sellCarModel) {
		mSellCarModel = sellCarModel;
		if (this.mSellCarModel == null) {
			this.mSellCarModel = new SellCarModel();
		}
	}

	/**
	 * Status is stored in the wrapped model's open-status field; the base-class copy is kept in
	 * step by setUcarStatus but is never read here.
	 */
	@Override
	public int getUcarStatus() {
		return mSellCarModel.getOpenStatus();
	}

	/**
	 * Writes both copies so base-class code that reads its own field and this class's getter
	 * agree.
	 */
	@Override
	public void setUcarStatus(int ucarStatus) {
		super.setUcarStatus(ucarStatus);
		mSellCarModel.setOpenStatus(ucarStatus);
	}

	/**
	 * Not an override: reads and writes the visit record straight on the wrapped model, with no
	 * base-class copy.
	 */
	public String getVisRecord() {
		return mSellCarModel.getVisRecord();
	}

	public void setVisRecord(String visRecord) {
		mSellCarModel.setVisRecord(visRecord);
	}

	@Override
	public int getUcarId() {
		return mSellCarModel.getUcarid();
	}

	@Override
	public void setUcarId(int ucarId) {
		super.setUcarId(ucarId);
		mSellCarModel.setUcarid(ucarId);
	}

	@Override
	public int getCarId() {
		return mSellCarModel.getCar_id();
	}

	@Override
	public void setCarId(int carId) {
		super.setCarId(carId);
		mSellCarModel.setCar_id(carId);
	}

	/**
	 * Splits on a literal pipe, escaped because split takes a regex, and fills photo slots 01 to
	 * 06 in order. Pieces after the sixth are dropped, and slots past the number of pieces keep
	 * their previous values rather than being cleared. For example, "a|b" sets slot 01 to a and
	 * slot 02 to b and leaves 03 to 06 unchanged. A null argument throws a NullPointerException at
	 * split.
	 */
	@Override
	public void setImgsPath(String imgsPath) {
		super.setImgsPath(imgsPath);
		String[] imgs = imgsPath.split("\\|");
		for (int i = 0; i < imgs.length; i++) {
			switch (i) {
			case 0:
				mSellCarModel.setCar_photo_01(imgs[0]);
				break;
			case 1:
				mSellCarModel.setCar_photo_02(imgs[1]);
				break;
			case 2:
				mSellCarModel.setCar_photo_03(imgs[2]);
				break;
			case 3:
				mSellCarModel.setCar_photo_04(imgs[3]);
				break;
			case 4:
				mSellCarModel.setCar_photo_05(imgs[4]);
				break;
			case 5:
				mSellCarModel.setCar_photo_06(imgs[5]);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Rebuilds the pipe-separated string from the six slots in order, skipping any slot
	 * Util.isNull rejects. The check on temp decides whether a separator is needed, so the first
	 * accepted slot is appended bare and each later one gets a leading pipe. With slot 01 = a,
	 * slot 02 rejected, slot 03 = c and the rest rejected, the result is "a|c". It returns "" when
	 * every slot is rejected.
	 */
	@Override
	public String getImgsPath() {
		String temp = "";
		if (!Util.isNull(mSellCarModel.getCar_photo_01())) {
			temp += mSellCarModel.getCar_photo_01();
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_02())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_02();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_02();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_03())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_03();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_03();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_04())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_04();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_04();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_05())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_05();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_05();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_06())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_06();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_06();
			}
		}
		return temp;
	}

	/**
	 * Writes the same six photo slots as setImgsPath and setPic2GUrl, so whichever of the three
	 * runs last decides the stored photos; the split and slot rules are the same.
	 */
	@Override
	public void setBigImagesUrl(String bigImagesUrl) {
		super.setBigImagesUrl(bigImagesUrl);
		String[] imgs = bigImagesUrl.split("\\|");
		for (int i = 0; i < imgs.length; i++) {
			switch (i) {
			case 0:
				mSellCarModel.setCar_photo_01(imgs[0]);
				break;
			case 1:
				mSellCarModel.setCar_photo_02(imgs[1]);
				break;
			case 2:
				mSellCarModel.setCar_photo_03(imgs[2]);
				break;
			case 3:
				mSellCarModel.setCar_photo_04(imgs[3]);
				break;
			case 4:
				mSellCarModel.setCar_photo_05(imgs[4]);
				break;
			case 5:
				mSellCarModel.setCar_photo_06(imgs[5]);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Same joining as getImgsPath, so all three photo getters return identical strings.
	 */
	@Override
	public String getBigImagesUrl() {
		String temp = "";
		if (!Util.isNull(mSellCarModel.getCar_photo_01())) {
			temp += mSellCarModel.getCar_photo_01();
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_02())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_02();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_02();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_03())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_03();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_03();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_04())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_04();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_04();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_05())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_05();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_05();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_06())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_06();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_06();
			}
		}
		return temp;
	}

	/**
	 * Third alias for the shared photo slots; behaves exactly like setImgsPath.
	 */
	@Override
	public void setPic2GUrl(String pic2gUrl) {
		super.setPic2GUrl(pic2gUrl);
		String[] imgs = pic2gUrl.split("\\|");
		for (int i = 0; i < imgs.length; i++) {
			switch (i) {
			case 0:
				mSellCarModel.setCar_photo_01(imgs[0]);
				break;
			case 1:
				mSellCarModel.setCar_photo_02(imgs[1]);
				break;
			case 2:
				mSellCarModel.setCar_photo_03(imgs[2]);
				break;
			case 3:
				mSellCarModel.setCar_photo_04(imgs[3]);
				break;
			case 4:
				mSellCarModel.setCar_photo_05(imgs[4]);
				break;
			case 5:
				mSellCarModel.setCar_photo_06(imgs[5]);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns the same joined slots as getImgsPath.
	 */
	@Override
	public String getPic2GUrl() {
		String temp = "";
		if (!Util.isNull(mSellCarModel.getCar_photo_01())) {
			temp += mSellCarModel.getCar_photo_01();
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_02())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_02();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_02();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_03())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_03();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_03();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_04())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_04();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_04();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_05())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_05();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_05();
			}
		}
		if (!Util.isNull(mSellCarModel.getCar_photo_06())) {
			if (Util.isNull(temp)) {
				temp += mSellCarModel.getCar_photo_06();
			} else {
				temp += "|" + mSellCarModel.getCar_photo_06();
			}
		}
		return temp;
	}

	/**
	 * Name, mileage, registration and price map one to one onto the wrapped model's fields, with
	 * no conversion.
	 */
	@Override
	public String getCarName() {
		return mSellCarModel.getCar_name();
	}

	@Override
	public void setCarName(String carName) {
		super.setCarName(carName);
		mSellCarModel.setCar_name(carName);
	}

	@Override
	public String getDrivingMileage() {
		return mSellCarModel.getCar_mileage();
	}

	@Override
	public void setDrivingMileage(String drivingMileage) {
		super.setDrivingMileage(drivingMileage);
		mSellCarModel.setCar_mileage(drivingMileage);
	}

	@Override
	public String getOnTheCarYear() {
		return mSellCarModel.getCar_reg();
	}

	@Override
	public void setOnTheCarYear(String onTheCarYear) {
		super.setOnTheCarYear(onTheCarYear);
		mSellCarModel.setCar_reg(onTheCarYear);
	}

	@Override
	public String getDisplayPrice() {
		return mSellCarModel.getCar_price();
	}

	@Override
	public void setDisplayPrice(String displayPrice) {
		super.setDisplayPrice(displayPrice);
		mSellCarModel.setCar_price(displayPrice);
	}

	/**
	 * The contact name is stored as the wrapped model's user name field.
	 */
	@Override
	public void setLinkMan(String linkMan) {
		super.setLinkMan(linkMan);
		mSellCarModel.setCar_user_name(linkMan);
	}

	@Override
	public String getLinkMan() {
		return mSellCarModel.getCar_user_name();
	}

	/**
	 * City name is kept in the wrapped model's registration-address field, not in a separate city
	 * field.
	 */
	@Override
	public String getCityName() {
		return mSellCarModel.getCar_reg_address();
	}

	@Override
	public void setCityName(String cityName) {
		super.setCityName(cityName);
		mSellCarModel.setCar_reg_address(cityName);
	}

	/**
	 * Only a stored flag of exactly 1 yields INCT; 0 or any other integer yields NO_INCT, so this
	 * never returns null.
	 */
	@Override
	public String getIsIncTransferPirce() {
		return mSellCarModel.getCar_isinct() == 1 ? INCT : NO_INCT;
	}

	/**
	 * Input rejected by Util.isNull leaves the stored flag untouched. Otherwise, an exact match
	 * with INCT stores 1, and any other text, including INCT with extra spaces, stores 0. Example:
	 * setIsIncTransferPirce(NO_INCT) stores 0, and getIsIncTransferPirce then returns NO_INCT.
	 */
	@Override
	public void setIsIncTransferPirce(String isIncTransferPirce) {
		super.setIsIncTransferPirce(isIncTransferPirce);
		if (!Util.isNull(isIncTransferPirce)) {
			if (INCT.equals(isIncTransferPirce)) {
				mSellCarModel.setCar_isinct(1);
			} else {
				mSellCarModel.setCar_isinct(0);
			}
		}
	}

	/**
	 * Inspection and insurance expiry dates are stored as the given text; no date parsing happens
	 * here.
	 */
	@Override
	public String getExamineExpireDate() {
		return mSellCarModel.getCar_year_due_time();
	}

	@Override
	public void setExamineExpireDate(String examineExpireDate) {
		super.setExamineExpireDate(examineExpireDate);
		mSellCarModel.setCar_year_due_time(examineExpireDate);
	}

	@Override
	public String getInsuranceExpireDate() {
		return mSellCarModel.getCar_insure_due_time();
	}

	@Override
	public void setInsuranceExpireDate(String insuranceExpireDate) {
		super.setInsuranceExpireDate(insuranceExpireDate);
		mSellCarModel.setCar_insure_due_time(insuranceExpireDate);
	}

	/**
	 * Uses the stored integer as an index into the car_color string array, reading the resources
	 * through the application instance on every call. An index outside the array throws inside the
	 * try, and the method returns "" instead. For example, with a five-entry array and a stored
	 * value of 7, the result is "".
	 */
	@Override
	public String getColor() {
		String res = "";
		String[] colorArr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_color);
		try {
			res = colorArr[mSellCarModel.getCar_color()];
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Scans the car_color array for an exact match and stores its index. If several entries match,
	 * the last one wins. If none match, including null input, index 0 is stored, and getColor then
	 * reads back the first array entry rather than the unmatched text.
	 */
	@Override
	public void setColor(String color) {
		super.setColor(color);
		int index = 0;
		String[] colorArr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_color);
		for (int i = 0; i < colorArr.length; i++) {
			if (colorArr[i].equals(color)) {
				index = i;
			}
		}
		mSellCarModel.setCar_color(index);
	}

	/**
	 * Same index lookup as getColor, against the car_4s array; out-of-range values give "".
	 */
	@Override
	public String getMaintainRecord() {
		String res = "";
		String[] arr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_4s);
		try {
			res = arr[mSellCarModel.getCar_4s()];
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Same reverse lookup as setColor, against car_4s; unmatched text stores 0.
	 */
	@Override
	public void setMaintainRecord(String maintainRecord) {
		super.setMaintainRecord(maintainRecord);
		int index = 0;
		String[] colorArr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_4s);
		for (int i = 0; i < colorArr.length; i++) {
			if (colorArr[i].equals(maintainRecord)) {
				index = i;
			}
		}
		mSellCarModel.setCar_4s(index);
	}

	/**
	 * Always returns the R.string.person resource text, whatever the stored model holds or
	 * whatever value was given to setCarSource, which only updates the base class.
	 */
	@Override
	public String getCarSource() {
		return CyderixApplication.getInstance().getString(R.string.person);
	}

	/**
	 * Index lookup into the car_use array, using the wrapped model's use field; out-of-range
	 * indexes give "".
	 */
	@Override
	public String getCarType() {
		String res = "";
		String[] arr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_use);
		try {
			res = arr[mSellCarModel.getCar_use()];
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * Reverse lookup against car_use; an unmatched or null type stores 0, the first entry.
	 */
	@Override
	public void setCarType(String carType) {
		super.setCarType(carType);
		int index = 0;
		String[] carTypeArr = CyderixApplication.getInstance().getResources()
				.getStringArray(R.array.car_use);
		for (int i = 0; i < carTypeArr.length; i++) {
			if (carTypeArr[i].equals(carType)) {
				index = i;
			}
		}
		mSellCarModel.setCar_use(index);
	}

	/**
	 * The state description is carried in the wrapped model's intro field.
	 */
	@Override
	public void setStateDescription(String stateDescription) {
		super.setStateDescription(stateDescription);
		mSellCarModel.setCar_intro(stateDescription);
	}

	@Override
	public String getStateDescription() {
		return mSellCarModel.getCar_intro();
	}

	/**
	 * The phone number is kept in the wrapped model's user phone field.
	 */
	@Override
	public String getLinkTel() {
		return mSellCarModel.getCar_user_phone();
	}

	@Override
	public void setLinkTel(String linkTel) {
		super.setLinkTel(linkTel);
		mSellCarModel.setCar_user_phone(linkTel);
	}

	/**
	 * The location city id uses the wrapped model's single city id field.
	 */
	@Override
	public int getUcarLocationCityId() {
		return mSellCarModel.getCity_id();
	}

	@Override
	public void setUcarLocationCityId(int ucarLocationCityId) {
		super.setUcarLocationCityId(ucarLocationCityId);
		mSellCarModel.setCity_id(ucarLocationCityId);
	}

	/**
	 * Sex is passed through as the raw integer, with no mapping.
	 */
	@Override
	public int getSex() {
		return mSellCarModel.getCar_user_sex();
	}

	@Override
	public void setSex(int sex) {
		super.setSex(sex);
		mSellCarModel.setCar_user_sex(sex);
	}

	/**
	 * From here on, the overrides only call the base class. These properties have no field in
	 * SellCarModel, so values set through them are not visible through getmSellCarModel.
	 */
	@Override
	public String getUserType() {
		return super.getUserType();
	}

	@Override
	public void setUserType(String userType) {
		super.setUserType(userType);
	}

	@Override
	public String getLinkTelType() {
		return super.getLinkTelType();
	}

	@Override
	public void setLinkTelType(String linkTelType) {
		super.setLinkTelType(linkTelType);
	}

	@Override
	public String getNewCarPic() {
		return super.getNewCarPic();
	}

	@Override
	public void setNewCarPic(String newCarPic) {
		super.setNewCarPic(newCarPic);
	}

	@Override
	public String getCheckTime() {
		return super.getCheckTime();
	}

	@Override
	public void setCheckTime(String checkTime) {
		super.setCheckTime(checkTime);
	}

	@Override
	public String getCreateTime() {
		return super.getCreateTime();
	}

	@Override
	public void setCreateTime(String createTime) {
		super.setCreateTime(createTime);
	}

	@Override
	public String getStatusModifyTime() {
		return super.getStatusModifyTime();
	}

	@Override
	public void setStatusModifyTime(String statusModifyTime) {
		super.setStatusModifyTime(statusModifyTime);
	}

	@Override
	public String getMainBrandName() {
		return super.getMainBrandName();
	}

	@Override
	public void setMainBrandName(String mainBrandName) {
		super.setMainBrandName(mainBrandName);
	}

	@Override
	public String getExhaust() {
		return super.getExhaust();
	}

	@Override
	public void setExhaust(String exhaust) {
		super.setExhaust(exhaust);
	}

	@Override
	public String getCarEndTime() {
		return super.getCarEndTime();
	}

	@Override
	public void setCarEndTime(String carEndTime) {
		super.setCarEndTime(carEndTime);
	}

	@Override
	public String getCarSource1l() {
		return super.getCarSource1l();
	}

	@Override
	public void setCarSource1l(String carSource1l) {
		super.setCarSource1l(carSource1l);
	}

	@Override
	public String getCarSource2l() {
		return super.getCarSource2l();
	}

	@Override
	public void setCarSource2l(String carSource2l) {
		super.setCarSource2l(carSource2l);
	}

	@Override
	public String getImageSrc() {
		return super.getImageSrc();
	}

	@Override
	public void setImageSrc(String imageSrc) {
		super.setImageSrc(imageSrc);
	}

	@Override
	public String getUcarSerialNumber() {
		return super.getUcarSerialNumber();
	}

	@Override
	public void setUcarSerialNumber(String ucarSerialNumber) {
		super.setUcarSerialNumber(ucarSerialNumber);
	}

	@Override
	public String getProvinceName() {
		return super.getProvinceName();
	}

	@Override
	public void setProvinceName(String provinceName) {
		super.setProvinceName(provinceName);
	}

	@Override
	public String getCarSetting() {
		return super.getCarSetting();
	}

	@Override
	public void setCarSetting(String carSetting) {
		super.setCarSetting(carSetting);
	}

	@Override
	public String getGearBoxType() {
		return super.getGearBoxType();
	}

	@Override
	public void setGearBoxType(String gearBoxType) {
		super.setGearBoxType(gearBoxType);
	}

	@Override
	public String getExhaustValue() {
		return super.getExhaustValue();
	}

	@Override
	public void setExhaustValue(String exhaustValue) {
		super.setExhaustValue(exhaustValue);
	}

	@Override
	public String getCarPublishTime() {
		return super.getCarPublishTime();
	}

	@Override
	public void setCarPublishTime(String carPublishTime) {
		super.setCarPublishTime(carPublishTime);
	}

	@Override
	public String getEvaPrice() {
		return super.getEvaPrice();
	}

	@Override
	public void setEvaPrice(String evaPrice) {
		super.setEvaPrice(evaPrice);
	}

	@Override
	public String getLtDays() {
		return super.getLtDays();
	}

	@Override
	public void setLtDays(String ltDays) {
		super.setLtDays(ltDays);
	}

	@Override
	public String getBrandName() {
		return super.getBrandName();
	}

	@Override
	public void setBrandName(String brandName) {
		super.setBrandName(brandName);
	}

	/**
	 * Unlike most setters above, this value reaches only the base class, and this class's
	 * getCarSource does not return it.
	 */
	@Override
	public void setCarSource(String carSource) {
		super.setCarSource(carSource);
	}

	@Override
	public String getIsAuthenticated() {
		return super.getIsAuthenticated();
	}

	@Override
	public void setIsAuthenticated(String isAuthenticated) {
		super.setIsAuthenticated(isAuthenticated);
	}

	@Override
	public String getCarSourceStatus() {
		return super.getCarSourceStatus();
	}

	@Override
	public void setCarSourceStatus(String carSourceStatus) {
		super.setCarSourceStatus(carSourceStatus);
	}

	@Override
	public String getBuyCarDate() {
		return super.getBuyCarDate();
	}

	@Override
	public void setBuyCarDate(String buyCarDate) {
		super.setBuyCarDate(buyCarDate);
	}

	/**
	 * These integer identifiers stay in the base object; the wrapped model's own ucar and car ids
	 * are set through setUcarId and setCarId instead.
	 */
	@Override
	public int getId() {
		return super.getId();
	}

	@Override
	public void setId(int id) {
		super.setId(id);
	}

	@Override
	public int getUserId() {
		return super.getUserId();
	}

	@Override
	public void setUserId(int userId) {
		super.setUserId(userId);
	}

	@Override
	public int getProvinceId() {
		return super.getProvinceId();
	}

	@Override
	public void setProvinceId(int provinceId) {
		super.setProvinceId(provinceId);
	}

	@Override
	public int getCarTypeId() {
		return super.getCarTypeId();
	}

	@Override
	public void setCarTypeId(int carTypeId) {
		super.setCarTypeId(carTypeId);
	}

	@Override
	public int getLicenseLocationCityId() {
		return super.getLicenseLocationCityId();
	}

	@Override
	public void setLicenseLocationCityId(int licenseLocationCityId) {
		super.setLicenseLocationCityId(licenseLocationCityId);
	}

	@Override
	public int getPictureCount() {
		return super.getPictureCount();
	}

	@Override
	public void setPictureCount(int pictureCount) {
		super.setPictureCount(pictureCount);
	}

	@Override
	public int getMainBrandId() {
		return super.getMainBrandId();
	}

	@Override
	public void setMainBrandId(int mainBrandId) {
		super.setMainBrandId(mainBrandId);
	}

	@Override
	public int getBrandId() {
		return super.getBrandId();
	}

	@Override
	public void setBrandId(int brandId) {
		super.setBrandId(brandId);
	}

	/**
	 * Boolean flags are kept only in the base object and are never copied into the wrapped model.
	 */
	@Override
	public boolean isSaleWithLicense() {
		return super.isSaleWithLicense();
	}

	@Override
	public void setSaleWithLicense(boolean isSaleWithLicense) {
		super.setSaleWithLicense(isSaleWithLicense);
	}

	@Override
	public boolean isAppraised() {
		return super.isAppraised();
	}

	@Override
	public void setAppraised(boolean isAppraised) {
		super.setAppraised(isAppraised);
	}

	@Override
	public boolean isFavourite() {
		return super.isFavourite();
	}

	@Override
	public void setFavourite(boolean favourite) {
		super.setFavourite(favourite);
	}

	@Override
	public boolean isPrivilege() {
		return super.isPrivilege();
	}

	@Override
	public void setPrivilege(boolean isPrivilege) {
		super.setPrivilege(isPrivilege);
	}

	@Override
	public String getSpName() {
		return super.getSpName();
	}

	@Override
	public void setSpName(String spName) {
		super.setSpName(spName);
	}

	@Override
	public String getIdentification() {
		return super.getIdentification();
	}

	@Override
	public void setIdentification(String identification) {
		super.setIdentification(identification);
	}

	/**
	 * Counters and dealer flags are base-only values, so a SellCarModel passed to the constructor
	 * does not fill them.
	 */
	@Override
	public int getFalseInfomationCount() {
		return super.getFalseInfomationCount();
	}

	@Override
	public void setFalseInfomationCount(int falseInfomationCount) {
		super.setFalseInfomationCount(falseInfomationCount);
	}

	@Override
	public int getIsDealerAuthorized() {
		return super.getIsDealerAuthorized();
	}

	@Override
	public void setIsDealerAuthorized(int isDealerAuthorized) {
		super.setIsDealerAuthorized(isDealerAuthorized);
	}

	@Override
	public String getMarketTime() {
		return super.getMarketTime();
	}

	@Override
	public void setMarketTime(String marketTime) {
		super.setMarketTime(marketTime);
	}

	@Override
	public String getProduceStatus() {
		return super.getProduceStatus();
	}

	@Override
	public void setProduceStatus(String produceStatus) {
		super.setProduceStatus(produceStatus);
	}

	/**
	 * The new-car price is base-only and separate from the wrapped price returned by
	 * getDisplayPrice.
	 */
	@Override
	public String getNewCarPrice() {
		return super.getNewCarPrice();
	}

	@Override
	public void setNewCarPrice(String newCarPrice) {
		super.setNewCarPrice(newCarPrice);
	}

}
