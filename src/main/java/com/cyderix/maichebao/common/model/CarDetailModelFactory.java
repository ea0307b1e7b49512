/*
 * Builds car detail view models from the first row of a database Cursor. The caller passes the
 * wanted model class and a cursor-type tag. creatCarDetailModel picks a generator by testing which
 * model type the class yields. The generator checks the cursor and picks a row mapper by the tag.
 * Each mapper copies named columns into setters. Some go through the CarItem or CarDetailItem
 * wrappers, and others read the Cursor directly. The cursor's position is the only state the
 * methods share: it is moved to the first row before any mapper reads it, and later rows are never
 * read.
 */
package com.cyderix.maichebao.common.model;

import android.database.Cursor;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.db.table.CarItem;

public class CarDetailModelFactory {

	/**
	 * Cursor-type tag for rows shaped like the car detail table. Both generators accept this tag,
	 * and each maps it with a different mapper.
	 */
	public static final int CURSOR_CARDETAIL = 1;
	/**
	 * Cursor-type tag for car list rows. Only generateCarDetailModel maps it, so a sell-car model
	 * with this tag comes back null.
	 */
	public static final int CURSOR_CARITEM = 2;
	/**
	 * Cursor-type tag for sell-car rows. Only generateSellCarDetailAdpterModel maps it.
	 */
	public static final int CURSOR_SELLCAR = 3;

	/**
	 * Calls newInstance only to learn which branch applies, then throws that instance away when a
	 * generator replaces it. If clazz matches neither model type, the caller gets the fresh, empty
	 * instance. Any exception, such as a class without an accessible no-argument constructor or a
	 * mapper failing on a missing column, yields null. The cursor is used from its first row, and
	 * the caller keeps ownership of closing it.
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T extends BaseCarDetailModel> T creatCarDetailModel(
			Class<T> clazz, Cursor cursor, int cursorType) {
		T model = null;
		try {
			model = clazz.newInstance();
			if (model instanceof CarDetailModel) {
				model = (T) generateCarDetailModel(cursor, cursorType);
			} else if (model instanceof SellCarDetailAdpterModel) {
				model = (T) generateSellCarDetailAdpterModel(cursor, cursorType);
			}
		} catch (Exception e) {
			model = null;
		}

		return model;
	}

	/**
	 * Returns null for a null, closed or empty cursor; moveToFirst also places the mapper on row
	 * 0. Returns null for any tag except CURSOR_CARDETAIL or CURSOR_CARITEM, so CURSOR_SELLCAR
	 * gives null here.
	 */
	private static CarDetailModel generateCarDetailModel(Cursor cursor,
			int cursorType) {
		if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) {
			return null;
		}
		CarDetailModel model = null;
		if (cursorType == CURSOR_CARDETAIL) {
			model = initCarDetailModelFromCarDetailCursor(cursor);
		}
		if (cursorType == CURSOR_CARITEM) {
			model = initCarDetailModelFromCarModelCursor(cursor);
		}
		return model;
	}

	/**
	 * Follows the same cursor checks as generateCarDetailModel, but accepts only CURSOR_SELLCAR
	 * and CURSOR_CARDETAIL. Any other tag yields null.
	 */
	private static SellCarDetailAdpterModel generateSellCarDetailAdpterModel(
			Cursor cursor, int cursorType) {
		if (cursor == null || cursor.isClosed() || !cursor.moveToFirst()) {
			return null;
		}
		SellCarDetailAdpterModel model = null;
		if (cursorType == CURSOR_SELLCAR) {
			model = initSellCarModelFromSellCarCursor(cursor);
		}
		if (cursorType == CURSOR_CARDETAIL) {
			model = initSellCarModelFromCarDetailModelCursor(cursor);
		}
		return model;
	}

	/**
	 * Maps a CarItem row, which has fewer columns than the detail table, so the model is only
	 * partly filled. Column names are looked up through the CarItem wrapper, not by cursor index.
	 */
	private static final CarDetailModel initCarDetailModelFromCarModelCursor(
			Cursor cursor) {
		CarDetailModel model = new CarDetailModel();
		CarItem carItem = new CarItem(cursor);
		model.setUcarId(carItem.getInt("ucarid"));
		model.setUcarStatus(carItem.getInt("sale_status"));
		model.setCarId(carItem.getInt("car_id"));
		model.setUserId(carItem.getInt("user_id"));
		// The single city_id column fills both the car's location city and its license city.
		model.setUcarLocationCityId(carItem
				.getInt("city_id"));
		model.setLicenseLocationCityId(carItem
				.getInt("city_id"));
		// Only a stored value of exactly 1 picks the first source label. Any other value,
		// including 0, picks the second. For example, car_source1l = 2 gives the second label.
		if (carItem.getInt("car_source1l") == 1) {
			model.setCarSource("商家");
		} else {
			model.setCarSource("个人");
		}
		model.setPictureCount(carItem.getInt("picturecount"));
		model.setDisplayPrice(carItem
				.getString("purchase_money"));
		model.setOnTheCarYear(carItem
				.getString("on_the_car_year"));
		model.setCarName(carItem.getString("car_name"));
		// image_url is copied into three model fields, the thumbnail, the image path list and the
		// big-image URL, so all three hold the same string.
		model.setImageSrc(carItem.getString("image_url"));
		model.setImgsPath(carItem.getString("image_url"));
		model.setBigImagesUrl(carItem.getString("image_url"));
		model.setCityName(carItem.getString("city_name"));
		model.setDrivingMileage(carItem.getString("mileage"));
		model.setIsAuthenticated(carItem
				.getString("authenticated"));
		model.setBrandName(carItem.getString("brandname"));
		model.setPic2GUrl(carItem.getString("pic2gurl"));
		model.setVideoId(carItem.getInt("videoid"));
		model.setVideoUnique(carItem
				.getString("video_unique"));
		model.setCarPublishTime(carItem
				.getString("car_publish_time"));
		return model;
	}

	/**
	 * Maps a full car detail table row through CarDetailItem, filling nearly every CarDetailModel
	 * field. Some column keys are mixed-case, such as "Identification" and "IsDealerAuthorized".
	 * Those keys have to match what CarDetailItem expects, or the field is not read.
	 */
	private static final CarDetailModel initCarDetailModelFromCarDetailCursor(
			Cursor cursor) {
		CarDetailModel model = new CarDetailModel();
		CarDetailItem carDetailItem = new CarDetailItem(cursor);
		model.setId(carDetailItem.getInt("_id"));
		model.setUcarId(carDetailItem
				.getInt("ucarid"));
		model.setUserId(carDetailItem
				.getInt("user_id"));
		model.setProvinceId(carDetailItem
				.getInt("province_id"));
		model.setCarTypeId(carDetailItem
				.getInt("car_type_id"));
		model.setLicenseLocationCityId(carDetailItem
				.getInt("license_location_city_id"));
		model.setUcarLocationCityId(carDetailItem
				.getInt("ucar_location_city_id"));
		model.setUcarStatus(carDetailItem
				.getInt("ucar_status"));
		model.setPictureCount(carDetailItem
				.getInt("picture_count"));
		model.setMainBrandId(carDetailItem
				.getInt("main_brand_id"));
		model.setBrandId(carDetailItem
				.getInt("brand_id"));
		model.setCarId(carDetailItem
				.getInt("car_id"));
		model.setVideoId(carDetailItem
				.getInt("video_id"));
		model.setSex(carDetailItem.getInt("sex"));
		// These four flags are read with getBoolean, so their conversion from the stored column
		// value depends on CarDetailItem.
		model.setSaleWithLicense(carDetailItem
				.getBoolean("is_sale_with_license"));
		model.setAppraised(carDetailItem
				.getBoolean("is_appraised"));
		model.setVideoCar(carDetailItem
				.getBoolean("is_video_car"));
		model.setFavourite(carDetailItem
				.getBoolean("is_favourite"));
		model.setMaintainRecord(carDetailItem
				.getString("maintain_record"));
		model.setImageSrc(carDetailItem
				.getString("image_src"));
		model.setUcarSerialNumber(carDetailItem
				.getString("ucar_serial_number"));
		model.setColor(carDetailItem
				.getString("color"));
		model.setProvinceName(carDetailItem
				.getString("province_name"));
		model.setCityName(carDetailItem
				.getString("city_name"));
		model.setDrivingMileage(carDetailItem
				.getString("driving_mileage"));
		model.setCarType(carDetailItem
				.getString("car_type"));
		model.setCarSetting(carDetailItem
				.getString("car_setting"));
		model.setGearBoxType(carDetailItem
				.getString("gear_box_type"));
		model.setExhaustValue(carDetailItem
				.getString("exhaust_value"));
		model.setCarName(carDetailItem
				.getString("car_name"));
		model.setCarPublishTime(carDetailItem
				.getString("car_publish_time"));
		model.setOnTheCarYear(carDetailItem
				.getString("on_the_car_year"));
		model.setDisplayPrice(carDetailItem
				.getString("display_price"));
		model.setNewCarPrice(carDetailItem
				.getString("new_car_price"));
		model.setEvaPrice(carDetailItem
				.getString("eva_price"));
		model.setVendorName(carDetailItem
				.getString("vendor_name"));
		model.setVendorAddress(carDetailItem
				.getString("vendor_address"));
		model.setMapInfo(carDetailItem
				.getString("map_info"));
		model.setLinkMan(carDetailItem
				.getString("link_man"));
		model.setLtDays(carDetailItem
				.getString("lt_days"));
		model.setImgsPath(carDetailItem
				.getString("imgs_path"));
		model.setBrandName(carDetailItem
				.getString("brand_name"));
		// Here car_source is copied as stored text. The CarItem mapper instead derives this field
		// from car_source1l, which is also copied unchanged below as CarSource1l.
		model.setCarSource(carDetailItem
				.getString("car_source"));
		model.setIsAuthenticated(carDetailItem
				.getString("is_authenticated"));
		model.setExamineExpireDate(carDetailItem
				.getString("examine_expire_date"));
		model.setInsuranceExpireDate(carDetailItem
				.getString("insurance_expire_date"));
		model.setCarSourceStatus(carDetailItem
				.getString("car_source_status"));
		model.setStateDescription(carDetailItem
				.getString("state_description"));
		model.setBuyCarDate(carDetailItem
				.getString("buy_car_date"));
		model.setCheckTime(carDetailItem
				.getString("check_time"));
		model.setLinkTel(carDetailItem
				.getString("link_tel"));
		model.setCreateTime(carDetailItem
				.getString("create_time"));
		model.setStatusModifyTime(carDetailItem
				.getString("status_modify_time"));
		model.setUserType(carDetailItem
				.getString("user_type"));
		model.setMainBrandName(carDetailItem
				.getString("main_brand_name"));
		model.setExhaust(carDetailItem
				.getString("exhaust"));
		model.setCarEndTime(carDetailItem
				.getString("car_end_time"));
		model.setCarSource1l(carDetailItem
				.getString("car_source1l"));
		model.setCarSource2l(carDetailItem
				.getString("car_source2l"));
		model.setCompleteRate(carDetailItem
				.getString("complete_rate"));
		model.setLinkTelType(carDetailItem
				.getString("link_tel_type"));
		model.setVendorType(carDetailItem
				.getString("vendor_type"));
		model.setVideoUnique(carDetailItem
				.getString("video_unique"));
		model.setNewCarPic(carDetailItem
				.getString("new_car_pic"));
		model.setIsIncTransferPirce(carDetailItem
				.getString("isinctransferpirce"));
		model.setSpName(carDetailItem
				.getString("spname"));
		model.setIdentification(carDetailItem
				.getString("Identification"));
		model.setBigImagesUrl(carDetailItem
				.getString("bigimagesurl"));
		model.setIsDealerAuthorized(carDetailItem.getInt("IsDealerAuthorized"));
		model.setFalseInfomationCount(carDetailItem.getInt("falseinfomationcount"));
		
		model.setMarketTime(carDetailItem.getString("markettime"));
		model.setProduceStatus(carDetailItem.getString("producestatus"));
		model.setEnvirstandard(carDetailItem.getString("envirstandard"));
		model.setMobilearea(carDetailItem.getString("mobilearea"));
		model.setGetReferPrice(carDetailItem.getString("get_referprice"));
		
		return model;
	}

	/**
	 * Fills a SellCarModel straight from cursor column indexes, then wraps it in a
	 * SellCarDetailAdpterModel. If getColumnIndex finds no column it returns -1, and the next get
	 * call can throw. That exception is caught and printed. Fields set before the failure keep
	 * their values and the rest stay at defaults, so a partly filled model is still returned and
	 * never null.
	 */
	private static SellCarDetailAdpterModel initSellCarModelFromSellCarCursor(
			Cursor cursor) {
		SellCarModel model = new SellCarModel();
		try {
			// The sell-car table names this column ucar_id, while the car detail tables use
			// ucarid.
			model.setUcarid(cursor.getInt(cursor.getColumnIndex("ucar_id")));
			model.setOpenStatus(cursor.getInt(cursor
					.getColumnIndex("open_status")));
			model.setCar_open_time(cursor.getString(cursor
					.getColumnIndex("open_time")));

			
			model.setCar_id(cursor.getInt(cursor.getColumnIndex("car_id")));
			model.setCar_4s(cursor.getInt(cursor.getColumnIndex("car_4s")));
			model.setCar_color(cursor.getInt(cursor.getColumnIndex("car_color")));
			model.setCar_insure_due_time(cursor.getString(cursor
					.getColumnIndex("car_insure_due_time")));
			model.setCar_intro(cursor.getString(cursor
					.getColumnIndex("car_intro")));
			model.setCar_mileage(cursor.getString(cursor
					.getColumnIndex("car_mileage")));
			model.setCar_name(cursor.getString(cursor
					.getColumnIndex("car_name")));
			model.setVisRecord(cursor.getString(cursor
					.getColumnIndex("visrecord")));
			
			
			String car_photo_01 = cursor.getString(cursor
					.getColumnIndex("car_photo_01"));
			String car_photo_02 = cursor.getString(cursor
					.getColumnIndex("car_photo_02"));
			String car_photo_03 = cursor.getString(cursor
					.getColumnIndex("car_photo_03"));
			String car_photo_04 = cursor.getString(cursor
					.getColumnIndex("car_photo_04"));
			String car_photo_05 = cursor.getString(cursor
					.getColumnIndex("car_photo_05"));
			String car_photo_06 = cursor.getString(cursor
					.getColumnIndex("car_photo_06"));
			// picture_count is stored as read. It is not recomputed from how many of the six photo
			// columns are non-empty.
			int picturecount = cursor.getInt(cursor
					.getColumnIndex("picture_count"));
			model.setPicture_count(picturecount);
			// Each of the six photo setters runs only when Util.isNull reports false for its
			// value. Otherwise the model keeps its own default for that slot instead of being
			// overwritten.
			if (!Util.isNull(car_photo_01)) {
				model.setCar_photo_01(car_photo_01);
			}
			if (!Util.isNull(car_photo_02)) {
				model.setCar_photo_02(car_photo_02);
			}
			if (!Util.isNull(car_photo_03)) {
				model.setCar_photo_03(car_photo_03);
			}
			if (!Util.isNull(car_photo_04)) {
				model.setCar_photo_04(car_photo_04);
			}
			if (!Util.isNull(car_photo_05)) {
				model.setCar_photo_05(car_photo_05);
			}
			if (!Util.isNull(car_photo_06)) {
				model.setCar_photo_06(car_photo_06);
			}
			
			
			
			model.setCar_price(cursor.getString(cursor
					.getColumnIndex("car_price")));
			model.setCar_year_due_time(cursor.getString(cursor
					.getColumnIndex("car_year_due_time")));
			
			// A stored sex of 0 is rewritten to 1 before it is set, so the model never receives 0
			// for this field.
			int sex = cursor.getInt(cursor.getColumnIndex("car_user_sex"));
			if(sex == 0){
				
				sex = 1;
			}
			model.setCar_user_sex(sex);
			// The column is named isinctransfer, but the value goes into Car_isinct as an int.
			model.setCar_isinct(cursor.getInt(cursor
					.getColumnIndex("isinctransfer")));
			model.setCity_id(cursor.getInt(cursor.getColumnIndex("city_id")));
			model.setCar_user_phone(cursor.getString(cursor
					.getColumnIndex("car_user_phone")));
			model.setCar_user_name(cursor.getString(cursor
					.getColumnIndex("car_user_name")));
			model.setCar_use(cursor.getInt(cursor.getColumnIndex("car_use")));
			model.setCar_reg_address(cursor.getString(cursor
					.getColumnIndex("car_reg_address")));
			model.setCar_reg(cursor.getString(cursor
					.getColumnIndex("car_reg")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SellCarDetailAdpterModel adpterModel = new SellCarDetailAdpterModel(
				model);
		return adpterModel;
	}

	/**
	 * Reads a car-detail-shaped row straight by cursor index, without the CarDetailItem wrapper,
	 * and only for the fields the sell-car adapter model shows. It has no local catch. A missing
	 * column that makes a get call throw is handled in creatCarDetailModel, which then returns
	 * null.
	 */
	private static final SellCarDetailAdpterModel initSellCarModelFromCarDetailModelCursor(
			Cursor cursor) {
		SellCarDetailAdpterModel model = new SellCarDetailAdpterModel();
		model.setCarId(cursor.getInt(cursor.getColumnIndex("car_id")));
		// sex is copied as stored here, with no rewrite of 0 to 1 as in the sell-car cursor
		// mapper.
		model.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
		model.setIsIncTransferPirce(cursor.getString(cursor
				.getColumnIndex("isinctransferpirce")));
		model.setMaintainRecord(cursor.getString(cursor.getColumnIndex("maintain_record")));
		model.setColor(cursor.getString(cursor
				.getColumnIndex("color")));
		model.setCarType(cursor.getString(cursor.getColumnIndex("car_type")));
		model.setInsuranceExpireDate(cursor.getString(cursor
				.getColumnIndex("insurance_expire_date")));
		model.setStateDescription(cursor.getString(cursor
				.getColumnIndex("state_description")));
		
		model.setBrandName(cursor.getString(cursor
				.getColumnIndex("brand_name")));
		model.setCarName(cursor.getString(cursor
				.getColumnIndex("car_name")));
		// The city is read from ucar_location_city_id. No license city is read in this mapper.
		model.setUcarId(cursor.getInt(cursor
				.getColumnIndex("ucarid")));
		model.setDrivingMileage(cursor.getString(cursor
				.getColumnIndex("driving_mileage")));
		model.setDrivingMileage(cursor.getString(cursor
				.getColumnIndex("driving_mileage")));
		// Unlike the CarItem mapper, which uses one image_url for all three, here the image path,
		// thumbnail and big-image URL come from three separate columns.
		model.setImgsPath(cursor.getString(cursor
				.getColumnIndex("imgs_path")));
		model.setImageSrc(cursor.getString(cursor
				.getColumnIndex("image_src")));
		model.setBigImagesUrl(cursor.getString(cursor
				.getColumnIndex("bigimagesurl")));
		model.setDisplayPrice(cursor.getString(cursor
				.getColumnIndex("display_price")));
		model.setExamineExpireDate(cursor.getString(cursor
				.getColumnIndex("examine_expire_date")));
		model.setLinkTel(cursor.getString(cursor
				.getColumnIndex("link_tel")));
		model.setLinkMan(cursor.getString(cursor
				.getColumnIndex("link_man")));
		model.setUcarLocationCityId(cursor.getInt(cursor
				.getColumnIndex("ucar_location_city_id")));
		model.setCityName(cursor.getString(cursor
				.getColumnIndex("city_name")));
		model.setOnTheCarYear(cursor.getString(cursor.getColumnIndex("on_the_car_year")));
		
		// These last three columns exist in the car detail table, as the CarDetailItem mapper also
		// reads them. A cursor built from another table must include them, or the whole call
		// returns null through the outer catch.
		model.setEnvirstandard(cursor.getString(cursor.getColumnIndex("envirstandard")));
		model.setMobilearea(cursor.getString(cursor.getColumnIndex("mobilearea")));
		model.setGetReferPrice(cursor.getString(cursor.getColumnIndex("get_referprice")));
		
		return model;
	}

}
