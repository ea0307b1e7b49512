/*
 * Turns used-car listings from the network models into rows of one SQLite table, and turns rows
 * back into items. Four constructors copy fields from a CarModel or a CarDetailModel into typed
 * columns through the AbsData setters, and each tags the row with a car-table-type value. A fifth
 * constructor rebuilds an item from a Cursor row. Price and mileage strings are also parsed into
 * scaled whole numbers in the _BY_ORDER columns, kept beside the original text. The static BUILDER
 * creates, drops and upgrades the table, and getContentUri supplies the provider path that
 * getBaseUri returns.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class CarItem extends AbsData {

    /**
     * CONTENT_NAME is both the SQL table name and the path segment appended to the provider URI,
     * so renaming it changes both at once.
     */
    public static final String CONTENT_NAME = "db_ucar_car_item";
    public static final String TABLE_NAME = CONTENT_NAME;

    public static final String SPID = "spid";
    public static final String UCARID = "ucarid";
    public static final String CITY_ID = "city_id";
    public static final String ON_THE_CAR_YEAR = "on_the_car_year";
    public static final String CAR_ID = "car_id";//在售车型id
    public static final String SERIALID = "serialid";

    public static final String CITY_NAME = "city_name";
    public static final String MILEAGE = "mileage";
    public static final String MILEAGE_BY_ORDER = "mileage_by_order";

    public static final String USER_ID = "user_id";
    public static final String CarSource1l = "car_source1l";
    public static final String SALE_STATUS = "sale_status";
    public static final String FAV_TIME = "fav_time";//收藏时间
    public static final String PICTURECOUNT = "picturecount";
    public static final String IMAGE_URL = "image_url";
    public static final String ORDER_ID = "order_id";
    public static final String CAR_TABLE_TYPE = "car_table_type";
    public static final String CAR_NAME = "car_name";
    public static final String PURCHASE_MONEY = "purchase_money";
    public static final String PURCHASE_MONEY_BY_ORDER = "purchase_money_by_order";
    public static final String BRANDNAME = "brandname";
    public static final String ISDEALERAUTHORIZED = "IsDealerAuthorized";
    public static final String AUTHENTICATED = "authenticated";
    public static final String UPDATETIME = "update_time";

    public static final String PIC2GURL = "pic2gurl";
    public static final String VIDEO_ID = "videoid";
    public static final String VIDEO_UNIQUE = "video_unique";

    public static final String DEALER_ID = "dealerId";

    public static final String CAR_PUBLISH_TIME = "car_publish_time";

    public final static int ORDER_BY_DEFAULT = 0;
    public final static int ORDER_BY_PUBLISH_TIME = 1;
    public final static int ORDER_BY_PRICE = 2;
    public final static int ORDER_BY_MILE = 3;
    public final static int ORDER_BY_CAR_AGE = 4;

    public final static int ORDER_ASC = 0;
    public final static int ORDER_DESC = 2;


    // 车牌类型
    public static final int CAR_TYPE_HOT_CAR = 1; // 最热的车牌
    public static final int CAR_TYPE_SEARCH_CAR = 2; // 搜索的车牌
    public static final int CAR_TYPE_COLLECT_CAR = 3; // 收藏的车牌
    public static final int CAR_TYPE_PRIVILEGE_CAR = 4; // 特惠大卖场车源列表
    public static final int CAR_TYPE_VALUATION_CAR = 5; // 车辆估值详情中，其他热门车源
    public static final int CAR_TYPE_OTHER_HOT_CAR = 6; // 车辆详情中，其他热门车源(和车辆估值详情中的热门车源不一致)
    public static final int CAR_TYPE_CAR_SOURCE = 6; // 在售车源列表中的车源
    public static final int CAR_TYPE_COMPARE = 7; // 车源对比中的车源
    public static final int CAR_TYPE_SELL_CAR = 8; // 卖车预估价中的热门车源
    public static final String MINPRICE = "minprice";//最低价格
    public static final String MAXPRICE = "maxprice";//最高价格
    public static final String DEALERPRICE = "dealerprice";//经销商报价
    public static final String VENDORPRICE = "vendorprice";//厂商报价
    public static final int CAR_TYPE_COMMON_PRICE_COMMON_CARTYPE = 9; // 一般现实价格，车辆类型也是一般展示项



    /**
     * These four sets group column names by value type and are passed to AbsData by every
     * constructor; COLUMNS_BOOL stays empty because the static block registers no boolean column.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<>();
    private static final Set<String> COLUMNS_STR = new HashSet<>();
    private static final Set<String> COLUMNS_LONG = new HashSet<>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<>();

    static {
        // "_id" is listed with the ints to match the INTEGER PRIMARY KEY AUTOINCREMENT column in
        // createTable; no model constructor sets it.
        COLUMNS_INT.add("_id");
        COLUMNS_INT.add(UCARID);
        COLUMNS_INT.add(SALE_STATUS);
        COLUMNS_INT.add(CITY_ID);
        COLUMNS_INT.add(CAR_ID);
        COLUMNS_INT.add(USER_ID);
        COLUMNS_INT.add(CarSource1l);
        COLUMNS_INT.add(CAR_TABLE_TYPE);
        COLUMNS_INT.add(PICTURECOUNT);
        COLUMNS_INT.add(SPID);
        COLUMNS_INT.add(ORDER_ID);
        COLUMNS_INT.add(SERIALID);
        COLUMNS_INT.add(VIDEO_ID);
        COLUMNS_INT.add(DEALER_ID);

        // The two long columns hold price and mileage multiplied by 10000 and truncated, for
        // example "12.5" becomes 125000; a SQLite INTEGER column stores up to 64 bits, so these
        // longs fit.
        COLUMNS_LONG.add(PURCHASE_MONEY_BY_ORDER);
        COLUMNS_LONG.add(MILEAGE_BY_ORDER);


        // The text columns keep the server strings as received, including PURCHASE_MONEY and
        // MILEAGE, whose scaled numeric copies live in the long columns.
        COLUMNS_STR.add(PURCHASE_MONEY);
        COLUMNS_STR.add(UPDATETIME);
        COLUMNS_STR.add(CAR_NAME);
        COLUMNS_STR.add(FAV_TIME);
        COLUMNS_STR.add(IMAGE_URL);
        COLUMNS_STR.add(CITY_NAME);
        COLUMNS_STR.add(MILEAGE);
        COLUMNS_STR.add(ON_THE_CAR_YEAR);
        COLUMNS_STR.add(AUTHENTICATED);
        COLUMNS_STR.add(ISDEALERAUTHORIZED);
        COLUMNS_STR.add(BRANDNAME);
        COLUMNS_STR.add(PIC2GURL);
        COLUMNS_STR.add(VIDEO_UNIQUE);
        COLUMNS_STR.add(CAR_PUBLISH_TIME);
        COLUMNS_STR.add(VENDORPRICE);
        COLUMNS_STR.add(DEALERPRICE);
        COLUMNS_STR.add(MINPRICE);
        COLUMNS_STR.add(MAXPRICE);


    }

    private static Uri sContentUri = null;

    /**
     * Built on the first call and cached in sContentUri: the KssProvider root URI with
     * CONTENT_NAME appended as one path segment.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * Builds a row from a list-level CarModel; carTableType goes into car_table_type, the one
     * column createTable declares NOT NULL, and ORDER_ID and DEALER_ID are left unset here.
     */
    public CarItem(Context context, CarModel model, int carTableType) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(UCARID, model.getUcarid());
        setInt(SALE_STATUS, model.getSaleStatus());
        setInt(CITY_ID, model.getCityId());
        setInt(CAR_ID, model.getCarId());
        setInt(USER_ID, model.getUserId());
        setInt(CarSource1l, model.getCarSource1l());
        setInt(CAR_TABLE_TYPE, carTableType);
        setInt(PICTURECOUNT, model.getPictureCount());
        setInt(SPID, model.getSpid());
        setInt(SERIALID, model.getSerialid());
        // Price and mileage share one try: if the purchase money is null or not a number,
        // parseFloat throws before the mileage line runs, so both long columns stay unset; if only
        // the mileage fails, the price is already stored.
        try {

            long price = (long) (Float.parseFloat(model.getPurchaseMoney()) * 10000);

            setLong(PURCHASE_MONEY_BY_ORDER, price);

            long mile = (long) (Float.parseFloat(model.getMileage()) * 10000);
            setLong(MILEAGE_BY_ORDER, mile);
        } catch (Exception e) {

        }
        setString(CAR_PUBLISH_TIME, model.getCarPublishTime());
        setString(VENDORPRICE, model.getVendorprice());
        setString(DEALERPRICE, model.getDealerprice());
        setString(PURCHASE_MONEY, model.getPurchaseMoney());
        // UPDATETIME records when this object was built, from the device clock formatted by
        // Util.formatDateString, not any time sent by the server.
        setString(UPDATETIME, Util.formatDateString(context, System.currentTimeMillis()));
        setString(CAR_NAME, model.getCarName());
        setString(FAV_TIME, model.getFavTime());
        // An image string may hold several URLs joined by "|"; only the first is kept, so
        // "a.jpg|b.jpg" stores "a.jpg". A null or empty string leaves IMAGE_URL unset rather than
        // writing an empty value.
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            if (model.getImageUrl().contains("|")) {
                String url = model.getImageUrl().split("\\|")[0];
                setString(IMAGE_URL, url);
            } else {
                setString(IMAGE_URL, model.getImageUrl());
            }

        }
        setString(CITY_NAME, model.getCityName());
        setString(MILEAGE, model.getMileage());
        setString(ON_THE_CAR_YEAR, model.getOnTheCarYear());
        setString(AUTHENTICATED, model.getAuthenticated());
        setString(ISDEALERAUTHORIZED, model.getIsdealerauthorized());
        setString(BRANDNAME, model.getBrandName());
        // Same first-URL rule as the image above, applied to the preview picture; an empty value
        // leaves PIC2GURL unset.
        if (!TextUtils.isEmpty(model.getPic2gUrl())) {
            if (model.getPic2gUrl().contains("|")) {
                String url = model.getPic2gUrl().split("\\|")[0];
                setString(PIC2GURL, url);
            } else {
                setString(PIC2GURL, model.getPic2gUrl());
            }
        }

        setInt(VIDEO_ID, model.getVideoId());
        setString(VIDEO_UNIQUE, model.getVideoUnique());
        setString(MINPRICE, model.getMinPrice());
        setString(MAXPRICE, model.getMaxPrice());

    }

    /**
     * Same mapping as the three-argument CarModel constructor plus the caller's orderId in
     * ORDER_ID; a column added to one of these constructors needs adding to the others as well.
     */
    public CarItem(Context context, CarModel model, int carTableType, int orderId) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(UCARID, model.getUcarid());
        setInt(SALE_STATUS, model.getSaleStatus());
        setInt(CITY_ID, model.getCityId());
        setInt(CAR_ID, model.getCarId());
        setInt(USER_ID, model.getUserId());
        setInt(CarSource1l, model.getCarSource1l());
        setInt(CAR_TABLE_TYPE, carTableType);
        setInt(PICTURECOUNT, model.getPictureCount());
        setInt(SPID, model.getSpid());
        setInt(ORDER_ID, orderId);
        setInt(SERIALID, model.getSerialid());

        try {

            long price = (long) (Float.parseFloat(model.getPurchaseMoney()) * 10000);

            setLong(PURCHASE_MONEY_BY_ORDER, price);

            long mile = (long) (Float.parseFloat(model.getMileage()) * 10000);
            setLong(MILEAGE_BY_ORDER, mile);
        } catch (Exception e) {

        }
        setString(CAR_PUBLISH_TIME, model.getCarPublishTime());
        setString(VENDORPRICE, model.getVendorprice());
        setString(DEALERPRICE, model.getDealerprice());
        setString(PURCHASE_MONEY, model.getPurchaseMoney());
        setString(UPDATETIME, Util.formatDateString(context, System.currentTimeMillis()));
        setString(CAR_NAME, model.getCarName());
        setString(FAV_TIME, model.getFavTime());
        if (!TextUtils.isEmpty(model.getImageUrl())) {
            if (model.getImageUrl().contains("|")) {
                String url = model.getImageUrl().split("\\|")[0];
                setString(IMAGE_URL, url);
            } else {
                setString(IMAGE_URL, model.getImageUrl());
            }

        }
        setString(CITY_NAME, model.getCityName());
        setString(MILEAGE, model.getMileage());
        setString(ON_THE_CAR_YEAR, model.getOnTheCarYear());
        setString(AUTHENTICATED, model.getAuthenticated());
        setString(ISDEALERAUTHORIZED, model.getIsdealerauthorized());
        setString(BRANDNAME, model.getBrandName());
        if (!TextUtils.isEmpty(model.getPic2gUrl())) {
            if (model.getPic2gUrl().contains("|")) {
                String url = model.getPic2gUrl().split("\\|")[0];
                setString(PIC2GURL, url);
            } else {
                setString(PIC2GURL, model.getPic2gUrl());
            }
        }

        setInt(VIDEO_ID, model.getVideoId());
        setString(VIDEO_UNIQUE, model.getVideoUnique());
        setString(MINPRICE, model.getMinPrice());
        setString(MAXPRICE, model.getMaxPrice());

    }

    /**
     * Builds a row from a detail-page model whose fields differ from CarModel: SERIALID comes from
     * getBrandId, price from getDisplayPrice, mileage from getDrivingMileage, and SPID, ORDER_ID,
     * FAV_TIME and the four price-range strings are never set.
     */
    public CarItem(Context context, CarDetailModel carDetailModel, int carTableType) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(UCARID, carDetailModel.getUcarId());
        setInt(SALE_STATUS, carDetailModel.getUcarStatus());
        setInt(CITY_ID, carDetailModel.getUcarLocationCityId());
        setInt(CAR_ID, carDetailModel.getCarId());
        setInt(USER_ID, carDetailModel.getUserId());
        // CarSource1l arrives as text in the detail model; a null or non-numeric value makes
        // parseInt throw, and the column is simply left unset.
        try {
            setInt(CarSource1l, Integer.parseInt(carDetailModel.getCarSource1l()));
        } catch (Exception e) {

        }

        setInt(CAR_TABLE_TYPE, carTableType);
        setInt(PICTURECOUNT, carDetailModel.getPictureCount());
        setInt(SERIALID, carDetailModel.getBrandId());

        try {

            long price = (long) (Float.parseFloat(carDetailModel.getDisplayPrice()) * 10000);

            setLong(PURCHASE_MONEY_BY_ORDER, price);

            long mile = (long) (Float.parseFloat(carDetailModel.getDrivingMileage()) * 10000);
            setLong(MILEAGE_BY_ORDER, mile);
        } catch (Exception e) {

        }
        setString(PURCHASE_MONEY, carDetailModel.getDisplayPrice());
        setString(UPDATETIME, Util.formatDateString(context, System.currentTimeMillis()));
        setString(CAR_NAME, carDetailModel.getCarName());


        setString(CITY_NAME, carDetailModel.getCityName());
        setString(MILEAGE, carDetailModel.getDrivingMileage());
        setString(ON_THE_CAR_YEAR, carDetailModel.getOnTheCarYear());
        // Only the exact status word "认证" maps to the manufacturer-certified label; any other
        // value, null included, maps to the non-certified label, so this column is always written
        // here.
        if ("认证".equals(carDetailModel.getIsAuthenticated())) {
            setString(AUTHENTICATED, "厂商认证");
        } else {
            setString(AUTHENTICATED, "非厂商认证");
        }

        // The authorized label, read from the app's string resources, is written only when the
        // flag equals 1; any other value leaves ISDEALERAUTHORIZED unset instead of storing a
        // negative label.
        if (carDetailModel.getIsDealerAuthorized() == 1) {
            setString(ISDEALERAUTHORIZED, CyderixApplication.getInstance().getString(R.string.taocheauthenticated));
        }
        setString(BRANDNAME, carDetailModel.getBrandName());
        setString(CAR_PUBLISH_TIME, carDetailModel.getCarPublishTime());
        // Takes the first non-empty source of getPic2GUrl, getImageSrc and getImgsPath, in that
        // order, and writes its first "|"-separated URL to both PIC2GURL and IMAGE_URL; if all
        // three are empty, both columns stay unset.
        if (!TextUtils.isEmpty(carDetailModel.getPic2GUrl())) {
            if (carDetailModel.getPic2GUrl().contains("|")) {
                String[] url = carDetailModel.getPic2GUrl().split("\\|");
                setString(PIC2GURL, url[0]);
                setString(IMAGE_URL, url[0]);
            } else {
                setString(PIC2GURL, carDetailModel.getPic2GUrl());
                setString(IMAGE_URL, carDetailModel.getPic2GUrl());
            }
        } else if (!TextUtils.isEmpty(carDetailModel.getImageSrc())) {
            if (carDetailModel.getImageSrc().contains("|")) {
                String[] url = carDetailModel.getImageSrc().split("\\|");
                setString(PIC2GURL, url[0]);
                setString(IMAGE_URL, url[0]);
            } else {
                setString(PIC2GURL, carDetailModel.getImageSrc());
                setString(IMAGE_URL, carDetailModel.getImageSrc());

            }
        } else if (!TextUtils.isEmpty(carDetailModel.getImgsPath())) {
            if (carDetailModel.getImgsPath().contains("|")) {
                String[] url = carDetailModel.getImgsPath().split("\\|");
                setString(PIC2GURL, url[0]);
                setString(IMAGE_URL, url[0]);
            } else {
                setString(PIC2GURL, carDetailModel.getImgsPath());
                setString(IMAGE_URL, carDetailModel.getImgsPath());

            }
        }

        setInt(VIDEO_ID, carDetailModel.getVideoId());
        setString(VIDEO_UNIQUE, carDetailModel.getVideoUnique());

    }

    //该车在经销商下的一个车源
    public CarItem(Context context, int dealerId, CarModel carModel, int carTableType) {
        // Same mapping as the CarModel constructor, with the dealer id stored in DEALER_ID and
        // ORDER_ID left unset.
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(UCARID, carModel.getUcarid());
        setInt(SALE_STATUS, carModel.getSaleStatus());
        setInt(CITY_ID, carModel.getCityId());
        setInt(CAR_ID, carModel.getCarId());
        setInt(USER_ID, carModel.getUserId());
        setInt(CarSource1l, carModel.getCarSource1l());
        setInt(CAR_TABLE_TYPE, carTableType);
        setInt(PICTURECOUNT, carModel.getPictureCount());
        setInt(SPID, carModel.getSpid());
        setInt(SERIALID, carModel.getSerialid());
        setInt(DEALER_ID, dealerId);
        try {

            long price = (long) (Float.parseFloat(carModel.getPurchaseMoney()) * 10000);

            setLong(PURCHASE_MONEY_BY_ORDER, price);

            long mile = (long) (Float.parseFloat(carModel.getMileage()) * 10000);
            setLong(MILEAGE_BY_ORDER, mile);
        } catch (Exception e) {

        }
        setString(PURCHASE_MONEY, carModel.getPurchaseMoney());
        setString(UPDATETIME, Util.formatDateString(context, System.currentTimeMillis()));
        setString(CAR_NAME, carModel.getCarName());
        setString(FAV_TIME, carModel.getFavTime());
        if (!TextUtils.isEmpty(carModel.getImageUrl())) {
            if (carModel.getImageUrl().contains("|")) {
                String url = carModel.getImageUrl().split("\\|")[0];
                setString(IMAGE_URL, url);
            } else {
                setString(IMAGE_URL, carModel.getImageUrl());
            }

        }
        setString(CITY_NAME, carModel.getCityName());
        setString(MILEAGE, carModel.getMileage());
        setString(ON_THE_CAR_YEAR, carModel.getOnTheCarYear());
        setString(AUTHENTICATED, carModel.getAuthenticated());
        setString(ISDEALERAUTHORIZED, carModel.getIsdealerauthorized());
        setString(BRANDNAME, carModel.getBrandName());
        setString(CAR_PUBLISH_TIME, carModel.getCarPublishTime());
        setString(VENDORPRICE, carModel.getVendorprice());
        setString(DEALERPRICE, carModel.getDealerprice());
        setString(MAXPRICE, carModel.getMaxPrice());
        setString(MINPRICE, carModel.getMinPrice());
        if (!TextUtils.isEmpty(carModel.getPic2gUrl())) {
            if (carModel.getPic2gUrl().contains("|")) {
                String url = carModel.getPic2gUrl().split("\\|")[0];
                setString(PIC2GURL, url);
            } else {
                setString(PIC2GURL, carModel.getPic2gUrl());
            }

        }
        setInt(VIDEO_ID, carModel.getVideoId());
        setString(VIDEO_UNIQUE, carModel.getVideoUnique());
    }

    /**
     * Rebuilds an item from the Cursor's current row, passing the same four column sets as the
     * model constructors.
     */
    public CarItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

    }


    /**
     * Gives DatabaseHelper this table's name and its create, drop and upgrade steps.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Only the column list is built here; SQLUtility.createTable receives it together with
            // the table name. Each SQL type matches the set the column sits in above: INTEGER for
            // int and long, TEXT for strings.
            StringBuilder builder = new StringBuilder();
            builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            builder.append(SPID).append(" INTEGER, ");
            builder.append(UCARID).append(" INTEGER, ");
            builder.append(CITY_ID).append(" INTEGER, ");
            builder.append(CAR_ID).append(" INTEGER, ");
            builder.append(USER_ID).append(" INTEGER, ");
            builder.append(CarSource1l).append(" INTEGER, ");
            builder.append(SALE_STATUS).append(" INTEGER, ");
            builder.append(PICTURECOUNT).append(" INTEGER, ");
            builder.append(ORDER_ID).append(" INTEGER, ");
            builder.append(SERIALID).append(" INTEGER, ");
            // All four model constructors set CAR_TABLE_TYPE, so rows built from them meet this
            // NOT NULL constraint.
            builder.append(CAR_TABLE_TYPE).append(" INTEGER NOT NULL, ");
            builder.append(VIDEO_ID).append(" INTEGER, ");// 视频ID
            builder.append(PURCHASE_MONEY_BY_ORDER).append(" INTEGER, ");
            builder.append(MILEAGE_BY_ORDER).append(" INTEGER, ");
            builder.append(DEALER_ID).append(" INTEGER, ");


            builder.append(PURCHASE_MONEY).append(" TEXT, ");
            builder.append(UPDATETIME).append(" TEXT, ");
            builder.append(CAR_NAME).append(" TEXT, ");
            builder.append(FAV_TIME).append(" TEXT, ");
            builder.append(IMAGE_URL).append(" TEXT, ");
            builder.append(CITY_NAME).append(" TEXT, ");
            builder.append(MILEAGE).append(" TEXT, ");
            builder.append(ON_THE_CAR_YEAR).append(" TEXT, ");
            builder.append(BRANDNAME).append(" TEXT, ");
            builder.append(PIC2GURL).append(" TEXT, ");// 车源预览图
            builder.append(VIDEO_UNIQUE).append(" TEXT, ");
            builder.append(ISDEALERAUTHORIZED).append(" TEXT, ");
            builder.append(CAR_PUBLISH_TIME).append(" TEXT, ");
            builder.append(VENDORPRICE).append(" TEXT, ");
            builder.append(DEALERPRICE).append(" TEXT, ");
            builder.append(MINPRICE).append(" TEXT, ");
            builder.append(MAXPRICE).append(" TEXT, ");
            // AUTHENTICATED is last and has no trailing comma, so a new column must go before it;
            // it also needs an entry in one of the column sets and an ALTER step in updateTable
            // for databases already installed.
            builder.append(AUTHENTICATED).append(" TEXT ");


            SQLUtility.createTable(db, getTableName(), builder.toString());

        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }


        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The switch falls through. From version 1 the two price-range columns are added and
            // control drops into case 2, which returns true. From version 2 nothing changes. Any
            // other old version drops and recreates the table, losing its rows. newVersion is not
            // consulted.
            switch (oldVersion) {
                case 1:
                    // The literal column names equal MINPRICE and MAXPRICE and use TEXT, matching
                    // what createTable declares for fresh installs.
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD minprice text; ");
                    db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD maxprice text; ");
                case 2:
                    return true;
                default:
                    dropTable(db);
                    // No Context is passed to updateTable, so the application instance stands in
                    // for the one createTable takes.
                    createTable(CyderixApplication.getInstance(), db);
                    return true;
            }
        }
    };

    /**
     * These synchronized overrides only delegate to AbsData, taking this item's monitor first, so
     * concurrent calls on one item through synchronized accessors run one at a time.
     */
    @Override
    public synchronized void setString(String columnName, String value) {
        super.setString(columnName, value);
    }

    @Override
    public synchronized String getString(String columnName) {
        return super.getString(columnName);
    }

    @Override
    protected synchronized void setLong(String columnName, long value) {
        super.setLong(columnName, value);
    }

    @Override
    public long getLong(String columnName) {
        return super.getLong(columnName);
    }

    @Override
    public synchronized void setInt(String columnName, int value) {
        super.setInt(columnName, value);
    }

    @Override
    public synchronized int getInt(String columnName) {
        return super.getInt(columnName);
    }

    @Override
    public synchronized void setBoolean(String columnName, Boolean value) {
        super.setBoolean(columnName, value);
    }

    /**
     * Because commitChange is synchronized, it cannot run while another thread is inside one of
     * this item's synchronized setters.
     */
    @Override
    public synchronized void commitChange(ContentResolver resolver) {
        super.commitChange(resolver);
    }

}
