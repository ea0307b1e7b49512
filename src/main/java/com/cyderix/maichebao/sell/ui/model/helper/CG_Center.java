/*
 * Converts car data between several model shapes with static helpers that share no state of their
 * own. One group copies fields one for one: a common-package CarDetailModel into the netlib
 * CarDetailModel, and partial mappings in both directions between CarModel and the common
 * CarDetailModel. A sell-form SellCarModel is merged into an existing SellCarDetailAdpterModel,
 * with numeric codes turned into labels from string-array resources and up to six photo URLs
 * joined into one string. A SellCarDetailAdpterModel can also be built from a database row read
 * through a Cursor. The only outside dependency is the application Resources, reached through
 * CyderixApplication.getInstance() for label lookups.
 */
package com.cyderix.maichebao.sell.ui.model.helper;

import android.content.res.Resources;
import android.database.Cursor;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.common.model.SellCarDetailAdpterModel;
import com.cyderix.maichebao.db.table.CarDetailItem;

/**
 * 转换类
 */
public class CG_Center {
	/**
	 * Returns null for null input; otherwise builds a new netlib CarDetailModel by plain field
	 * copies with no derived values, so only the fields set below are carried over and every other
	 * field keeps the default of a freshly constructed model.
	 */
	public static CarDetailModel getFromNew(com.cyderix.maichebao.common.model.CarDetailModel model) {
		if (model == null) {
			return null;
		}

		CarDetailModel baseCarModel = new CarDetailModel();

		baseCarModel.setPic2GUrl(model.getPic2GUrl());
		baseCarModel.setId(model.getId());
		baseCarModel.setUcarId(model.getUcarId());
		baseCarModel.setUserId(model.getUserId());
		baseCarModel.setProvinceId(model.getProvinceId());
		baseCarModel.setCarTypeId(model.getCarTypeId());
		baseCarModel.setLicenseLocationCityId(model.getLicenseLocationCityId());
		baseCarModel.setUcarLocationCityId(model.getUcarLocationCityId());
		baseCarModel.setUcarStatus(model.getUcarStatus());
		baseCarModel.setPictureCount(model.getPictureCount());
		baseCarModel.setMainBrandId(model.getMainBrandId());
		baseCarModel.setBrandId(model.getBrandId());
		baseCarModel.setCarId(model.getCarId());
		baseCarModel.setVideoId(model.getVideoId());
		baseCarModel.setSex(model.getSex());

		baseCarModel.setMaintainRecord(model.getMaintainRecord());
		// The image source is taken from imgsPath, not from a separate image-source getter, so
		// imageSrc and imgsPath end up holding the same value on the result.
		baseCarModel.setImageSrc(model.getImgsPath());
		baseCarModel.setUcarSerialNumber(model.getUcarSerialNumber());
		baseCarModel.setColor(model.getColor());
		baseCarModel.setProvinceName(model.getProvinceName());
		baseCarModel.setCityName(model.getCityName());
		baseCarModel.setDrivingMileage(model.getDrivingMileage());
		baseCarModel.setCarType(model.getCarType());
		baseCarModel.setCarSetting(model.getCarSetting());
		baseCarModel.setGearBoxType(model.getGearBoxType());
		baseCarModel.setExhaustValue(model.getExhaustValue());

		baseCarModel.setCarName(model.getCarName());
		baseCarModel.setCarPublishTime(model.getCarPublishTime());
		baseCarModel.setOnTheCarYear(model.getOnTheCarYear());
		baseCarModel.setDisplayPrice(model.getDisplayPrice());
		baseCarModel.setNewCarPrice(model.getNewCarPrice());
		baseCarModel.setEvaPrice(model.getEvaPrice());
		baseCarModel.setVendorName(model.getVendorName());
		baseCarModel.setVendorAddress(model.getVendorAddress());
		baseCarModel.setMapInfo(model.getMapInfo());
		baseCarModel.setLinkMan(model.getLinkMan());
		baseCarModel.setLtDays(model.getLtDays());
		baseCarModel.setImgsPath(model.getImgsPath());
		baseCarModel.setBrandName(model.getBrandName());
		baseCarModel.setCarSource(model.getCarSource());
		baseCarModel.setIsAuthenticated(model.getIsAuthenticated());
		baseCarModel.setExamineExpireDate(model.getExamineExpireDate());
		baseCarModel.setInsuranceExpireDate(model.getInsuranceExpireDate());
		baseCarModel.setCarSourceStatus(model.getCarSourceStatus());
		baseCarModel.setStateDescription(model.getStateDescription());

		baseCarModel.setBuyCarDate(model.getBuyCarDate());
		baseCarModel.setCheckTime(model.getCheckTime());
		baseCarModel.setLinkTel(model.getLinkTel());
		baseCarModel.setCreateTime(model.getCreateTime());
		baseCarModel.setStatusModifyTime(model.getStatusModifyTime());
		baseCarModel.setUserType(model.getUserType());
		baseCarModel.setMainBrandName(model.getMainBrandName());
		baseCarModel.setExhaust(model.getExhaust());
		baseCarModel.setCarEndTime(model.getCarEndTime());

		baseCarModel.setCarSource1l(model.getCarSource1l());
		baseCarModel.setCarSource2l(model.getCarSource2l());
		baseCarModel.setCompleteRate(model.getCompleteRate());
		baseCarModel.setLinkTelType(model.getLinkTelType());
		baseCarModel.setVendorType(model.getVendorType());
		baseCarModel.setVideoUnique(model.getVideoUnique());
		baseCarModel.setNewCarPic(model.getNewCarPic());

		baseCarModel.setIsIncTransferPirce(model.getIsIncTransferPirce());
		baseCarModel.setSpName(model.getSpName());
		baseCarModel.setIdentification(model.getIdentification());
		baseCarModel.setBigImagesUrl(model.getBigImagesUrl());
		baseCarModel.setIsDealerAuthorized(model.getIsDealerAuthorized());
		baseCarModel.setFalseInfomationCount(model.getFalseInfomationCount());
		baseCarModel.setMarketTime(model.getMarketTime());
		baseCarModel.setProduceStatus(model.getProduceStatus());

		return baseCarModel;
	}


	/**
	 * Merges the sell form into the adapter model in place and does nothing if either argument is
	 * null. Car id, sex, transfer-fee label, maintain record and car type are always overwritten;
	 * the remaining fields are written only when the source value passes its check, so an empty
	 * form field leaves the value already on the target untouched.
	 */
	public static void dododo(SellCarDetailAdpterModel baseCarDetailModel, SellCarModel sellCarModel) {
		if (baseCarDetailModel == null || sellCarModel == null) {
			return;
		}
		baseCarDetailModel.setCarId(sellCarModel.getCar_id());

		baseCarDetailModel.setSex(sellCarModel.getCar_user_sex());

		// Only code 1 yields "含过户费" (includes transfer fee); 0 and every other value yield
		// "不含过户费".
		int carIsInt = sellCarModel.getCar_isinct();
		if (carIsInt == 1) {
			baseCarDetailModel.setIsIncTransferPirce("含过户费");
		} else {
			baseCarDetailModel.setIsIncTransferPirce("不含过户费");
		}

		//维修记录
		int car_4s = sellCarModel.getCar_4s();
		// The maintain-record code indexes the car_4s string array, so code 2 picks its third
		// entry; a code past the end makes getValue return null, which still overwrites any
		// earlier value.
		baseCarDetailModel.setMaintainRecord(getValue(R.array.car_4s, car_4s));

		//车型用途
		int car_use = sellCarModel.getCar_use();
		// Same lookup against the car_use array; the chosen label is stored as the car type.
		baseCarDetailModel.setCarType(getValue(R.array.car_use, car_use));

		//保险到期
		String car_insure_due_time = sellCarModel.getCar_insure_due_time();
		// The insurance due date is kept only when Util.isNull does not flag it, so an earlier
		// expiry date on the target survives a blank form field.
		if (!Util.isNull(car_insure_due_time)) {
			baseCarDetailModel.setInsuranceExpireDate(car_insure_due_time);
		}

		//车况描述
		if (!Util.isNull(sellCarModel.getCar_intro())) {
			baseCarDetailModel.setStateDescription(sellCarModel.getCar_intro());
		}

		//车名字
		if (!Util.isNull(sellCarModel.getCar_name())) {
			baseCarDetailModel.setCarName(sellCarModel.getCar_name());
		}

		//ucarid值
		if (sellCarModel.getUcarid() > 0) {
			// Only positive ucar ids are copied; 0 or a negative id keeps the target's existing
			// ucar id.
			baseCarDetailModel.setUcarId(sellCarModel.getUcarid());
		}

		//行驶公里
		if (!Util.isNull(sellCarModel.getCar_mileage())) {
			baseCarDetailModel.setDrivingMileage(sellCarModel.getCar_mileage());
		}

		//卖车价钱
		if (!Util.isNull(sellCarModel.getCar_price())) {
			baseCarDetailModel.setDisplayPrice(sellCarModel.getCar_price());
		}

		//年审到期
		if (!Util.isNull(sellCarModel.getCar_year_due_time())) {
			baseCarDetailModel.setExamineExpireDate(sellCarModel.getCar_year_due_time());
		}

		//联系人电话
		if (!Util.isNull(sellCarModel.getCar_user_phone())) {
			baseCarDetailModel.setLinkTel(sellCarModel.getCar_user_phone());
		}

		//卖车名字
		if (!Util.isNull(sellCarModel.getCar_user_name())) {
			baseCarDetailModel.setLinkMan(sellCarModel.getCar_user_name());
		}

		//城市ID
		if (sellCarModel.getCity_id() != 0) {
			// Zero is treated as "no city chosen"; any nonzero id, including a negative one, is
			// copied.
			baseCarDetailModel.setUcarLocationCityId(sellCarModel.getCity_id());
		}

		//城市名字
		if (!Util.isNull(sellCarModel.getCar_reg_address())) {
			// The registration address from the form is what fills the city name field.
			baseCarDetailModel.setCityName(sellCarModel.getCar_reg_address());
		}

		//初次上牌
		if (!Util.isNull(sellCarModel.getCar_reg())) {
			// Last of the scalar fields; the six photo fields are then passed to toto, which sets
			// the three image fields.
			baseCarDetailModel.setOnTheCarYear(sellCarModel.getCar_reg());
		}

		//图片
		toto(baseCarDetailModel, sellCarModel.getCar_photo_01(), sellCarModel.getCar_photo_02(),
				sellCarModel.getCar_photo_03(), sellCarModel.getCar_photo_04(), sellCarModel.getCar_photo_05(), sellCarModel.getCar_photo_06());
	}


	/**
	 * Joins the non-empty photo URLs in argument order with "|" and writes the result into the
	 * big-image, image-path and pic2G fields. Example: str01 = "a", str02 = null, str03 = "b"
	 * builds "a|b|", trimmed to "a|b".
	 */
	private static void toto(SellCarDetailAdpterModel baseCarDetailModel, String str01, String str02, String str03
			, String str04, String str05, String str06) {

		// This early exit covers only the all-null case; a mix of nulls and empty strings falls
		// through and is caught by the length check further down.
		if (str01 == null && str02 == null && str03 == null && str04 == null && str05 == null && str06 == null) {
			return;
		}
		StringBuilder builder = new StringBuilder();

		if (!Util.isNull(str01)) {
			builder.append(str01);
			builder.append("|");
		}
		if (!Util.isNull(str02)) {
			builder.append(str02);
			builder.append("|");
		}
		if (!Util.isNull(str03)) {
			builder.append(str03);
			builder.append("|");
		}
		if (!Util.isNull(str04)) {
			builder.append(str04);
			builder.append("|");
		}
		if (!Util.isNull(str05)) {
			builder.append(str05);
			builder.append("|");
		}
		if (!Util.isNull(str06)) {
			builder.append(str06);
			builder.append("|");
		}

		String string = builder.toString();
		// Each accepted URL adds its text plus one "|", so even a one-character URL "x" gives "x|"
		// of length 2. A shorter result means nothing usable was appended, and the three image
		// fields then keep their previous values.
		if (string.length() >= 2) {
			// drop the trailing separator
			string = string.substring(0, string.length() - 1);

			// All three image fields receive the same joined string, so their consumers see one
			// identical list.
			baseCarDetailModel.setBigImagesUrl(string);
			baseCarDetailModel.setImgsPath(string);
			baseCarDetailModel.setPic2GUrl(string);
		}
	}

	/**
	 * Resolves a resource string array by id and returns its entry at pos, or null when the array
	 * is missing or pos is not below its length (a code of 3 against a three-entry array gives
	 * null). The application instance must already exist. pos must not be negative, since only the
	 * upper bound is checked and a negative index throws ArrayIndexOutOfBoundsException.
	 */
	private static String getValue(int id, int pos) {
		Resources resources = CyderixApplication.getInstance().getResources();
		String[] stringArray = resources.getStringArray(id);
		if (stringArray != null && stringArray.length > pos) {
			return stringArray[pos];
		}
		return null;
	}


	/**
	 * 通用的CarModel 转换
	 * 注意只转换部分字段
	 */
	public static com.cyderix.maichebao.common.model.CarDetailModel CarModelToCarDetailModel(CarModel carModel) {
		// Never returns null: a null CarModel yields a new, empty common CarDetailModel. Only the
		// listed fields are mapped; everything else stays at its default.
		com.cyderix.maichebao.common.model.CarDetailModel ccarDetailModel = new com.cyderix.maichebao.common.model.CarDetailModel();
		if (null != carModel) {
			ccarDetailModel.setUcarId(carModel.getUcarid());
			ccarDetailModel.setUcarStatus(carModel.getSaleStatus());
			ccarDetailModel.setCarId(carModel.getCarId());
			ccarDetailModel.setUserId(carModel.getUserId());
			ccarDetailModel.setUcarLocationCityId(carModel.getCityId());
			// CarModel supplies one city id, so it fills both the car-location city and the
			// license-location city.
			ccarDetailModel.setLicenseLocationCityId(carModel.getCityId());
			// The CarModel serial id is what fills the brand id here.
			ccarDetailModel.setBrandId(carModel.getSerialid());

			// Source code 1 maps to "个人" (individual seller); any other value, including 0, maps
			// to "商家" (dealer).
			if (1 == carModel.getCarSource1l()) {
				ccarDetailModel.setCarSource("个人");
			} else {
				ccarDetailModel.setCarSource("商家");
			}

			ccarDetailModel.setPictureCount(carModel.getPictureCount());
			// Purchase money becomes the display price; CarDetailModelToCcarModel maps it back the
			// same way.
			ccarDetailModel.setDisplayPrice(carModel.getPurchaseMoney());
			ccarDetailModel.setOnTheCarYear(carModel.getOnTheCarYear());
			ccarDetailModel.setCarName(carModel.getCarName());
			ccarDetailModel.setImageSrc(carModel.getImageUrl());
			ccarDetailModel.setImgsPath(carModel.getImageUrl());
			// The single CarModel image URL is written into image source, image path and big-image
			// URL alike.
			ccarDetailModel.setBigImagesUrl(carModel.getImageUrl());

			ccarDetailModel.setCityName(carModel.getCityName());
			ccarDetailModel.setDrivingMileage(carModel.getMileage());
			ccarDetailModel.setIsAuthenticated(carModel.getAuthenticated());
			ccarDetailModel.setBrandName(carModel.getBrandName());

			ccarDetailModel.setPic2GUrl(carModel.getPic2gUrl());
			ccarDetailModel.setVideoId(carModel.getVideoId());
			ccarDetailModel.setVideoUnique(carModel.getVideoUnique());
			ccarDetailModel.setCarPublishTime(carModel.getCarPublishTime());
		}


		return ccarDetailModel;
	}

	/**
	 * Partial inverse of CarModelToCarDetailModel and also never returns null. Brand id, license
	 * city, car source, video id and video unique are not carried back, so a round trip through
	 * both methods drops them.
	 */
	public static CarModel CarDetailModelToCcarModel(com.cyderix.maichebao.common.model.CarDetailModel ccarDetailModel) {
		CarModel carModel = new CarModel();
		if (null != ccarDetailModel) {

			carModel.setUcarid(ccarDetailModel.getUcarId());
			carModel.setSaleStatus(ccarDetailModel.getUcarStatus());
			carModel.setCarId(ccarDetailModel.getCarId());
			carModel.setUserId(ccarDetailModel.getUserId());
			carModel.setCityId(ccarDetailModel.getUcarLocationCityId());
			carModel.setPictureCount(ccarDetailModel.getPictureCount());
			carModel.setPurchaseMoney(ccarDetailModel.getDisplayPrice());
			carModel.setOnTheCarYear(ccarDetailModel.getOnTheCarYear());
			carModel.setCarName(ccarDetailModel.getCarName());
			// The image URL is read from imgsPath, which the forward mapping filled with that same
			// URL, so a round trip keeps it.
			carModel.setImageUrl(ccarDetailModel.getImgsPath());
			carModel.setPic2gUrl(ccarDetailModel.getPic2GUrl());
			carModel.setCityName(ccarDetailModel.getCityName());
			carModel.setMileage(ccarDetailModel.getDrivingMileage());
			carModel.setAuthenticated(ccarDetailModel.getIsAuthenticated());
			carModel.setBrandName(ccarDetailModel.getBrandName());
			carModel.setCarPublishTime(ccarDetailModel.getCarPublishTime());
		}

		return carModel;
	}

	/**
	 * Builds the adapter model from the current row of cursor, which must be positioned on a valid
	 * row. Car id and sex are read straight from the cursor; every other column goes through a
	 * CarDetailItem wrapped around the same cursor.
	 */
	public static final SellCarDetailAdpterModel initSellCarModelFromCarDetailModelCursor(Cursor cursor) {
		SellCarDetailAdpterModel model = new SellCarDetailAdpterModel();
		// car_id and sex must be in the query projection, because getColumnIndex returns -1 for a
		// column it cannot find.
		model.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
		model.setSex(cursor.getInt(cursor.getColumnIndex("sex")));

		CarDetailItem carDetailItem = new CarDetailItem(cursor);

		model.setId(carDetailItem.getInt("_id"));
		model.setUcarId(carDetailItem.getInt("ucarid"));
		model.setUserId(carDetailItem.getInt("user_id"));
		model.setProvinceId(carDetailItem.getInt("province_id"));
		model.setCarTypeId(carDetailItem.getInt("car_type_id"));
		model.setLicenseLocationCityId(carDetailItem.getInt("license_location_city_id"));
		model.setUcarLocationCityId(carDetailItem.getInt("ucar_location_city_id"));
		model.setUcarStatus(carDetailItem.getInt("ucar_status"));
		model.setPictureCount(carDetailItem.getInt("picture_count"));
		model.setMainBrandId(carDetailItem.getInt("main_brand_id"));
		model.setBrandId(carDetailItem.getInt("brand_id"));
		// These three flags are read only here; getFromNew does not copy them to the netlib model.
		model.setSaleWithLicense(carDetailItem.getBoolean("is_sale_with_license"));
		model.setAppraised(carDetailItem.getBoolean("is_appraised"));
		model.setFavourite(carDetailItem.getBoolean("is_favourite"));

		model.setMaintainRecord(carDetailItem.getString("maintain_record"));
		model.setImageSrc(carDetailItem.getString("image_src"));
		model.setUcarSerialNumber(carDetailItem.getString("ucar_serial_number"));
		model.setColor(carDetailItem.getString("color"));
		model.setProvinceName(carDetailItem.getString("province_name"));
		model.setCityName(carDetailItem.getString("city_name"));
		model.setDrivingMileage(carDetailItem.getString("driving_mileage"));
		model.setCarType(carDetailItem.getString("car_type"));
		model.setCarSetting(carDetailItem.getString("car_setting"));
		model.setGearBoxType(carDetailItem.getString("gear_box_type"));
		model.setExhaustValue(carDetailItem.getString("exhaust_value"));
		model.setCarName(carDetailItem.getString("car_name"));
		model.setCarPublishTime(carDetailItem.getString("car_publish_time"));
		model.setOnTheCarYear(carDetailItem.getString("on_the_car_year"));
		model.setDisplayPrice(carDetailItem.getString("display_price"));
		model.setNewCarPrice(carDetailItem.getString("new_car_price"));
		model.setEvaPrice(carDetailItem.getString("eva_price"));
		model.setLinkMan(carDetailItem.getString("link_man"));
		model.setLtDays(carDetailItem.getString("lt_days"));
		model.setImgsPath(carDetailItem.getString("imgs_path"));
		model.setBrandName(carDetailItem.getString("brand_name"));
		model.setCarSource(carDetailItem.getString("car_source"));
		model.setIsAuthenticated(carDetailItem.getString("is_authenticated"));
		model.setExamineExpireDate(carDetailItem.getString("examine_expire_date"));
		model.setInsuranceExpireDate(carDetailItem.getString("insurance_expire_date"));
		model.setCarSourceStatus(carDetailItem.getString("car_source_status"));
		model.setStateDescription(carDetailItem.getString("state_description"));


		model.setBuyCarDate(carDetailItem.getString("buy_car_date"));
		model.setCheckTime(carDetailItem.getString("check_time"));
		model.setLinkTel(carDetailItem.getString("link_tel"));
		model.setCreateTime(carDetailItem.getString("create_time"));
		model.setStatusModifyTime(carDetailItem.getString("status_modify_time"));
		model.setUserType(carDetailItem.getString("user_type"));
		model.setMainBrandName(carDetailItem.getString("main_brand_name"));
		model.setExhaust(carDetailItem.getString("exhaust"));
		model.setCarEndTime(carDetailItem.getString("car_end_time"));

		model.setCarSource1l(carDetailItem.getString("car_source1l"));
		model.setCarSource2l(carDetailItem.getString("car_source2l"));
		model.setLinkTelType(carDetailItem.getString("link_tel_type"));
		model.setNewCarPic(carDetailItem.getString("new_car_pic"));

		// Column keys are passed exactly as spelled here, mixed case included ("Identification",
		// "IsDealerAuthorized"), so they must match the keys CarDetailItem knows.
		model.setIsIncTransferPirce(carDetailItem.getString("isinctransferpirce"));
		model.setSpName(carDetailItem.getString("spname"));
		model.setIdentification(carDetailItem.getString("Identification"));
		model.setBigImagesUrl(carDetailItem.getString("bigimagesurl"));

		// The dealer-authorised flag and the false-information count are read as ints, while the
		// neighbouring columns are read as strings.
		model.setIsDealerAuthorized(carDetailItem.getInt("IsDealerAuthorized"));
		model.setFalseInfomationCount(carDetailItem.getInt("falseinfomationcount"));
		model.setMarketTime(carDetailItem.getString("markettime"));
		model.setProduceStatus(carDetailItem.getString("producestatus"));
		// Fields with no column read here, such as vendor name and address, map info, video id,
		// pic2G URL, complete rate, vendor type and video unique, keep their defaults on the
		// returned model.
		return model;
	}

}
