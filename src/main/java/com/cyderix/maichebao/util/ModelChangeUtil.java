/*
 * Builds app-side model objects from local storage: `SellCarModel` from database cursor rows, and
 * car, car-detail and question models from table item objects read by key. `getSellCarModel` reads
 * a locally saved sell-car row. `getSellCarNetModel` reads a server-shaped car-detail row; it maps
 * text labels to indexes through string-array resources, Base64-decodes the description and splits
 * a pipe-joined image list into photo slots. Every builder is static, shares no state, and returns
 * a fresh model that keeps its defaults when the input is null. The cursor builders read whatever
 * row the cursor is currently on, so the caller must move it to a valid row first.
 */
package com.cyderix.maichebao.util;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.ralvadex.netlib.model.AnswerModelTc;
import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.AnswerItem;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.db.table.MyQuestItem;

public class ModelChangeUtil {

    /**
     * Private so that only the nested holder can create the single instance.
     */
    private ModelChangeUtil() {

    }

    /**
     * Returns the one shared instance; it carries no fields, and every converter below is static,
     * so callers can also use the class directly.
     */
    public static ModelChangeUtil getModelChangeUtilInstance() {
        return ModelChangeUtilHolder.instance;
    }


    /**
     * Lazy holder pattern: the JVM initializes this nested class, and so creates the instance,
     * only on the first call to getModelChangeUtilInstance, and class initialization makes that
     * creation thread-safe without locking.
     */
    private static class ModelChangeUtilHolder {
        public static final ModelChangeUtil instance = new ModelChangeUtil();
    }

    /**
     * 静态返回sellCarModel（本地）
     */
    public static SellCarModel getSellCarModel(Cursor mCursor) {
        // Created before the null check so that callers always get a non-null model, even for a
        // null cursor.
        SellCarModel sellCarModel = new SellCarModel();
        if (mCursor != null) {
            // All reads share one try, so an exception from any column read is printed and the
            // model is returned as filled so far: fields set before the failing read keep their
            // values, later ones stay at their defaults.
            try {
                sellCarModel.setUcarid(mCursor.getInt(mCursor.getColumnIndex("ucar_id")));
                sellCarModel.setOpenStatus(mCursor.getInt(mCursor.getColumnIndex("open_status")));
                sellCarModel.setCar_open_time(mCursor.getString(mCursor.getColumnIndex("open_time")));
                sellCarModel.setCar_id(mCursor.getInt(mCursor.getColumnIndex("car_id")));
                sellCarModel.setCar_4s(mCursor.getInt(mCursor.getColumnIndex("car_4s")));
                sellCarModel.setCar_color(mCursor.getInt(mCursor.getColumnIndex("car_color")));
                sellCarModel.setCar_insure_due_time(mCursor.getString(mCursor.getColumnIndex("car_insure_due_time")));
                sellCarModel.setCar_intro(mCursor.getString(mCursor.getColumnIndex("car_intro")));
                sellCarModel.setCar_mileage(mCursor.getString(mCursor.getColumnIndex("car_mileage")));
                sellCarModel.setCar_name(mCursor.getString(mCursor.getColumnIndex("car_name")));
                sellCarModel.setVisRecord(mCursor.getString(mCursor.getColumnIndex("visrecord")));

                // The six photo paths are read first and applied further down, and only those that
                // are not empty by Util.isNull.
                String photo1 = mCursor.getString(mCursor.getColumnIndex("car_photo_01"));
                String photo2 = mCursor.getString(mCursor.getColumnIndex("car_photo_02"));
                String photo3 = mCursor.getString(mCursor.getColumnIndex("car_photo_03"));
                String photo4 = mCursor.getString(mCursor.getColumnIndex("car_photo_04"));
                String photo5 = mCursor.getString(mCursor.getColumnIndex("car_photo_05"));
                String photo6 = mCursor.getString(mCursor.getColumnIndex("car_photo_06"));

                // The stored count is copied as-is, not recomputed from how many photo columns
                // hold a value.
                int picCount = mCursor.getInt(mCursor.getColumnIndex("picture_count"));
                sellCarModel.setPicture_count(picCount);
                // A photo setter runs only when Util.isNull reports a value, so an empty slot
                // leaves the model's own default in place rather than writing the stored value
                // over it.
                if (!com.ralvadex.commonlib.util.Util.isNull(photo1)) {
                    sellCarModel.setCar_photo_01(photo1);
                }
                if (!com.ralvadex.commonlib.util.Util.isNull(photo2)) {
                    sellCarModel.setCar_photo_02(photo2);
                }
                if (!com.ralvadex.commonlib.util.Util.isNull(photo3)) {
                    sellCarModel.setCar_photo_03(photo3);
                }
                if (!com.ralvadex.commonlib.util.Util.isNull(photo4)) {
                    sellCarModel.setCar_photo_04(photo4);
                }
                if (!com.ralvadex.commonlib.util.Util.isNull(photo5)) {
                    sellCarModel.setCar_photo_05(photo5);
                }
                if (!com.ralvadex.commonlib.util.Util.isNull(photo6)) {
                    sellCarModel.setCar_photo_06(photo6);
                }
                sellCarModel.setCar_price(mCursor.getString(mCursor.getColumnIndex("car_price")));
                sellCarModel.setCar_year_due_time(mCursor.getString(mCursor.getColumnIndex("car_year_due_time")));
                // A stored sex of 0 is turned into 1 before it is set, so 0 and 1 both arrive as 1
                // and any other number passes through unchanged.
                int sex = mCursor.getInt(mCursor.getColumnIndex("car_user_sex"));
                if (sex == 0) {
                    sex = 1;
                }
                sellCarModel.setCar_user_sex(sex);
                // The local column holds the transfer-fee flag already as an int, unlike the
                // network row, where it is text and converted below.
                sellCarModel.setCar_isinct(mCursor.getInt(mCursor.getColumnIndex("isinctransfer")));
                sellCarModel.setCity_id(mCursor.getInt(mCursor.getColumnIndex("city_id")));
                sellCarModel.setCar_user_phone(mCursor.getString(mCursor.getColumnIndex("car_user_phone")));
                sellCarModel.setCar_user_name(mCursor.getString(mCursor.getColumnIndex("car_user_name")));
                sellCarModel.setCar_use(mCursor.getInt(mCursor.getColumnIndex("car_use")));
                sellCarModel.setCar_reg_address(mCursor.getString(mCursor.getColumnIndex("car_reg_address")));
                sellCarModel.setCar_reg(mCursor.getString(mCursor.getColumnIndex("car_reg")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sellCarModel;
    }

    /**
     * 静态返回sellCarModel（网络）
     */
    public static SellCarModel getSellCarNetModel(Cursor mCursor, Context context) {

        // Apart from the description decoding, these reads are not inside a try, so an exception
        // from a cursor read propagates to the caller instead of producing a partial model.
        SellCarModel sellCarModel = new SellCarModel();
        if (mCursor != null) {
            int carId = mCursor.getInt(mCursor.getColumnIndex("car_id"));
            int sex = mCursor.getInt(mCursor.getColumnIndex("sex"));
            // This column holds display text, not a flag; it becomes 0 or 1 further down.
            String isinct = mCursor.getString(mCursor.getColumnIndex("isinctransferpirce"));
            String car_4s = mCursor.getString(mCursor.getColumnIndex("maintain_record"));
            String car_color = mCursor.getString(mCursor.getColumnIndex("color"));
            String car_use = mCursor.getString(mCursor.getColumnIndex("car_type"));
            sellCarModel.setCar_insure_due_time(mCursor.getString(mCursor.getColumnIndex("insurance_expire_date")));
            String stateDescription = mCursor.getString(mCursor.getColumnIndex("state_description"));
            String brandName = mCursor.getString(mCursor.getColumnIndex("brand_name"));
            String carName = mCursor.getString(mCursor.getColumnIndex("car_name"));
            sellCarModel.setUcarid(mCursor.getInt(mCursor.getColumnIndex("ucarid")));
            sellCarModel.setCar_id(carId);
            // Same rule as the local reader: 0 becomes 1 and other values stay.
            if (sex == 0) {
                sex = 1;
            }
            int isinct_int = 0;
            // Only an exact match of this literal gives 1; any other text, including null, leaves
            // 0.
            if ("含过户费".equals(isinct)) {
                isinct_int = 1;
            }
            sellCarModel.setCar_user_sex(sex);
            sellCarModel.setCar_isinct(isinct_int);
            // Text labels become array indexes. For the maintenance record, each array entry is
            // compared without its last two characters; color and use are compared whole. A label
            // found nowhere yields 0, which cannot be told apart from a match on the first entry.
            sellCarModel.setCar_4s(getValue(R.array.car_4s, car_4s, true, context));
            sellCarModel.setCar_color(getValue(R.array.car_color, car_color, false, context));
            sellCarModel.setCar_use(getValue(R.array.car_use, car_use, false, context));
            // Decoding is guarded on its own, so a description that cannot be decoded only leaves
            // the intro unset and the rest of the row is still read.
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] resultByte = Base64.decode(stateDescription, 0);
                // The bytes are turned into text with the platform default charset.
                String introText = new String(resultByte);
                // Decoded text equal to the is_null string resource counts as no description, so
                // the intro keeps its default.
                if (!context.getString(R.string.is_null).equals(introText)) {
                    sellCarModel.setCar_intro(new String(resultByte));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sellCarModel.setCar_mileage(mCursor.getString(mCursor.getColumnIndex("driving_mileage")));
            // Brand and car name are joined with no separator; by Java string concatenation, a
            // null part appears as the text "null".
            sellCarModel.setCar_name(brandName + carName);
            // The network row keeps all image paths in one field separated by pipes instead of one
            // column per photo.
            String imgePaths = mCursor.getString(mCursor.getColumnIndex("imgs_path"));
            if (!com.ralvadex.commonlib.util.Util.isNull(imgePaths)) {
                // The pipe is escaped because split takes a regular expression, where a bare |
                // means alternation. For "a.jpg|b.jpg|c.jpg" this gives three paths, a count of 3,
                // photos 1 to 3 set and photos 4 to 6 untouched.
                String[] imagePathList = imgePaths.split("\\|");
                // The count is the full number of split parts, even past six, while the loop
                // stores only the first six; trailing empty parts are already dropped by split.
                sellCarModel.setPicture_count(imagePathList.length);
                for (int i = 0; i < imagePathList.length; i++) {
                    int indexType = i;
                    if (indexType == 0) {
                        sellCarModel.setCar_photo_01(imagePathList[i]);
                    } else if (indexType == 1) {
                        sellCarModel.setCar_photo_02(imagePathList[i]);
                    } else if (indexType == 2) {
                        sellCarModel.setCar_photo_03(imagePathList[i]);
                    } else if (indexType == 3) {
                        sellCarModel.setCar_photo_04(imagePathList[i]);
                    } else if (indexType == 4) {
                        sellCarModel.setCar_photo_05(imagePathList[i]);
                    } else if (indexType == 5) {
                        sellCarModel.setCar_photo_06(imagePathList[i]);
                    }
                }
            }
            sellCarModel.setCar_price(mCursor.getString(mCursor.getColumnIndex("display_price")));
            sellCarModel.setCar_year_due_time(mCursor.getString(mCursor.getColumnIndex("examine_expire_date")));
            sellCarModel.setCar_user_phone(mCursor.getString(mCursor.getColumnIndex("link_tel")));
            sellCarModel.setCar_user_name(mCursor.getString(mCursor.getColumnIndex("link_man")));
            // The city id comes from the car's location column, not the license location.
            sellCarModel.setCity_id(mCursor.getInt(mCursor.getColumnIndex("ucar_location_city_id")));
            // The car_reg_address field is filled from the city name here.
            sellCarModel.setCar_reg_address(mCursor.getString(mCursor.getColumnIndex("city_name")));
            sellCarModel.setCar_reg(mCursor.getString(mCursor.getColumnIndex("on_the_car_year")));
        }
        return sellCarModel;
    }

    /**
     * Copies a cached car item field by field, reading by key. The key strings must match the
     * item's stored names exactly: "picturecount" and "brandname" here are spelled differently
     * from the underscored cursor columns above. A null item gives an all-default model.
     */
    public static CarModel getCarModel(CarItem carItem) {
        CarModel carModel = new CarModel();
        if (carItem != null) {
            carModel.setUcarid(carItem.getInt("ucarid"));
            carModel.setSaleStatus(carItem.getInt("sale_status"));
            carModel.setCarId(carItem.getInt("car_id"));
            carModel.setUserId(carItem.getInt("user_id"));
            carModel.setCityId(carItem.getInt("city_id"));
            carModel.setCarSource1l(carItem.getInt("car_source1l"));
            carModel.setPictureCount(carItem.getInt("picturecount"));
            carModel.setSpid(carItem.getInt("spid"));
            carModel.setSerialid(carItem.getInt("serialid"));
            carModel.setUpdateTime(carItem.getString("update_time"));
            carModel.setPurchaseMoney(carItem.getString("purchase_money"));
            carModel.setOnTheCarYear(carItem.getString("on_the_car_year"));
            carModel.setCarName(carItem.getString("car_name"));
            carModel.setFavTime(carItem.getString("fav_time"));
            carModel.setImageUrl(carItem.getString("image_url"));
            carModel.setCityName(carItem.getString("city_name"));
            carModel.setMileage(carItem.getString("mileage"));
            carModel.setAuthenticated(carItem.getString("authenticated"));
            carModel.setBrandName(carItem.getString("brandname"));
            carModel.setCarPublishTime(carItem.getString("car_publish_time"));
            carModel.setVendorprice(carItem.getString("vendorprice"));
            carModel.setDealerprice(carItem.getString("dealerprice"));
            carModel.setMaxPrice(carItem.getString("maxprice"));
            carModel.setMinPrice(carItem.getString("minprice"));
        }
        return carModel;
    }

    /**
     * Copies every cached car-detail field by key, including the row's own "_id". Keys are
     * case-sensitive as written, such as "Identification" and "IsDealerAuthorized", and the four
     * is_ flags are read through getBoolean. A null item gives an all-default model.
     */
    public static CarDetailModel getCarDetailModel(CarDetailItem carDetailItem) {
        CarDetailModel carDetailModel = new CarDetailModel();
        if (carDetailItem != null) {
            carDetailModel.setId(carDetailItem.getInt("_id"));
            carDetailModel.setUcarId(carDetailItem.getInt("ucarid"));
            carDetailModel.setUserId(carDetailItem.getInt("user_id"));
            carDetailModel.setProvinceId(carDetailItem.getInt("province_id"));
            carDetailModel.setCarTypeId(carDetailItem.getInt("car_type_id"));
            carDetailModel.setLicenseLocationCityId(carDetailItem.getInt("license_location_city_id"));
            carDetailModel.setUcarLocationCityId(carDetailItem.getInt("ucar_location_city_id"));
            carDetailModel.setUcarStatus(carDetailItem.getInt("ucar_status"));
            carDetailModel.setPictureCount(carDetailItem.getInt("picture_count"));
            carDetailModel.setMainBrandId(carDetailItem.getInt("main_brand_id"));
            carDetailModel.setBrandId(carDetailItem.getInt("brand_id"));
            carDetailModel.setCarId(carDetailItem.getInt("car_id"));
            carDetailModel.setVideoId(carDetailItem.getInt("video_id"));
            carDetailModel.setSex(carDetailItem.getInt("sex"));
            carDetailModel.setSaleWithLicense(carDetailItem.getBoolean("is_sale_with_license"));
            carDetailModel.setAppraised(carDetailItem.getBoolean("is_appraised"));
            carDetailModel.setVideoCar(carDetailItem.getBoolean("is_video_car"));
            carDetailModel.setFavourite(carDetailItem.getBoolean("is_favourite"));
            carDetailModel.setMaintainRecord(carDetailItem.getString("maintain_record"));
            carDetailModel.setImageSrc(carDetailItem.getString("image_src"));
            carDetailModel.setUcarSerialNumber(carDetailItem.getString("ucar_serial_number"));
            carDetailModel.setColor(carDetailItem.getString("color"));
            carDetailModel.setProvinceName(carDetailItem.getString("province_name"));
            carDetailModel.setCityName(carDetailItem.getString("city_name"));
            carDetailModel.setDrivingMileage(carDetailItem.getString("driving_mileage"));
            carDetailModel.setCarType(carDetailItem.getString("car_type"));
            carDetailModel.setCarSetting(carDetailItem.getString("car_setting"));
            carDetailModel.setGearBoxType(carDetailItem.getString("gear_box_type"));
            carDetailModel.setExhaustValue(carDetailItem.getString("exhaust_value"));
            carDetailModel.setCarName(carDetailItem.getString("car_name"));
            carDetailModel.setCarPublishTime(carDetailItem.getString("car_publish_time"));
            carDetailModel.setOnTheCarYear(carDetailItem.getString("on_the_car_year"));
            carDetailModel.setDisplayPrice(carDetailItem.getString("display_price"));
            carDetailModel.setNewCarPrice(carDetailItem.getString("new_car_price"));
            carDetailModel.setEvaPrice(carDetailItem.getString("eva_price"));
            carDetailModel.setVendorName(carDetailItem.getString("vendor_name"));
            carDetailModel.setVendorAddress(carDetailItem.getString("vendor_address"));
            carDetailModel.setMapInfo(carDetailItem.getString("map_info"));
            carDetailModel.setLinkMan(carDetailItem.getString("link_man"));
            carDetailModel.setLtDays(carDetailItem.getString("lt_days"));
            carDetailModel.setImgsPath(carDetailItem.getString("imgs_path"));
            carDetailModel.setBrandName(carDetailItem.getString("brand_name"));
            carDetailModel.setCarSource(carDetailItem.getString("car_source"));
            carDetailModel.setIsAuthenticated(carDetailItem.getString("is_authenticated"));
            carDetailModel.setExamineExpireDate(carDetailItem.getString("examine_expire_date"));
            carDetailModel.setInsuranceExpireDate(carDetailItem.getString("insurance_expire_date"));
            carDetailModel.setCarSourceStatus(carDetailItem.getString("car_source_status"));
            carDetailModel.setStateDescription(carDetailItem.getString("state_description"));
            carDetailModel.setBuyCarDate(carDetailItem.getString("buy_car_date"));
            carDetailModel.setCheckTime(carDetailItem.getString("check_time"));
            carDetailModel.setLinkTel(carDetailItem.getString("link_tel"));
            carDetailModel.setCreateTime(carDetailItem.getString("create_time"));
            carDetailModel.setStatusModifyTime(carDetailItem.getString("status_modify_time"));
            carDetailModel.setUserType(carDetailItem.getString("user_type"));
            carDetailModel.setMainBrandName(carDetailItem.getString("main_brand_name"));
            carDetailModel.setExhaust(carDetailItem.getString("exhaust"));
            carDetailModel.setCarEndTime(carDetailItem.getString("car_end_time"));
            carDetailModel.setCarSource1l(carDetailItem.getString("car_source1l"));
            carDetailModel.setCarSource2l(carDetailItem.getString("car_source2l"));
            carDetailModel.setCompleteRate(carDetailItem.getString("complete_rate"));
            carDetailModel.setLinkTelType(carDetailItem.getString("link_tel_type"));
            carDetailModel.setVendorType(carDetailItem.getString("vendor_type"));
            carDetailModel.setVideoUnique(carDetailItem.getString("video_unique"));
            carDetailModel.setNewCarPic(carDetailItem.getString("new_car_pic"));
            carDetailModel.setIsIncTransferPirce(carDetailItem.getString("isinctransferpirce"));
            carDetailModel.setSpName(carDetailItem.getString("spname"));
            carDetailModel.setIdentification(carDetailItem.getString("Identification"));
            carDetailModel.setBigImagesUrl(carDetailItem.getString("bigimagesurl"));
            carDetailModel.setIsDealerAuthorized(carDetailItem.getInt("IsDealerAuthorized"));
            // The key keeps this spelling, so it must match the stored name exactly.
            carDetailModel.setFalseInfomationCount(carDetailItem.getInt("falseinfomationcount"));
            carDetailModel.setMarketTime(carDetailItem.getString("markettime"));
            carDetailModel.setProduceStatus(carDetailItem.getString("producestatus"));
        }
        return carDetailModel;
    }

    /**
     * Builds a question model from a cached question item. The answer type is taken from the
     * item's "status" key, and the channel key uses the mixed-case spelling "channel_Id".
     */
    public static AnswerModelTc getAnswerModel(AnswerItem item) {
        AnswerModelTc answerModel = new AnswerModelTc();
        if (item != null) {
            answerModel.setQoid(item.getInt("qoid"));
            answerModel.setReplycount(item.getInt("replycount"));
            answerModel.setIssolve(item.getInt("issolve"));
            answerModel.setChannelId(item.getInt("channel_Id"));
            answerModel.setTitle(item.getString("title"));
            answerModel.setLastreplytime(item.getString("lastreplytime"));
            answerModel.setCreatetime(item.getString("createtime"));
            answerModel.setLastmodifytime(item.getString("lastmodifytime"));
            answerModel.setBody(item.getString("body"));
            answerModel.setReplybody(item.getString("replybody"));
            answerModel.setBrandname(item.getString("brandname"));
            answerModel.setCategories(item.getString("categories"));
            answerModel.setCatespell(item.getString("catespell"));
            // The answer type comes from "status" here; the MyQuestItem overload reads it from
            // "type".
            answerModel.setAnswertype(item.getInt("status"));
        }
        return answerModel;
    }


    /**
     * Overload for the user's own questions. It reads "type" for the answer type and sets
     * brandspell, but it never sets channel, reply body, last-modify time or catespell, so those
     * keep the model's defaults. Java picks the overload by the argument's static type, so a bare
     * null argument does not compile as ambiguous; a typed null gives an empty model.
     */
    public static AnswerModelTc getAnswerModel(MyQuestItem item) {
        AnswerModelTc answerModel = new AnswerModelTc();
        if (item != null) {
            answerModel.setQoid(item.getInt("qoid"));
            answerModel.setReplycount(item.getInt("replycount"));
            answerModel.setIssolve(item.getInt("issolve"));
            answerModel.setTitle(item.getString("title"));
            answerModel.setLastreplytime(item.getString("lastreplytime"));
            answerModel.setCreatetime(item.getString("createtime"));
            answerModel.setBody(item.getString("body"));
            answerModel.setBrandname(item.getString("brandname"));
            answerModel.setBrandspell(item.getString("brandspell"));
            answerModel.setCategories(item.getString("categories"));
            answerModel.setAnswertype(item.getInt("type"));
        }
        return answerModel;
    }


    // Index of the array entry matching key (optionally ignoring its last two characters), 0 if none matches
    private static int getValue(int arrayId, String key, boolean notCra, Context context) {
        // The array is loaded from resources on every call, so the same label always maps to the
        // same index as long as the array order stays fixed; reordering the array changes the
        // stored numbers.
        String[] array = context.getResources().getStringArray(arrayId);
        int i = 0;
        for (; i < array.length; i++) {
            String test = array[i];
            if (notCra) {
                // Drops the last two characters before comparing, for example an entry "ABC12" is
                // compared as "ABC". Every entry of an array searched this way must have at least
                // two characters, or substring throws, and that exception reaches
                // getSellCarNetModel's caller.
                test = array[i].substring(0, array[i].length() - 2);
            }
            // The comparison ignores case, and equalsIgnoreCase returns false for a null key, so a
            // null label falls through to the default.
            if (test.equalsIgnoreCase(key)) {
                return i;
            }
        }
        // No match returns 0, the same result as a match on the first entry.
        return 0;
    }

}
