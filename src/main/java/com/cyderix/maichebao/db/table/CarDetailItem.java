/*
 * Stores one car's detail record in a local SQLite table and maps it between a network model, a
 * database row and a content URI. Column names are constants, and the static block sorts them into
 * per-type sets that are handed to the AbsData base class by both constructors. One constructor
 * copies every model field into a column; the other builds an item from a Cursor using the same
 * sets, so values come back with the types they were written with. The accessor overrides add
 * locking on the item. BUILDER supplies the create, drop and upgrade callbacks for the table.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.CarDetailModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * A row of the car detail table; the field values live in the AbsData base class and are reached
 * only through the typed setters and getters below.
 */
public class CarDetailItem extends AbsData {
    /**
     * Appended to the provider's URI by getContentUri. It has the same text as TABLE_NAME, so the
     * URI path segment matches the table name.
     */
    public static final String CONTENT_NAME = "db_ucar_car_detail";
    public static final String TABLE_NAME = "db_ucar_car_detail";
    public static final String USER_ID = "user_id";

    public static final String MAINTAIN_RECORD = "maintain_record";
    public static final String IMAGE_SRC = "image_src";
    public static final String UCAR_SERIAL_NUMBER = "ucar_serial_number";
    public static final String COLOR = "color";
    public static final String PROVINCE_NAME = "province_name";
    public static final String CITY_NAME = "city_name";
    public static final String DRIVING_MILEAGE = "driving_mileage";
    public static final String CAR_TYPE = "car_type";
    public static final String CAR_SETTING = "car_setting";
    public static final String GEAR_BOX_TYPE = "gear_box_type";
    public static final String EXHAUST_VALUE = "exhaust_value";
    public static final String CAR_NAME = "car_name";
    public static final String CAR_PUBLISH_TIME = "car_publish_time";
    public static final String ON_THE_CAR_YEAR = "on_the_car_year";
    public static final String DISPLAY_PRICE = "display_price";
    public static final String NEW_CAR_PRICE = "new_car_price";
    public static final String EVA_PRICE = "eva_price";
    public static final String VENDOR_NAME = "vendor_name";
    public static final String VENDOR_ADDRESS = "vendor_address";
    public static final String MAP_INFO = "map_info";
    public static final String LINK_MAN = "link_man";
    public static final String LT_DAYS = "lt_days";
    public static final String IMGS_PATH = "imgs_path";
    public static final String BRAND_NAME = "brand_name";
    public static final String CAR_SOURCE = "car_source";
    public static final String IS_AUTHENTICATED = "is_authenticated";
    public static final String EXAMINE_EXPIRE_DATE = "examine_expire_date";
    public static final String INSURANCE_EXPIRE_DATE = "insurance_expire_date";
    public static final String CAR_SOURCE_STATUS = "car_source_status";
    public static final String BUY_CAR_DATE = "buy_car_date";
    public static final String CHECK_TIME = "check_time";
    public static final String LINK_TEL = "link_tel";
    public static final String CREATE_TIME = "create_time";
    public static final String STATUS_MODIFY_TIME = "status_modify_time";
    public static final String USER_TYPE = "user_type";
    public static final String MAIN_BRAND_NAME = "main_brand_name";
    public static final String EXHAUST = "exhaust";
    public static final String CAR_END_TIME = "car_end_time";
    public static final String CAR_SOURCE1L = "car_source1l";
    public static final String CAR_SOURCE2L = "car_source2l";
    public static final String COMPLETE_RATE = "complete_rate";
    public static final String LINK_TEL_TYPE = "link_tel_type";
    public static final String VENDOR_TYPE = "vendor_type";
    public static final String VIDEO_UNIQUE = "video_unique";
    public static final String NEW_CAR_PIC = "new_car_pic";

    public static final String PIC_2G_URL = "pic_2g_url";
    public static final String CAR_TABLE_TYPE = "car_table_type";
    public static final String STATE_DESCRIPTION = "state_description";
    public static final String ISINCTRANSFERPIRCE = "isinctransferpirce";

    /**
     * Values for the car_table_type column. They let rows from the default flow (0) and the
     * compare flow (1) share one table. The two-argument constructor writes 0.
     */
    public static final int CAR_TABLE_TYPE_DEFAULT = 0;
    public static final int CAR_TABLE_TYPE_COMPARE = 1;

    public static final String UCARID = "ucarid";
    public static final String SEX = "sex";
    public static final String PROVINCE_ID = "province_id";
    public static final String CAR_TYPE_ID = "car_type_id";
    public static final String LICENSE_LOCATION_CITY_ID = "license_location_city_id";
    public static final String UCAR_LOCATION_CITY_ID = "ucar_location_city_id";
    public static final String UCAR_STATUS = "ucar_status";
    public static final String PICTURE_COUNT = "picture_count";
    public static final String MAIN_BRAND_ID = "main_brand_id";
    public static final String BRAND_ID = "brand_id";
    public static final String CAR_ID = "car_id";
    public static final String VIDEO_ID = "video_id";

    public static final String IS_SALE_WITH_LICENSE = "is_sale_with_license";

    public static final String ISAPPRAISED = "is_appraised";
    public static final String ISVIDEOCAR = "is_video_car";
    public static final String ISPRIVILEGECAR = "is_privilege_car";
    public static final String ISFAVOURITE = "is_favourite";
    public static final String FALSEINFOMATIONCOUNT = "falseinfomationcount";
    public static final String ISDEALERAUTHORIZED = "IsDealerAuthorized";
    public static final String SPNAME = "spname";
    public static final String IDENTIFICATION = "Identification";
    public static final String BIGIMAGESURL = "bigimagesurl";

    public static final String MARKETTIME = "markettime";
    public static final String PRODUCESTATUS = "producestatus";
    public static final String ENVIRSTANDARD = "envirstandard";
    public static final String MOBILEAREA = "mobilearea";
    public static final String GET_REFERPRICE = "get_referprice";
    // column names grouped by storage type
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    /**
     * Cached content URI, built on first use by getContentUri.
     */
    private static Uri sContentUri = null;

    static {
        // These five flags are declared BOOLEAN in createTable. SQLite gives that type name
        // numeric affinity, so the flags are stored as numbers.
        COLUMNS_BOOL.add(IS_SALE_WITH_LICENSE);
        COLUMNS_BOOL.add(ISAPPRAISED);
        COLUMNS_BOOL.add(ISVIDEOCAR);
        COLUMNS_BOOL.add(ISFAVOURITE);
        COLUMNS_BOOL.add(ISPRIVILEGECAR);

        // _id is listed so a row read through the Cursor constructor keeps its key. The model
        // constructor never sets it, and SQLite's AUTOINCREMENT assigns it on insert.
        COLUMNS_INT.add("_id");
        COLUMNS_INT.add(UCARID);
        COLUMNS_INT.add(USER_ID);
        COLUMNS_INT.add(PROVINCE_ID);
        COLUMNS_INT.add(CAR_TYPE_ID);
        COLUMNS_INT.add(LICENSE_LOCATION_CITY_ID);
        COLUMNS_INT.add(UCAR_LOCATION_CITY_ID);
        COLUMNS_INT.add(UCAR_STATUS);
        COLUMNS_INT.add(PICTURE_COUNT);
        COLUMNS_INT.add(MAIN_BRAND_ID);
        COLUMNS_INT.add(BRAND_ID);
        COLUMNS_INT.add(CAR_ID);
        COLUMNS_INT.add(VIDEO_ID);
        COLUMNS_INT.add(SEX);
        COLUMNS_INT.add(CAR_TABLE_TYPE);

        COLUMNS_STR.add(MAINTAIN_RECORD);
        COLUMNS_STR.add(IMAGE_SRC);
        COLUMNS_STR.add(UCAR_SERIAL_NUMBER);
        COLUMNS_STR.add(COLOR);
        COLUMNS_STR.add(PROVINCE_NAME);
        COLUMNS_STR.add(CITY_NAME);
        COLUMNS_STR.add(DRIVING_MILEAGE);
        COLUMNS_STR.add(CAR_TYPE);
        COLUMNS_STR.add(CAR_SETTING);
        COLUMNS_STR.add(GEAR_BOX_TYPE);
        COLUMNS_STR.add(EXHAUST_VALUE);
        COLUMNS_STR.add(CAR_NAME);
        COLUMNS_STR.add(CAR_PUBLISH_TIME);
        COLUMNS_STR.add(ON_THE_CAR_YEAR);
        COLUMNS_STR.add(DISPLAY_PRICE);
        COLUMNS_STR.add(NEW_CAR_PRICE);
        COLUMNS_STR.add(EVA_PRICE);
        COLUMNS_STR.add(VENDOR_NAME);
        COLUMNS_STR.add(VENDOR_ADDRESS);
        COLUMNS_STR.add(MAP_INFO);
        COLUMNS_STR.add(LINK_MAN);
        COLUMNS_STR.add(LT_DAYS);
        COLUMNS_STR.add(IMGS_PATH);
        COLUMNS_STR.add(BRAND_NAME);
        COLUMNS_STR.add(CAR_SOURCE);
        COLUMNS_STR.add(IS_AUTHENTICATED);
        COLUMNS_STR.add(EXAMINE_EXPIRE_DATE);
        COLUMNS_STR.add(INSURANCE_EXPIRE_DATE);
        COLUMNS_STR.add(CAR_SOURCE_STATUS);
        COLUMNS_STR.add(STATE_DESCRIPTION);
        COLUMNS_STR.add(BUY_CAR_DATE);
        COLUMNS_STR.add(CHECK_TIME);
        COLUMNS_STR.add(LINK_TEL);
        COLUMNS_STR.add(CREATE_TIME);
        COLUMNS_STR.add(STATUS_MODIFY_TIME);
        COLUMNS_STR.add(USER_TYPE);
        COLUMNS_STR.add(MAIN_BRAND_NAME);
        COLUMNS_STR.add(EXHAUST);
        COLUMNS_STR.add(CAR_END_TIME);
        COLUMNS_STR.add(CAR_SOURCE1L);
        COLUMNS_STR.add(CAR_SOURCE2L);
        COLUMNS_STR.add(COMPLETE_RATE);
        COLUMNS_STR.add(LINK_TEL_TYPE);
        COLUMNS_STR.add(VENDOR_TYPE);
        COLUMNS_STR.add(VIDEO_UNIQUE);
        COLUMNS_STR.add(NEW_CAR_PIC);

        COLUMNS_STR.add(PIC_2G_URL);
        COLUMNS_STR.add(ISINCTRANSFERPIRCE);
        COLUMNS_STR.add(SPNAME);
        COLUMNS_STR.add(BIGIMAGESURL);

        // Both are ints in all three places: the set here, setInt in the constructor and INTEGER
        // in the schema. This holds even though ISDEALERAUTHORIZED reads like a flag.
        COLUMNS_INT.add(FALSEINFOMATIONCOUNT);
        COLUMNS_INT.add(ISDEALERAUTHORIZED);
        // IDENTIFICATION is a string, unlike the two int columns just above it.
        COLUMNS_STR.add(IDENTIFICATION);

        COLUMNS_STR.add(MARKETTIME);
        COLUMNS_STR.add(PRODUCESTATUS);
        COLUMNS_STR.add(ENVIRSTANDARD);
        COLUMNS_STR.add(MOBILEAREA);
        COLUMNS_STR.add(GET_REFERPRICE);
    }

    /**
     * Convenience constructor that tags the record with CAR_TABLE_TYPE_DEFAULT (0).
     */
    public CarDetailItem(Context context, CarDetailModel model) {
        this(context, model, CAR_TABLE_TYPE_DEFAULT);
    }

    /**
     * Fills every column listed in the static block except _id from the model. tableType is stored
     * as given with no range check, so callers should pass one of the two CAR_TABLE_TYPE
     * constants. A null model throws NullPointerException at the first getter call.
     */
    public CarDetailItem(Context context, CarDetailModel model, int tableType) {
        // The super call registers the type sets. It must come first, as Java requires, and every
        // setter call below depends on those sets being in place.
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        // UCARID and USER_ID are NOT NULL in the schema. Because setInt takes a primitive int,
        // these two columns always receive a value.
        setInt(UCARID, model.getUcarId());
        setInt(USER_ID, model.getUserId());
        setInt(PROVINCE_ID, model.getProvinceId());
        setInt(CAR_TYPE_ID, model.getCarTypeId());
        setInt(LICENSE_LOCATION_CITY_ID, model.getLicenseLocationCityId());
        setInt(UCAR_LOCATION_CITY_ID, model.getUcarLocationCityId());
        setInt(UCAR_STATUS, model.getUcarStatus());
        setInt(PICTURE_COUNT, model.getPictureCount());
        setInt(MAIN_BRAND_ID, model.getMainBrandId());
        setInt(BRAND_ID, model.getBrandId());
        setInt(CAR_ID, model.getCarId());
        setInt(VIDEO_ID, model.getVideoId());
        setInt(SEX, model.getSex());
        setInt(CAR_TABLE_TYPE, tableType);
        // The model's boolean results are autoboxed into the Boolean parameter of setBoolean.
        setBoolean(ISPRIVILEGECAR, model.isPrivilege());
        setBoolean(ISFAVOURITE, model.isFavourite());
        setBoolean(IS_SALE_WITH_LICENSE, model.isSaleWithLicense());
        setBoolean(ISAPPRAISED, model.isAppraised());
        setBoolean(ISVIDEOCAR, model.isVideoCar());
        setString(MAINTAIN_RECORD, model.getMaintainRecord());
        setString(IMAGE_SRC, model.getImageSrc());
        setString(UCAR_SERIAL_NUMBER, model.getUcarSerialNumber());
        setString(COLOR, model.getColor());
        setString(PROVINCE_NAME, model.getProvinceName());
        setString(CITY_NAME, model.getCityName());
        setString(DRIVING_MILEAGE, model.getDrivingMileage());
        setString(CAR_TYPE, model.getCarType());
        setString(CAR_SETTING, model.getCarSetting());
        setString(GEAR_BOX_TYPE, model.getGearBoxType());
        setString(EXHAUST_VALUE, model.getExhaustValue());
        setString(CAR_NAME, model.getCarName());
        setString(CAR_PUBLISH_TIME, model.getCarPublishTime());
        setString(ON_THE_CAR_YEAR, model.getOnTheCarYear());
        setString(DISPLAY_PRICE, model.getDisplayPrice());
        setString(NEW_CAR_PRICE, model.getNewCarPrice());
        setString(EVA_PRICE, model.getEvaPrice());
        setString(VENDOR_NAME, model.getVendorName());
        setString(VENDOR_ADDRESS, model.getVendorAddress());
        setString(MAP_INFO, model.getMapInfo());
        setString(LINK_MAN, model.getLinkMan());
        setString(LT_DAYS, model.getLtDays());
        setString(IMGS_PATH, model.getImgsPath());
        setString(BRAND_NAME, model.getBrandName());
        setString(CAR_SOURCE, model.getCarSource());
        setString(IS_AUTHENTICATED, model.getIsAuthenticated());
        setString(EXAMINE_EXPIRE_DATE, model.getExamineExpireDate());
        setString(INSURANCE_EXPIRE_DATE, model.getInsuranceExpireDate());
        setString(CAR_SOURCE_STATUS, model.getCarSourceStatus());
        setString(STATE_DESCRIPTION, model.getStateDescription());
        setString(BUY_CAR_DATE, model.getBuyCarDate());
        setString(CHECK_TIME, model.getCheckTime());
        setString(LINK_TEL, model.getLinkTel());
        setString(CREATE_TIME, model.getCreateTime());
        setString(STATUS_MODIFY_TIME, model.getStatusModifyTime());
        setString(USER_TYPE, model.getUserType());
        setString(MAIN_BRAND_NAME, model.getMainBrandName());
        setString(EXHAUST, model.getExhaust());
        setString(CAR_END_TIME, model.getCarEndTime());
        setString(CAR_SOURCE1L, model.getCarSource1l());
        setString(CAR_SOURCE2L, model.getCarSource2l());
        setString(COMPLETE_RATE, model.getCompleteRate());
        setString(LINK_TEL_TYPE, model.getLinkTelType());
        setString(VENDOR_TYPE, model.getVendorType());
        setString(VIDEO_UNIQUE, model.getVideoUnique());
        setString(NEW_CAR_PIC, model.getNewCarPic());

        // This column keeps the model getter's own spelling, getIsIncTransferPirce, which must be
        // matched when referring to it.
        setString(PIC_2G_URL, model.getPic2GUrl());
        setString(ISINCTRANSFERPIRCE, model.getIsIncTransferPirce());

        setString(SPNAME, model.getSpName());
        setString(IDENTIFICATION, model.getIdentification());
        setString(BIGIMAGESURL, model.getBigImagesUrl());
        // These are set with setInt to match their placement in COLUMNS_INT.
        setInt(FALSEINFOMATIONCOUNT, model.getFalseInfomationCount());
        setInt(ISDEALERAUTHORIZED, model.getIsDealerAuthorized());

        setString(MARKETTIME, model.getMarketTime());
        setString(PRODUCESTATUS, model.getProduceStatus());
        setString(MOBILEAREA, model.getMobilearea());
        setString(ENVIRSTANDARD, model.getEnvirstandard());

        setString(GET_REFERPRICE, model.getGetReferPrice());
    }

    /**
     * Rebuilds an item from a query result with the same four sets. This lets values written by
     * the model constructor be read back with matching types.
     */
    public CarDetailItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Built lazily from KssProvider's base URI. For a base URI B, the result is
     * B/db_ucar_car_detail. The check is not synchronized, so two first calls may each build an
     * equal Uri.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    /**
     * This and the following overrides only delegate, adding a lock on this instance. Setters and
     * getters on the same item therefore do not interleave across threads.
     */
    @Override
    protected synchronized void setString(String column, String value) {
        super.setString(column, value);
    }

    @Override
    public synchronized String getString(String column) {
        return super.getString(column);
    }

    @Override
    protected synchronized void setLong(String column, long value) {
        super.setLong(column, value);
    }

    /**
     * Delegates without the instance lock that the other accessors take. No column is registered
     * as long.
     */
    @Override
    public long getLong(String column) {
        return super.getLong(column);
    }

    /**
     * Same as setString, but synchronized for int columns.
     */
    @Override
    protected synchronized void setInt(String column, int value) {
        super.setInt(column, value);

    }

    @Override
    public synchronized int getInt(String column) {
        return super.getInt(column);
    }

    /**
     * Public, unlike the other setters, so callers outside the package can change a flag on an
     * existing item, for example before commitChange.
     */
    @Override
    public synchronized void setBoolean(String column, Boolean status) {
        super.setBoolean(column, status);
    }

    /**
     * Holding the instance lock here means a commit cannot run in the middle of another thread's
     * setter or getter call on this item. The write itself is done by the base class.
     */
    @Override
    public synchronized void commitChange(ContentResolver aResolver) {
        super.commitChange(aResolver);
    }

    /**
     * Hook through which the base class gets this item's URI. It returns the shared cached table
     * URI rather than a row-specific one.
     */
    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * Schema callbacks in DatabaseHelper's builder form: create, drop, upgrade and table name, all
     * keyed to TABLE_NAME.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {
        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Only the column list is built here, each entry ending in ", " except the last;
            // SQLUtility.createTable receives it along with the table name. Column order here does
            // not have to follow the static block. The types are: _id as an autoincrement key,
            // ints as INTEGER, flags as BOOLEAN and strings as TEXT.
            String details = new StringBuilder().append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append(UCARID)
                    .append(" INTEGER NOT NULL, ").append(USER_ID).append(" INTEGER NOT NULL, ").append(PROVINCE_ID).append(" INTEGER, ")
                    .append(CAR_TYPE_ID).append(" INTEGER, ").append(LICENSE_LOCATION_CITY_ID).append(" INTEGER, ").append(UCAR_LOCATION_CITY_ID)
                    .append(" INTEGERL, ").append(UCAR_STATUS).append(" INTEGER, ").append(PICTURE_COUNT).append(" INTEGER, ").append(MAIN_BRAND_ID)
                    .append(" INTEGER, ").append(BRAND_ID).append(" INTEGER, ").append(CAR_ID).append(" INTEGER, ").append(VIDEO_ID)
                    .append(" INTEGER, ").append(SEX).append(" INTEGER, ").append(CAR_TABLE_TYPE).append(" INTEGER, ").append(ISPRIVILEGECAR)
                    .append(" BOOLEAN, ").append(ISFAVOURITE).append(" BOOLEAN, ").append(IS_SALE_WITH_LICENSE).append(" BOOLEAN, ")
                    .append(ISAPPRAISED).append(" BOOLEAN, ").append(ISVIDEOCAR).append(" BOOLEAN, ").append(MAINTAIN_RECORD).append(" TEXT, ")
                    .append(IMAGE_SRC).append(" TEXT, ")
                    .append(MARKETTIME).append(" TEXT, ")
                    .append(PRODUCESTATUS).append(" TEXT, ")
                    .append(UCAR_SERIAL_NUMBER).append(" TEXT, ")
                    .append(COLOR).append(" TEXT, ")
                    .append(PROVINCE_NAME).append(" TEXT, ")
                    .append(CITY_NAME).append(" TEXT, ")
                    .append(DRIVING_MILEAGE).append(" TEXT, ")
                    .append(CAR_TYPE).append(" TEXT, ")
                    .append(CAR_SETTING).append(" TEXT, ")
                    .append(GEAR_BOX_TYPE).append(" TEXT, ")
                    .append(EXHAUST_VALUE).append(" TEXT, ")
                    .append(CAR_NAME).append(" TEXT, ")
                    .append(CAR_PUBLISH_TIME).append(" TEXT, ")
                    .append(ON_THE_CAR_YEAR).append(" TEXT, ")
                    .append(DISPLAY_PRICE).append(" TEXT, ")
                    .append(NEW_CAR_PRICE).append(" TEXT, ")
                    .append(EVA_PRICE).append(" TEXT, ")
                    .append(VENDOR_NAME).append(" TEXT, ")
                    .append(VENDOR_ADDRESS).append(" TEXT, ")
                    .append(MAP_INFO).append(" TEXT, ")
                    .append(LINK_MAN).append(" TEXT, ")
                    .append(LT_DAYS).append(" TEXT, ")
                    .append(IMGS_PATH).append(" TEXT, ")
                    .append(BRAND_NAME).append(" TEXT, ")
                    .append(CAR_SOURCE).append(" TEXT, ")
                    .append(IS_AUTHENTICATED).append(" TEXT, ")
                    .append(EXAMINE_EXPIRE_DATE).append(" TEXT, ")
                    .append(INSURANCE_EXPIRE_DATE).append(" TEXT, ")
                    .append(CAR_SOURCE_STATUS).append(" TEXT, ")
                    .append(BUY_CAR_DATE).append(" TEXT, ")
                    .append(CHECK_TIME).append(" TEXT, ")
                    .append(LINK_TEL).append(" TEXT, ")
                    .append(CREATE_TIME).append(" TEXT, ")
                    .append(STATUS_MODIFY_TIME).append(" TEXT, ")
                    .append(USER_TYPE).append(" TEXT, ")
                    .append(MAIN_BRAND_NAME).append(" TEXT, ")
                    .append(EXHAUST).append(" TEXT, ")
                    .append(CAR_END_TIME).append(" TEXT, ")
                    .append(CAR_SOURCE1L).append(" TEXT, ")
                    .append(CAR_SOURCE2L).append(" TEXT, ")
                    .append(COMPLETE_RATE).append(" TEXT, ")
                    .append(LINK_TEL_TYPE).append(" TEXT, ")
                    .append(VENDOR_TYPE).append(" TEXT, ").append(VIDEO_UNIQUE).append(" TEXT, ")
                    .append(NEW_CAR_PIC).append(" TEXT, ")

                    .append(PIC_2G_URL).append(" TEXT, ").append(STATE_DESCRIPTION).append(" TEXT, ").append(ISINCTRANSFERPIRCE).append(" TEXT, ")
                    .append(ENVIRSTANDARD).append(" TEXT, ")
                    .append(MOBILEAREA).append(" TEXT, ")
                    .append(GET_REFERPRICE).append(" TEXT, ")
                    .append(SPNAME).append(" TEXT, ").append(IDENTIFICATION).append(" TEXT, ").append(BIGIMAGESURL).append(" TEXT, ")
                    .append(FALSEINFOMATIONCOUNT).append(" INTEGER, ").append(ISDEALERAUTHORIZED).append(" INTEGER ").toString();

            // The context parameter is not used in this body, so callers such as updateTable can
            // pass any context.
            SQLUtility.createTable(db, TABLE_NAME, details);
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS makes the drop a no-op when the table is absent, so upgrade paths can call
            // it unconditionally.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only oldVersion decides the path; newVersion is ignored. From version 2 the table is
            // left as is. From 1, or any other value such as 3, it is dropped and recreated empty,
            // which discards all stored car detail rows. The method always returns true.
            switch (oldVersion) {
            case 1:
                dropTable(db);
                // updateTable has no Context parameter, so the application singleton is passed to
                // createTable instead.
                createTable(CyderixApplication.getInstance(), db);
                break;
            case 2:
                // table is kept unchanged
                break;
            // Same drop-and-recreate path as case 1, covering every version without its own case.
            default:
                dropTable(db);
                createTable(CyderixApplication.getInstance(), db);
            }
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
