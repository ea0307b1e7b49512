/*
 * Serves the tables of one SQLite database as content URIs under an authority, as one part of a
 * larger provider. registerMatch claims a block of consecutive matcher codes starting at a base
 * value and adds the URI patterns for them. It also records in mMatchMap which local constant each
 * code stands for, and mTableMap turns that constant into a table name. Every CRUD method
 * translates the code first. Query, update and delete add an "_id=" filter for single-row URIs,
 * and the write methods notify observers of the request URI once rows change. registerMatch has to
 * run before the other methods, which rely on the map and array it fills.
 */
package com.cyderix.maichebao.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.InsertIgnoreHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;
import com.cyderix.maichebao.db.table.AnswerItem;
import com.cyderix.maichebao.db.table.AppraiserItem;
import com.cyderix.maichebao.db.table.BrandItem;
import com.cyderix.maichebao.db.table.CarCompareParameterItem;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;
import com.cyderix.maichebao.db.table.CityItem;
import com.cyderix.maichebao.db.table.DealerItem;
import com.cyderix.maichebao.db.table.ExchangeItem;
import com.cyderix.maichebao.db.table.HotManufacturerItem;
import com.cyderix.maichebao.db.table.ManufacturerItem;
import com.cyderix.maichebao.db.table.MyAnswerDetailItem;
import com.cyderix.maichebao.db.table.MyAnswerItem;
import com.cyderix.maichebao.db.table.MyQuestItem;
import com.cyderix.maichebao.db.table.NewsItem;
import com.cyderix.maichebao.db.table.ProvinceItem;
import com.cyderix.maichebao.db.table.QuestionTypeItem;
import com.cyderix.maichebao.db.table.SellCarDealerAppraiserItem;
import com.cyderix.maichebao.db.table.SellCarItem;
import com.cyderix.maichebao.db.table.SellCarYicheDealerCommentItem;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.db.table.SeriesItem;

import java.util.ArrayList;

/**
 * Works under a parent KssProvider handed to super, which applyBatch uses as the provider each
 * batch operation is applied to. The fields mAuthority, mContext, mResolver and mParent used below
 * are not declared here and come from the superclass.
 */
public class UcarProvider extends AbsSubProvider<KssProvider> {
	
    /**
     * File name of the single database that one DatabaseHelper opens for every matcher code this
     * provider registers.
     */
    private static final String DATABASE = "db_ucar.db";

    /**
     * Schema version handed to DatabaseHelper together with the file name and the table builders.
     */
    private static final int DB_VERSION = 2;

    /**
     * MIME prefix for collection URIs, built as "vnd.android.cursor.dir/" plus the authority plus
     * a dot; getType appends a table path to it.
     */
    private final String mBaseDirType;

    /**
     * MIME prefix for single-row URIs, built like mBaseDirType but from
     * "vnd.android.cursor.item/".
     */
    private final String mBaseItemType;

    /**
     * Local codes used by every switch below. Each resource has a collection code and an item code
     * one higher. They are not the codes UriMatcher returns: registerMatch maps matcher codes onto
     * these. A miss in mMatchMap yields 0, which equals none of them, so it always lands in a
     * default branch.
     */
    private static final int BRAND = 1;

    private static final int BRAND_ID = 2;

    private static final int CARDETAIL = 3;

    private static final int CARDETAIL_ID = 4;

    private static final int CAR = 5;

    private static final int CAR_ID = 6;

    private static final int CARTYPE = 7;

    private static final int CARTYPE_ID = 8;

    private static final int CITY = 9;

    private static final int CITY_ID = 10;

    private static final int DEALER = 11;

    private static final int DEALER_ID = 12;

    private static final int EXCHANGE = 13;

    private static final int EXCHANGE_ID = 14;

    private static final int NEWS = 15;

    private static final int NEWS_ID = 16;

    private static final int PROVINCE = 17;

    private static final int PROVINCE_ID = 18;

    private static final int SERIES = 19;

    private static final int SERIES_ID = 20;

    private static final int SELLCAR = 21;

    private static final int SELLCAR_ID = 22;

    private static final int CHANGECAR = 23;

    private static final int CHANGECAR_ID = 24;

    private static final int MANUFACTURER = 25;

    private static final int MANUFACTURER_ID = 26;

    private static final int HOT_MANUFACTURER = 27;

    private static final int HOT_MANUFACTURER_ID = 28;

    private static final int CHANGE_NEW_CAR = 29;

    private static final int CHANGE_NEW_CAR_ID = 30;

    private static final int APPRAISER_CONSULT = 31;

    private static final int APPRAISER_CONSULT_ID = 32;

    private static final int ANSWER = 33;

    private static final int ANSWER_ID = 34;
    
    /**
     * From here on the constants no longer follow the order of the offsets in registerMatch.
     * YICHE_BRAND is 35, while the yicheBrand code is base+38. So a matcher code cannot be turned
     * into a local code by subtracting the base, and mMatchMap is the only link between them.
     */
    private static final int YICHE_BRAND = 35;
    
    private static final int YICHE_BRAND_ID = 36;
    
    private static final int MYQUEST = 37;
    
    private static final int MYQUEST_ID = 38;
    
    private static final int QUESTIONTYPE = 39;
    
    private static final int QUESTIONTYPE_ID = 40;
    
    private static final int YICHE_SERIES = 41;
    
    private static final int YICHE_SERIES_ID = 42;
    
    private static final int YICHE_CARTYPE = 43;
    
    private static final int YICHE_CARTYPE_ID = 44;
    
    private static final int COMPARE_PARAMETER = 45;
    
    private static final int COMPARE_PARAMETER_ID = 46;
    
    private static final int MY_ANSWER = 47;
    
    private static final int MY_ANSWER_ID = 48;
    
    private static final int MY_ANSWER_DETAIL = 49;
    
    private static final int MY_ANSWER_DETAIL_ID = 50;
    
    private static final int VEHICLE = 51;
    
    private static final int VEHICLE_ID = 52;
    
    private static final int SELL_CAR_YICHE_DEALER = 53;
    
    private static final int SELL_CAR_YICHE_DEALER_ID = 54;
    
    private static final int SELL_CAR_YICHE_DEALER_COMMENT = 55;
    
    private static final int SELL_CAR_YICHE_DEALER_COMMENT_ID = 56;
    
    private static final int SELL_CAR_DEALER_APPRAISER = 57;
    
    private static final int SELL_CAR_DEALER_APPRAISER_ID = 58;

    /**
     * Key: the code UriMatcher returns (base plus offset). Value: one of the local constants
     * above. Filled only in registerMatch, so it is empty before that call.
     */
    private final SparseIntArray mMatchMap = new SparseIntArray();

    /**
     * Key: local constant. Value: table name. A collection code and its item code share one table.
     * Filled in the constructor, and looked up only after a matcher code has been translated
     * through mMatchMap.
     */
    private final SparseArray<String> mTableMap = new SparseArray<String>();

    /**
     * Created on the first registerSQLiteOpenHelper call and shared by every matcher code.
     * shutdown closes and clears it, so a later registration opens a new one.
     */
    private DatabaseHelper mOpenHelper;

    /**
     * Holds matcher codes (base plus offset), not local constants. It is null until registerMatch
     * has run, and getMatchForApplyBatch returns it as is.
     */
    private int[] BATCH_ARRAY;

    /**
     * Builds the two MIME prefixes from the authority and fills mTableMap. The matcher codes are
     * not known yet, so mMatchMap and BATCH_ARRAY stay unset until registerMatch.
     */
    public UcarProvider(KssProvider parent, String authority) {
        super(parent, authority);

        // Standard Android MIME prefixes for a set of rows and for one row. The authority and a
        // dot follow them here, and the table path is added in getType.
        String dir = "vnd.android.cursor.dir/";
        String item = "vnd.android.cursor.item/";
        // Example: with authority "x.y" the collection prefix is "vnd.android.cursor.dir/x.y.",
        // and getType for the brand collection returns "vnd.android.cursor.dir/x.y.db_ucar_brand".
        mBaseDirType = dir + authority + ".";
        mBaseItemType = item + authority + ".";

        // Each resource maps both its collection code and its item code to the same table. The two
        // differ only by the "_id" filter that query, update and delete add for the item code.
        mTableMap.put(BRAND, "db_ucar_brand");
        mTableMap.put(BRAND_ID, "db_ucar_brand");

        mTableMap.put(CARDETAIL, "db_ucar_car_detail");
        mTableMap.put(CARDETAIL_ID, "db_ucar_car_detail");

        mTableMap.put(CAR, "db_ucar_car_item");
        mTableMap.put(CAR_ID, "db_ucar_car_item");

        mTableMap.put(CARTYPE, "db_car_type");
        mTableMap.put(CARTYPE_ID, "db_car_type");

        mTableMap.put(CITY, "db_ucar_city");
        mTableMap.put(CITY_ID, "db_ucar_city");

        mTableMap.put(DEALER, "db_ucar_dealer");
        mTableMap.put(DEALER_ID, "db_ucar_dealer");

        mTableMap.put(EXCHANGE, "db_ucar_exchange");
        mTableMap.put(EXCHANGE_ID, "db_ucar_exchange");

        mTableMap.put(NEWS, "db_ucar_news");
        mTableMap.put(NEWS_ID, "db_ucar_news");

        mTableMap.put(PROVINCE, "db_ucar_province");
        mTableMap.put(PROVINCE_ID, "db_ucar_province");

        mTableMap.put(SERIES, "db_ucar_series");
        mTableMap.put(SERIES_ID, "db_ucar_series");

        mTableMap.put(SELLCAR, "db_ucar_sell_car_item");
        mTableMap.put(SELLCAR_ID, "db_ucar_sell_car_item");

        mTableMap.put(CHANGECAR, "db_ucar_change_car_item");
        mTableMap.put(CHANGECAR_ID, "db_ucar_change_car_item");

        mTableMap.put(MANUFACTURER, "db_ucar_manufacturer");
        mTableMap.put(MANUFACTURER_ID, "db_ucar_manufacturer");

        mTableMap.put(HOT_MANUFACTURER, "db_ucar_hot_manufacturer");
        mTableMap.put(HOT_MANUFACTURER_ID, "db_ucar_hot_manufacturer");

        mTableMap.put(CHANGE_NEW_CAR, "db_ucar_change_new_car");
        mTableMap.put(CHANGE_NEW_CAR_ID, "db_ucar_change_new_car");

        mTableMap.put(APPRAISER_CONSULT, "db_appraiser_consult");
        mTableMap.put(APPRAISER_CONSULT_ID, "db_appraiser_consult");
        
        mTableMap.put(ANSWER, "db_answer");
        mTableMap.put(ANSWER_ID, "db_answer");
        
        mTableMap.put(MYQUEST, "db_myquest");
        mTableMap.put(MYQUEST_ID, "db_myquest");
        
        mTableMap.put(QUESTIONTYPE, "db_question_type");
        mTableMap.put(QUESTIONTYPE_ID, "db_question_type");
        
        mTableMap.put(COMPARE_PARAMETER, "db_ucar_car_compare_parametersitem");
        mTableMap.put(COMPARE_PARAMETER_ID, "db_ucar_car_compare_parametersitem");
        
        mTableMap.put(MY_ANSWER, "db_my_answer_item");
        mTableMap.put(MY_ANSWER_ID, "db_my_answer_item");
        
        mTableMap.put(MY_ANSWER_DETAIL, "db_my_answer_detail_item");
        mTableMap.put(MY_ANSWER_DETAIL_ID, "db_my_answer_detail_item");
        
        mTableMap.put(SELL_CAR_YICHE_DEALER, "db_ucar_sell_car_yiche_dealer");
        mTableMap.put(SELL_CAR_YICHE_DEALER_ID, "db_ucar_sell_car_yiche_dealer");
        
        mTableMap.put(SELL_CAR_YICHE_DEALER_COMMENT, "db_ucar_sell_car_yiche_dealer_comment");
        mTableMap.put(SELL_CAR_YICHE_DEALER_COMMENT_ID, "db_ucar_sell_car_yiche_dealer_comment");
        
        mTableMap.put(SELL_CAR_DEALER_APPRAISER, "db_ucar_sell_car_dealer_appraiser_item");
        mTableMap.put(SELL_CAR_DEALER_APPRAISER_ID, "db_ucar_sell_car_dealer_appraiser_item");
        
    }

    /**
     * Claims consecutive matcher codes starting at match, one per variable below, and returns how
     * many it used so the caller can start the next block after them. Offsets follow the order of
     * the variables. Example with match = 100: brand is 100, brandId 101, and myquest is 134,
     * which mMatchMap then maps to MYQUEST (37).
     */
    @Override
    protected int registerMatch(UriMatcher matcher, int match) {
        // Running offset: each post-increment hands out the next code. Inserting a variable in the
        // middle shifts every code after it. This works because every later use goes through these
        // variables and mMatchMap, never through a fixed number.
        int index = 0;
        // Each variable gets match plus the current index, so the order of these lines, not the
        // values of the constants, decides each matcher code.
        final int brand = match + index++;
        final int brandId = match + index++;
        final int cardetail = match + index++;
        final int cardetailId = match + index++;
        final int car = match + index++;
        final int carId = match + index++;
        final int carType = match + index++;
        final int carTypeId = match + index++;
        final int city = match + index++;
        final int cityId = match + index++;
        final int dealer = match + index++;
        final int dealerId = match + index++;
        final int exchange = match + index++;
        final int exchangeId = match + index++;
        final int news = match + index++;
        final int newsId = match + index++;
        final int province = match + index++;
        final int provinceId = match + index++;
        final int series = match + index++;
        final int seriesId = match + index++;
        final int sellcar = match + index++;
        final int sellcarId = match + index++;
        final int changeCar = match + index++;
        final int changeCarId = match + index++;
        final int manufacturer = match + index++;
        final int manufacturerId = match + index++;
        final int hotManufacturer = match + index++;
        final int hotManufacturerId = match + index++;
        final int changeNewCar = match + index++;
        final int changeNewCarId = match + index++;
        final int appraiserConsult = match + index++;
        final int appraiserConsultId = match + index++;
        final int answer = match + index++;
        final int answerId = match + index++;
        final int myquest = match + index++;
        final int myquestId = match + index++;
        final int questiontype = match + index++;
        final int questiontypeId = match + index++;
        final int yicheBrand = match + index++;
        final int yicheBrandId = match + index++;
        final int yicheSerial = match + index++;
        final int yicheSerialId = match + index++;
        final int yicheCarType = match + index++;
        final int yicheCarTypeId = match + index++;
        final int compareParameter = match + index++;
        final int compareParameterId = match + index++;
        final int myAnswer = match + index++;
        final int myAnswerId = match + index++;
        final int myAnswerDetail = match + index++;
        final int myAnswerDetailId = match + index++;
        final int vehicle = match + index++;
        final int vehicleId = match + index++;
        final int sellCarYicheDealer = match + index++;
        final int sellCarYicheDealerId = match + index++;
        final int sellCarYicheDealerComment = match + index++;
        final int sellCarYicheDealerCommentId = match + index++;
        final int sellCarDealerAppraiser = match + index++;
        final int sellCarDealerAppraiserId = match + index++;

        // Matcher codes that getMatchForApplyBatch reports. It is built from the same variables as
        // the registrations below, so its values stay in step with the codes UriMatcher returns.
        BATCH_ARRAY = new int[] {
            brand,
            brandId,
            cardetail,
            cardetailId,
            car,
            carId,
            carType,
            carTypeId,
            city,
            cityId,
            dealer,
            dealerId,
            exchange,
            exchangeId,
            news,
            newsId,
            province,
            provinceId,
            series,
            seriesId,
            sellcar,
            sellcarId,
            manufacturer,
            manufacturerId,
            hotManufacturer,
            hotManufacturerId,
            changeNewCar,
            changeNewCarId,
            appraiserConsult,
            appraiserConsultId,
            answer,
            answerId,
            myquest,
            myquestId,
            questiontype,
            questiontypeId,
            yicheBrand,
            yicheBrandId,
            yicheSerial,
            yicheSerialId,
            yicheCarType,
            yicheCarTypeId,
            compareParameter,
            compareParameterId, 
            myAnswer,
            myAnswerId,
            myAnswerDetail,
            myAnswerDetailId,
            vehicle,
            vehicleId,
            sellCarYicheDealer,
            sellCarYicheDealerId,
            sellCarYicheDealerComment,
            sellCarYicheDealerCommentId,
            sellCarDealerAppraiser,
            sellCarDealerAppraiserId
        };

        // Translation table read first by getType, query, insert, update, delete and bulkInsert. A
        // code present in UriMatcher but missing here reads back as 0. getType, query, insert and
        // update then throw IllegalArgumentException, and delete returns 0.
        mMatchMap.put(brand, BRAND);
        mMatchMap.put(brandId, BRAND_ID);

        mMatchMap.put(cardetail, CARDETAIL);
        mMatchMap.put(cardetailId, CARDETAIL_ID);

        mMatchMap.put(car, CAR);
        mMatchMap.put(carId, CAR_ID);

        mMatchMap.put(carType, CARTYPE);
        mMatchMap.put(carTypeId, CARTYPE_ID);

        mMatchMap.put(city, CITY);
        mMatchMap.put(cityId, CITY_ID);

        mMatchMap.put(dealer, DEALER);
        mMatchMap.put(dealerId, DEALER_ID);

        mMatchMap.put(exchange, EXCHANGE);
        mMatchMap.put(exchangeId, EXCHANGE_ID);

        mMatchMap.put(news, NEWS);
        mMatchMap.put(newsId, NEWS_ID);

        mMatchMap.put(province, PROVINCE);
        mMatchMap.put(provinceId, PROVINCE_ID);

        mMatchMap.put(series, SERIES);
        mMatchMap.put(seriesId, SERIES_ID);

        mMatchMap.put(sellcar, SELLCAR);
        mMatchMap.put(sellcarId, SELLCAR_ID);

        mMatchMap.put(changeCar, CHANGECAR);
        mMatchMap.put(changeCarId, CHANGECAR_ID);

        mMatchMap.put(manufacturer, MANUFACTURER);
        mMatchMap.put(manufacturerId, MANUFACTURER_ID);

        mMatchMap.put(hotManufacturer, HOT_MANUFACTURER);
        mMatchMap.put(hotManufacturerId, HOT_MANUFACTURER_ID);

        mMatchMap.put(changeNewCar, CHANGE_NEW_CAR);
        mMatchMap.put(changeNewCarId, CHANGE_NEW_CAR_ID);

        mMatchMap.put(appraiserConsult, APPRAISER_CONSULT);
        mMatchMap.put(appraiserConsultId, APPRAISER_CONSULT_ID);
        
        mMatchMap.put(answer, ANSWER);
        mMatchMap.put(answerId, ANSWER_ID);
        
        mMatchMap.put(myquest, MYQUEST);
        mMatchMap.put(myquestId, MYQUEST_ID);
        
        mMatchMap.put(questiontype, QUESTIONTYPE);
        mMatchMap.put(questiontypeId, QUESTIONTYPE_ID);
        
          mMatchMap.put(yicheBrand, YICHE_BRAND);
          mMatchMap.put(yicheBrandId, YICHE_BRAND_ID);
          
          mMatchMap.put(yicheSerial, YICHE_SERIES);
          mMatchMap.put(yicheSerialId, YICHE_SERIES_ID);
          
          mMatchMap.put(yicheCarType, YICHE_CARTYPE);
          mMatchMap.put(yicheCarTypeId, YICHE_CARTYPE_ID);
          
          mMatchMap.put(compareParameter, COMPARE_PARAMETER);
          mMatchMap.put(compareParameterId, COMPARE_PARAMETER_ID);
          
          mMatchMap.put(myAnswer, MY_ANSWER);
          mMatchMap.put(myAnswerId, MY_ANSWER_ID);
          
          mMatchMap.put(myAnswerDetail, MY_ANSWER_DETAIL);
          mMatchMap.put(myAnswerDetailId, MY_ANSWER_DETAIL_ID);
          
          mMatchMap.put(vehicle, VEHICLE);
          mMatchMap.put(vehicleId, VEHICLE_ID);
          
          mMatchMap.put(sellCarYicheDealer, SELL_CAR_YICHE_DEALER);
          mMatchMap.put(sellCarYicheDealerId, SELL_CAR_YICHE_DEALER_ID);
          
          mMatchMap.put(sellCarYicheDealerComment, SELL_CAR_YICHE_DEALER_COMMENT);
          mMatchMap.put(sellCarYicheDealerCommentId, SELL_CAR_YICHE_DEALER_COMMENT_ID);
          
          mMatchMap.put(sellCarDealerAppraiser, SELL_CAR_DEALER_APPRAISER);
          mMatchMap.put(sellCarDealerAppraiserId, SELL_CAR_DEALER_APPRAISER_ID );
          
        // Each table gets two patterns: the bare path for the collection and path/# for one row.
        // In UriMatcher, # matches only a numeric segment. That lets the CRUD methods call
        // ContentUris.parseId on item URIs without a format check.
        matcher.addURI(mAuthority, "db_ucar_brand", brand);
        matcher.addURI(mAuthority, "db_ucar_brand/#", brandId);
        matcher.addURI(mAuthority, "db_ucar_car_detail", cardetail);
        matcher.addURI(mAuthority, "db_ucar_car_detail/#", cardetailId);
        matcher.addURI(mAuthority, "db_ucar_car_item", car);
        matcher.addURI(mAuthority, "db_ucar_car_item/#", carId);
        matcher.addURI(mAuthority, "db_car_type", carType);
        matcher.addURI(mAuthority, "db_car_type/#", carTypeId);
        // The city and province paths come from the item classes' CONTENT_NAME constants rather
        // than literals, and getType uses the same constants. The URI path and the MIME suffix
        // therefore change together if those constants change.
        matcher.addURI(mAuthority, CityItem.CONTENT_NAME, city);
        matcher.addURI(mAuthority, CityItem.CONTENT_NAME + "/#", cityId);
        matcher.addURI(mAuthority, "db_ucar_dealer", dealer);
        matcher.addURI(mAuthority, "db_ucar_dealer/#", dealerId);
        matcher.addURI(mAuthority, "db_ucar_exchange", exchange);
        matcher.addURI(mAuthority, "db_ucar_exchange/#", exchangeId);
        matcher.addURI(mAuthority, "db_ucar_news", news);
        matcher.addURI(mAuthority, "db_ucar_news/#", newsId);
        matcher.addURI(mAuthority, ProvinceItem.CONTENT_NAME, province);
        matcher.addURI(mAuthority, ProvinceItem.CONTENT_NAME + "/#", provinceId);
        matcher.addURI(mAuthority, "db_ucar_series", series);
        matcher.addURI(mAuthority, "db_ucar_series/#", seriesId);
        matcher.addURI(mAuthority, "db_ucar_sell_car_item", sellcar);
        matcher.addURI(mAuthority, "db_ucar_sell_car_item/#", sellcarId);
        matcher.addURI(mAuthority, "db_ucar_change_car_item", changeCar);
        matcher.addURI(mAuthority, "db_ucar_change_car_item/#", changeCarId);
        matcher.addURI(mAuthority, "db_ucar_manufacturer", manufacturer);
        matcher.addURI(mAuthority, "db_ucar_manufacturer/#", manufacturerId);
        matcher.addURI(mAuthority, "db_ucar_hot_manufacturer", hotManufacturer);
        matcher.addURI(mAuthority, "db_ucar_hot_manufacturer/#", hotManufacturerId);
        matcher.addURI(mAuthority, "db_ucar_change_new_car", changeNewCar);
        matcher.addURI(mAuthority, "db_ucar_change_new_car/#", changeNewCarId);
        matcher.addURI(mAuthority, "db_appraiser_consult", appraiserConsult);
        matcher.addURI(mAuthority, "db_appraiser_consult/#", appraiserConsultId);
        
        matcher.addURI(mAuthority, "db_answer", answer);
        matcher.addURI(mAuthority, "db_answer/#", answerId);

        matcher.addURI(mAuthority, "db_myquest", myquest);
        matcher.addURI(mAuthority, "db_myquest/#", myquestId);
        
        matcher.addURI(mAuthority, "db_question_type", questiontype);
        matcher.addURI(mAuthority, "db_question_type/#", questiontypeId);
        
        matcher.addURI(mAuthority, "db_ucar_car_compare_parametersitem", compareParameter);
        matcher.addURI(mAuthority, "db_ucar_car_compare_parametersitem/#", compareParameterId);
        
        matcher.addURI(mAuthority, "db_my_answer_item", myAnswer);
        matcher.addURI(mAuthority, "db_my_answer_item/#", myAnswerId);
        
        matcher.addURI(mAuthority, "db_my_answer_detail_item", myAnswerDetail);
        matcher.addURI(mAuthority, "db_my_answer_detail_item/#", myAnswerDetailId);
        
        matcher.addURI(mAuthority, "db_ucar_sell_car_yiche_dealer", sellCarYicheDealer);
        matcher.addURI(mAuthority, "db_ucar_sell_car_yiche_dealer/#", sellCarYicheDealerId);
        
        matcher.addURI(mAuthority, "db_ucar_sell_car_yiche_dealer_comment", sellCarYicheDealerComment);
        matcher.addURI(mAuthority, "db_ucar_sell_car_yiche_dealer_comment/#", sellCarYicheDealerCommentId);
        
        matcher.addURI(mAuthority, "db_ucar_sell_car_dealer_appraiser_item", sellCarDealerAppraiser);
        matcher.addURI(mAuthority, "db_ucar_sell_car_dealer_appraiser_item/#", sellCarDealerAppraiserId);
        
        // 58 here: the running index after the last variable. The caller uses it as the size of
        // this provider's code block.
        return index;
    }

    /**
     * Registers one helper for each matcher code in mMatchMap, so it must run after registerMatch.
     * Called earlier, the loop finds an empty map and registers nothing.
     */
    @Override
    protected void registerSQLiteOpenHelper(SparseArray<SQLiteOpenHelper> helpers) {
        // Lazy creation: a repeated registration reuses the existing helper instead of opening the
        // database file a second time.
        if (mOpenHelper == null) {
            // Receives the context, file name, version and one BUILDER per table class. The single
            // instance created here backs every table of this provider.
            mOpenHelper = new DatabaseHelper(
                mContext, 
                DATABASE, 
                DB_VERSION,
                BrandItem.BUILDER, 
                CarDetailItem.BUILDER, 
                CarItem.BUILDER,
                CarTypeItem.BUILDER, 
                CityItem.BUILDER, 
                DealerItem.BUILDER,
                ExchangeItem.BUILDER, 
                NewsItem.BUILDER, 
                ProvinceItem.BUILDER,
                SeriesItem.BUILDER, 
                SellCarItem.BUILDER, 
                ChangeCarItem.BUILDER,
                ManufacturerItem.BUILDER, 
                HotManufacturerItem.BUILDER, 
                ChangeNewCarItem.BUILDER,
                AppraiserItem.BUILDER, 
                AnswerItem.BUILDER, 
                MyQuestItem.BUILDER, 
                QuestionTypeItem.BUILDER, 
                ChangeNewCarItem.BUILDER, 
                AppraiserItem.BUILDER, 
                AnswerItem.BUILDER, 
                CarCompareParameterItem.BUILDER, 
                MyAnswerItem.BUILDER,
                MyAnswerDetailItem.BUILDER,
                SellCarYicheDealerItem.BUILDER,
                SellCarYicheDealerCommentItem.BUILDER,
                SellCarDealerAppraiserItem.BUILDER
            );
        }

        // keyAt(i) yields the i-th matcher code, not a local constant. Each code is put with the
        // same helper, so the helpers array is keyed the same way as the match argument the CRUD
        // methods receive.
        int size = mMatchMap.size();
        for (int i = 0; i < size; i++) {
            int match_id = mMatchMap.keyAt(i);
            helpers.put(match_id, mOpenHelper);
        }

    }

    /**
     * Reports bulk insert support for every match code without looking at the code.
     */
    @Override
    protected boolean isSupportBulkInsert(int match) {
        return true;
    }

    /**
     * Returns the field itself, so callers share one array instance. It is null if registerMatch
     * has not run.
     */
    @Override
    protected int[] getMatchForApplyBatch() {
        return BATCH_ARRAY;
    }

    /**
     * Runs the superclass shutdown first, then closes the shared helper. Clearing the field makes
     * a later registerSQLiteOpenHelper create a new helper instead of handing out a closed one.
     */
    @Override
    protected void shutdown() {
        super.shutdown();
        // The null check keeps a repeated shutdown, or one before any registration, from failing.
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    /**
     * Returns the collection prefix plus the path for collection codes, and the item prefix plus
     * the path for "/#" codes. Any code without a case here, including 0 from a missed lookup,
     * ends in IllegalArgumentException.
     */
    @Override
    public String getType(Uri uri, int match) {
        // The switch compares local constants, so the matcher code is translated first. A code not
        // put in mMatchMap reads as 0 and matches no case.
        switch (mMatchMap.get(match)) {
            case BRAND:
                return mBaseDirType + "db_ucar_brand";
            case BRAND_ID:
                return mBaseItemType + "db_ucar_brand";
            case CARDETAIL:
                return mBaseDirType + "db_ucar_car_detail";
            case CARDETAIL_ID:
                return mBaseItemType + "db_ucar_car_detail";
            case CAR:
                return mBaseDirType + "db_ucar_car_item";
            case CAR_ID:
                return mBaseItemType + "db_ucar_car_item";
            case CARTYPE:
                return mBaseDirType + "db_car_type";
            case CARTYPE_ID:
                return mBaseItemType + "db_car_type";
            case CITY:
                return mBaseDirType + CityItem.CONTENT_NAME;
            case CITY_ID:
                return mBaseItemType + CityItem.CONTENT_NAME;
            case DEALER:
                return mBaseDirType + "db_ucar_dealer";
            case DEALER_ID:
                return mBaseItemType + "db_ucar_dealer";
            case EXCHANGE:
                return mBaseDirType + "db_ucar_exchange";
            case EXCHANGE_ID:
                return mBaseItemType + "db_ucar_exchange";
            case NEWS:
                return mBaseDirType + "db_ucar_news";
            case NEWS_ID:
                return mBaseItemType + "db_ucar_news";
            case PROVINCE:
                return mBaseDirType + ProvinceItem.CONTENT_NAME;
            case PROVINCE_ID:
                return mBaseItemType + ProvinceItem.CONTENT_NAME;
            case SERIES:
                return mBaseDirType + "db_ucar_series";
            case SERIES_ID:
                return mBaseItemType + "db_ucar_series";
            case SELLCAR:
                return mBaseDirType + "db_ucar_sell_car_item";
            case SELLCAR_ID:
                return mBaseItemType + "db_ucar_sell_car_item";
            case CHANGECAR:
                return mBaseDirType + "db_ucar_change_car_item";
            case CHANGECAR_ID:
                return mBaseItemType + "db_ucar_change_car_item";
            case MANUFACTURER:
                return mBaseDirType + "db_ucar_manufacturer";
            case MANUFACTURER_ID:
                return mBaseItemType + "db_ucar_manufacturer";
            case HOT_MANUFACTURER:
                return mBaseDirType + "db_ucar_manufacturer";
            case HOT_MANUFACTURER_ID:
                return mBaseItemType + "db_ucar_manufacturer";
            case CHANGE_NEW_CAR:
                return mBaseDirType + "db_ucar_change_new_car";
            case CHANGE_NEW_CAR_ID:
                return mBaseItemType + "db_ucar_change_new_car";
            case APPRAISER_CONSULT:
                return mBaseDirType + "db_appraiser_consult";
            case APPRAISER_CONSULT_ID:
                return mBaseItemType + "db_appraiser_consult";
            case ANSWER:
                return mBaseDirType + "db_answer";
            case ANSWER_ID:
                return mBaseItemType + "db_answer";
            case MYQUEST:
                return mBaseDirType + "db_myquest";
            case MYQUEST_ID:
                return mBaseItemType + "db_myquest";
            case QUESTIONTYPE:
                return mBaseDirType + "db_question_type";
            case QUESTIONTYPE_ID:
                return mBaseItemType + "db_question_type";
                
            case COMPARE_PARAMETER:
                return mBaseDirType + "db_ucar_car_compare_parametersitem";
                
            case COMPARE_PARAMETER_ID:
                return mBaseItemType + "db_ucar_car_compare_parametersitem";
                
            case MY_ANSWER:
                return mBaseDirType + "db_my_answer_item";
                
            case MY_ANSWER_ID:
                return mBaseItemType + "db_my_answer_item";
                
            case MY_ANSWER_DETAIL:
                return mBaseDirType + "db_my_answer_detail_item";
                
            case MY_ANSWER_DETAIL_ID:
                return mBaseItemType + "db_my_answer_detail_item";
            case SELL_CAR_YICHE_DEALER:
                return mBaseDirType + "db_ucar_sell_car_yiche_dealer";
                
            case SELL_CAR_YICHE_DEALER_ID:
                return mBaseItemType + "db_ucar_sell_car_yiche_dealer";
            case SELL_CAR_YICHE_DEALER_COMMENT:
                return mBaseDirType + "db_ucar_sell_car_yiche_dealer_comment";
                
            case SELL_CAR_YICHE_DEALER_COMMENT_ID:
                return mBaseItemType + "db_ucar_sell_car_yiche_dealer_comment";
            case SELL_CAR_DEALER_APPRAISER:
                return mBaseDirType + "db_ucar_sell_car_dealer_appraiser_item";
                
            case SELL_CAR_DEALER_APPRAISER_ID:
                return mBaseItemType + "db_ucar_sell_car_dealer_appraiser_item";
        }
        // Reached after the switch for every code with no case above, so no MIME type is ever
        // returned for it.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    /**
     * Runs a SELECT through SQLiteQueryBuilder on the table of the translated code. Each item case
     * adds the id filter and then falls through to its collection case, so both share one query
     * call. No GROUP BY or HAVING is applied. The returned cursor belongs to the caller, who must
     * close it.
     */
    @Override
    public Cursor query(SQLiteDatabase db, int match, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        // The match parameter is overwritten with the local constant, so the switch below compares
        // against BRAND and the others, not against matcher codes.
        match = mMatchMap.get(match);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String table = mTableMap.get(match);
        // A code without a table entry leaves the builder with no table. Every such code,
        // including 0, has no case in the switch and throws before any query runs.
        if (table != null) {
            qb.setTables(table);
        }

        Cursor ret = null;
        switch (match) {
            // Example: ".../db_ucar_brand/42" gives id 42, and "_id=42" is joined with the
            // caller's selection by SQLUtility.and. The id is written into the text, not bound, so
            // the caller's selectionArgs still cover only the caller's own placeholders.
            case BRAND_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            // Collection case. The selection, arguments and sort order pass through unchanged, and
            // a null selection returns every row of the table.
            case BRAND:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CARDETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CARDETAIL:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CAR:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CARTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CARTYPE:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CITY_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CITY:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case DEALER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case EXCHANGE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case EXCHANGE:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case NEWS_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case NEWS:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case PROVINCE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case PROVINCE:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SERIES_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case SERIES:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SELLCAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case SELLCAR:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHANGECAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CHANGECAR:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case MANUFACTURER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case HOT_MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case HOT_MANUFACTURER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CHANGE_NEW_CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case CHANGE_NEW_CAR:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case APPRAISER_CONSULT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case APPRAISER_CONSULT:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case ANSWER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
                
            case MYQUEST_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case MYQUEST:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
                
            case QUESTIONTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case QUESTIONTYPE:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
                
            case COMPARE_PARAMETER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case COMPARE_PARAMETER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MY_ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case MY_ANSWER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MY_ANSWER_DETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case MY_ANSWER_DETAIL:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SELL_CAR_YICHE_DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case SELL_CAR_YICHE_DEALER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SELL_CAR_YICHE_DEALER_COMMENT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case SELL_CAR_YICHE_DEALER_COMMENT:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SELL_CAR_DEALER_APPRAISER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                //$FALL-THROUGH$
            }
            case SELL_CAR_DEALER_APPRAISER:
                ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }
        return ret;
    }

    /**
     * Inserts one row into the table of the translated code. An item URI inserts the same way as
     * its collection URI, since the id in it is not read. Returns the request URI with the new row
     * id appended, or null when no row id above 0 came back.
     */
    @Override
    public Uri insert(SQLiteDatabase db, int match, Uri uri, ContentValues initialValues) {

        // arg holds the local constant. It selects the table and decides whether the switch below
        // accepts the request.
        int arg = mMatchMap.get(match);
        Uri ret = null;
        final long rowId;
        String nullColumnHack = null;

        String table = null;
        Uri baseUri = null;
        boolean ignoreNotify = false;
        // The table and the URI to notify are chosen the same way for every code. Only the switch
        // below tells accepted codes from unknown ones.
        table = mTableMap.get(arg);
        baseUri = uri;
        // Every listed case just breaks. The switch exists to reject codes it does not list,
        // including 0 from a missed lookup, with IllegalArgumentException before anything is
        // written.
        switch (arg) {
            case BRAND:
            case BRAND_ID: {
                break;
            }
            case CARDETAIL:
            case CARDETAIL_ID: {
                break;
            }
            case CAR:
            case CAR_ID: {
                break;
            }
            case CARTYPE:
            case CARTYPE_ID: {
                break;
            }
            case CITY:
            case CITY_ID: {
                break;
            }
            case DEALER:
            case DEALER_ID: {
                break;
            }
            case EXCHANGE:
            case EXCHANGE_ID: {
                break;
            }
            case NEWS:
            case NEWS_ID: {
                break;
            }
            case PROVINCE:
            case PROVINCE_ID: {
                break;
            }
            case SERIES:
            case SERIES_ID: {
                break;
            }
            case SELLCAR:
            case SELLCAR_ID: {
                break;
            }
            case CHANGECAR:
            case CHANGECAR_ID: {
                break;
            }
            case MANUFACTURER:
            case MANUFACTURER_ID: {
                break;
            }
            case HOT_MANUFACTURER:
            case HOT_MANUFACTURER_ID: {
                break;
            }
            case CHANGE_NEW_CAR:
            case CHANGE_NEW_CAR_ID: {
                break;
            }
            case APPRAISER_CONSULT:
            case APPRAISER_CONSULT_ID: {
                break;
            }
            case ANSWER:
            case ANSWER_ID: {
                break;
            }
            case MYQUEST:
            case MYQUEST_ID: {
                break;
            }
            case QUESTIONTYPE:
            case QUESTIONTYPE_ID: {
                break;
            }
            case YICHE_BRAND:
            case YICHE_BRAND_ID: {
                break;
            }
            case YICHE_SERIES:
                case YICHE_SERIES_ID: {
                    break;
                }
            case YICHE_CARTYPE:
                case YICHE_CARTYPE_ID: {
                    break;
                }
            case COMPARE_PARAMETER:
            case COMPARE_PARAMETER_ID: {
                break;
            }
            case MY_ANSWER:
                case MY_ANSWER_ID: {
                    break;
                }
                case MY_ANSWER_DETAIL:
                case MY_ANSWER_DETAIL_ID: {
                    break;
                }
            case VEHICLE:
            case VEHICLE_ID: {
                break;
            }
            case SELL_CAR_YICHE_DEALER:
            case SELL_CAR_YICHE_DEALER_ID: {
                break;
            }
            case SELL_CAR_YICHE_DEALER_COMMENT:
            case SELL_CAR_YICHE_DEALER_COMMENT_ID: {
                break;
            }
            case SELL_CAR_DEALER_APPRAISER:
            case SELL_CAR_DEALER_APPRAISER_ID: {
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // SQLite's CONFLICT_IGNORE mode is passed to SQLUtility.insertWithOnConflict.
        // nullColumnHack stays null, so no column is named for inserting an otherwise empty row.
        rowId = SQLUtility.insertWithOnConflict(db, table, nullColumnHack, initialValues,
                SQLiteDatabase.CONFLICT_IGNORE);
        if (rowId > 0) {
            ret = ContentUris.withAppendedId(baseUri, rowId);
        }

        // Observers of the request URI are told only after a row was written. The false flag keeps
        // the change from asking for a network sync.
        if ((rowId > 0) && (baseUri != null) && !ignoreNotify) {
            mResolver.notifyChange(baseUri, null, false);
        }
        return ret;

    }

    /**
     * Applies values to rows of the translated code's table. Collection codes keep the caller's
     * selection; item codes add "_id=<id>" to it. One db.update call then serves every code.
     * Returns the number of changed rows and notifies observers only when that number is above 0.
     */
    @Override
    public int update(SQLiteDatabase db, int match, Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        Uri baseUri = uri;
        int arg = mMatchMap.get(match);

        final String table = mTableMap.get(arg);
        // Each collection case breaks with the selection untouched. Each item case parses the id
        // from the last URI segment, which the "/#" pattern guarantees is numeric.
        switch (arg) {
            // A null selection on a collection code updates every row of the table.
            case BRAND:
                break;
            // Example: ".../db_ucar_brand/5" with selection "name=?" passes "_id=5" and "name=?"
            // to SQLUtility.and, and the caller's argument list stays as given.
            case BRAND_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CARDETAIL:
                break;
            case CARDETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CAR:
                break;
            case CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CARTYPE:
                break;
            case CARTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CITY:
                break;
            case CITY_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case DEALER:
                break;
            case DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case EXCHANGE:
                break;
            case EXCHANGE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case NEWS:
                break;
            case NEWS_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case PROVINCE:
                break;
            case PROVINCE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SERIES:
                break;
            case SERIES_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELLCAR:
                break;
            case SELLCAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CHANGECAR:
                break;
            case CHANGECAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MANUFACTURER:
                break;
            case MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case HOT_MANUFACTURER:
                break;
            case HOT_MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
                
            }
            case CHANGE_NEW_CAR:
                break;
            case CHANGE_NEW_CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case APPRAISER_CONSULT:
                break;
            case APPRAISER_CONSULT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case ANSWER:
                break;
            case ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MYQUEST:
                break;
            case MYQUEST_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case QUESTIONTYPE:
                break;
            case QUESTIONTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_BRAND:
                break;
            case YICHE_BRAND_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_SERIES:
                break;
            case YICHE_SERIES_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_CARTYPE:
                break;
            case YICHE_CARTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case COMPARE_PARAMETER:
                break;
            case COMPARE_PARAMETER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MY_ANSWER:
                break;
            case MY_ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MY_ANSWER_DETAIL:
                break;
            case MY_ANSWER_DETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case VEHICLE:
                break;
            case VEHICLE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_YICHE_DEALER:
                break;
            case SELL_CAR_YICHE_DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_YICHE_DEALER_COMMENT:
                break;
            case SELL_CAR_YICHE_DEALER_COMMENT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_DEALER_APPRAISER:
                break;
            case SELL_CAR_DEALER_APPRAISER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            
            // Unlike delete, update rejects codes without a case by throwing instead of returning
            // 0.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Runs only after the switch accepted the code, so a thrown IllegalArgumentException
        // leaves the table unchanged.
        final int result = db.update(table, values, selection, selectionArgs);
        // baseUri is the request URI, so an item update notifies that item's URI. Observers
        // registered on the collection URI with descendants enabled still receive it.
        if ((result > 0) && (baseUri != null)) {
            mResolver.notifyChange(baseUri, null, false);
        }
        return result;
    }

    /**
     * Removes rows of the translated code's table, building the selection the same way update
     * does, and returns the number removed. Codes without a case, including 0 from a missed
     * lookup, return 0 without touching the database instead of throwing.
     */
    @Override
    public int delete(SQLiteDatabase db, int match, Uri uri, String selection,
            String[] selectionArgs) {

        // The translation and table lookup happen before the switch, but the table is used only
        // after a case accepted the code.
        int arg = mMatchMap.get(match);
        final String table = mTableMap.get(arg);
        Uri baseUri = uri;
        int result = 0;

        switch (arg) {
            // A collection code with a null selection deletes every row of the table.
            case BRAND:
                break;
            case BRAND_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CARDETAIL:
                break;
            case CARDETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CAR:
                break;
            case CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CARTYPE:
                break;
            case CARTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CITY:
                break;
            case CITY_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case DEALER:
                break;
            case DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case EXCHANGE:
                break;
            case EXCHANGE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case NEWS:
                break;
            case NEWS_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case PROVINCE:
                break;
            case PROVINCE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SERIES:
                break;
            case SERIES_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELLCAR:
                break;
            case SELLCAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CHANGECAR:
                break;
            case CHANGECAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MANUFACTURER:
                break;
            case MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case HOT_MANUFACTURER:
                break;
            case HOT_MANUFACTURER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case CHANGE_NEW_CAR:
                break;
            case CHANGE_NEW_CAR_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case APPRAISER_CONSULT:
                break;
            case APPRAISER_CONSULT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case ANSWER:
                break;
            case ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            
            case MYQUEST:
                break;
            case MYQUEST_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            
            case QUESTIONTYPE:
                break;
            case QUESTIONTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_BRAND:
                break;
            case YICHE_BRAND_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_SERIES:
                break;
            case YICHE_SERIES_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case YICHE_CARTYPE:
                break;
            case YICHE_CARTYPE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case COMPARE_PARAMETER:
                break;
            case COMPARE_PARAMETER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MY_ANSWER:
                break;
            case MY_ANSWER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case MY_ANSWER_DETAIL:
                break;
            case MY_ANSWER_DETAIL_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case VEHICLE:
                break;
            case VEHICLE_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_YICHE_DEALER:
                break;
            case SELL_CAR_YICHE_DEALER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_YICHE_DEALER_COMMENT:
                break;
            case SELL_CAR_YICHE_DEALER_COMMENT_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            case SELL_CAR_DEALER_APPRAISER:
                break;
            case SELL_CAR_DEALER_APPRAISER_ID: {
                long id = ContentUris.parseId(uri);
                selection = SQLUtility.and("_id=" + id, selection);
                break;
            }
            default:
                // unknown URIs delete nothing
                return result;
        }

        // When no row matches, result stays 0 and no notification is sent.
        result = db.delete(table, selection, selectionArgs);
        if ((result > 0) && (baseUri != null)) {
            mResolver.notifyChange(baseUri, null, false);
        }
        return result;
    }

    /**
     * Inserts every value into the translated code's table inside one transaction through
     * InsertIgnoreHelper. Returns how many inserts gave a non-negative result, or 0 if an
     * SQLException aborted the transaction.
     */
    @Override
    public int bulkInsert(SQLiteDatabase db, int match, Uri uri, ContentValues[] values) {
        // arg serves only to look up the table. bulkInsert has no switch over the codes.
        int arg = mMatchMap.get(match);

        final String table = mTableMap.get(arg);
        Uri baseUri = uri;

        int count = 0;

        // One transaction wraps the whole loop, so all rows are committed together at
        // endTransaction rather than one by one.
        db.beginTransaction();
        try {
            // Created once per call for this table and used for every value in the loop.
            InsertIgnoreHelper helper = new InsertIgnoreHelper(db, table);
            for (int i = 0; i < values.length; i++) {
                ContentValues value = values[i];
                long ret = helper.insert(value);
                // A result of 0 or more counts as one inserted row. A negative result is skipped,
                // and the loop moves on to the next value.
                if (ret >= 0) {
                    count++;
                }

            }
            // Reached only when no insert threw. It marks the transaction so endTransaction
            // commits it.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // An SQLException from any row resets the count to 0. The success mark was never set,
            // so endTransaction rolls back the rows already inserted. Example: of three values,
            // the third throws; nothing is stored, 0 is returned and no notification is sent.
            count = 0;
        } finally {
            // Always ends the transaction. An exception of another type passes on after the
            // rollback.
            db.endTransaction();
        }
        // An empty values array or a rolled-back batch returns 0 and sends no notification.
        if (count > 0 && baseUri != null) {
            mResolver.notifyChange(baseUri, null, false);
        }

        return count;
    }

    /**
     * Applies each ContentProviderOperation to the parent provider, handing it the results filled
     * so far so an operation can refer back to earlier results. A batch of two or more operations
     * runs in one transaction on db; a single operation runs without one.
     */
    @Override
    public ContentProviderResult[] applyBatch(SQLiteDatabase db, int match,
            ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

        // An empty list returns an empty results array without opening a transaction.
        final int numOperations = operations.size();
        final ContentProviderResult[] results = new ContentProviderResult[numOperations];
        // With exactly one operation no transaction is opened, so that operation's write stands on
        // its own as it runs.
        if (numOperations > 1) {
            db.beginTransaction();
        }
        try {
            for (int i = 0; i < numOperations; i++) {
                // apply calls the parent's method that matches the operation's type, so each
                // operation is dispatched again by the parent rather than by this method. i is the
                // operation's own index, and any back-reference must point to a lower index, whose
                // result is already filled.
                results[i] = operations.get(i).apply(mParent, results, i);
            }
            // Reached only when every operation completed, so the batch commits as a whole.
            if (numOperations > 1) {
                db.setTransactionSuccessful();
            }
        } catch (SQLException e) {
            // the failing operation aborts the whole batch
            throw new OperationApplicationException(e);
        } finally {
            // Without the successful mark, endTransaction rolls back every operation of the batch.
            if (numOperations > 1) {
                db.endTransaction();
            }
        }

        // Every entry is filled when this method returns normally.
        return results;
    }

}
