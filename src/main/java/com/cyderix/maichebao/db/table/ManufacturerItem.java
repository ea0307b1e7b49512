/*
 * Maps one car-manufacturer record between a network model and a row of the db_ucar_manufacturer
 * table behind KssProvider. The string constants name the columns. The four static sets group
 * those columns by the Java type they are set with, and both constructors hand the sets to
 * AbsData; the long and boolean sets stay empty in this table. One constructor copies fields from
 * a ChangeCarManufacturerModel, and the other rebuilds an item from a Cursor. BUILDER gives
 * DatabaseHelper the SQL to create and drop the table, with declared types that follow the sets:
 * INTEGER for the ids and TEXT for everything else.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class ManufacturerItem extends AbsData {

    /**
     * Also serves as CONTENT_NAME and as the path segment getContentUri appends to the provider
     * URI, so renaming it changes both the SQL table and the content URI.
     */
    public static final String TABLE_NAME = "db_ucar_manufacturer";
    public static final String CONTENT_NAME = TABLE_NAME;

    public static final String VENDOR_ID = "vendor_id";                              //品牌Id
    public static final String CAR_SERIALS_ID = "car_serials_id";                    //车系Id
    public static final String NEW_CAR_TYPE_ID = "new_car_type_id";

    public static final String CAR_SERIALS_NAME = "car_serials_name";
    public static final String SERIALSPICURL = "serialspicurl";
    public static final String NEW_CAR_NAME = "new_car_name";
    public static final String NEW_CAR_COLOR = "new_car_color";
    public static final String NEW_CAR_TYPE_NAME = "new_car_type_name";
    public static final String VENDOR_NAME = "vendor_name";                          //品牌
    public static final String SAME_BRAND_PRIVILEGE = "same_brand_privilege";         //同级置换优惠
    public static final String DIFF_BRANDP_RIVILEGE = "diff_brand_privilege";         //跨级置换优惠
    /**
     * The two price columns hold strings, not numbers: they are in COLUMNS_STR, declared TEXT and
     * filled with setString, so they are stored exactly as the exchange model returns them.
     */
    public static final String MAXP_RICE = "max_price";
    public static final String MIN_PRICE = "min_price";

    /**
     * A column's set, the setter the constructor uses for it and its SQL type in createTable line
     * up, so keep all three in step when adding a column; _ID comes from AbsData and is grouped as
     * an int.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<>();
    private static final Set<String> COLUMNS_STR = new HashSet<>();
    private static final Set<String> COLUMNS_LONG = new HashSet<>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<>();

    static {
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(VENDOR_ID);
        COLUMNS_INT.add(CAR_SERIALS_ID);
        COLUMNS_INT.add(NEW_CAR_TYPE_ID);

        COLUMNS_STR.add(CAR_SERIALS_NAME);
        COLUMNS_STR.add(SERIALSPICURL);
        COLUMNS_STR.add(NEW_CAR_NAME);
        COLUMNS_STR.add(NEW_CAR_COLOR);
        COLUMNS_STR.add(NEW_CAR_TYPE_NAME);
        COLUMNS_STR.add(VENDOR_NAME);

        COLUMNS_STR.add(SAME_BRAND_PRIVILEGE);
        COLUMNS_STR.add(DIFF_BRANDP_RIVILEGE);
        COLUMNS_STR.add(MAXP_RICE);
        COLUMNS_STR.add(MIN_PRICE);
    }

    /**
     * Stays null until the first getContentUri call, then holds the built Uri.
     */
    private static Uri sContentUri = null;

    /**
     * Builds the Uri lazily by appending TABLE_NAME to the provider's base URI, giving the base
     * followed by /db_ucar_manufacturer, then returns the same Uri object on every later call.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * Copies the model's three ids as ints and its picture URL, series name, car name, colour,
     * type name and vendor name as strings.
     */
    public ManufacturerItem(Context context, ChangeCarManufacturerModel changeCarManufacture) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(VENDOR_ID, changeCarManufacture.getVendorId());
        setInt(CAR_SERIALS_ID, changeCarManufacture.getCarSerialId());
        setInt(NEW_CAR_TYPE_ID, changeCarManufacture.getNewCarTypeId());

        setString(SERIALSPICURL, changeCarManufacture.getSerialsPicUrl());
        setString(CAR_SERIALS_NAME, changeCarManufacture.getCarSerialsName());
        setString(NEW_CAR_NAME, changeCarManufacture.getNewCarName());

        setString(NEW_CAR_COLOR, changeCarManufacture.getNewCarColor());
        setString(NEW_CAR_TYPE_NAME, changeCarManufacture.getNewCarTypeName());
        setString(VENDOR_NAME, changeCarManufacture.getVendorName());
        // The exchange model is optional: when it is null, the two privilege columns and the two
        // price columns are not set on this item at all, rather than being set to null.
        if (changeCarManufacture.getmExchangeModel() != null) {
            setString(SAME_BRAND_PRIVILEGE, changeCarManufacture.getmExchangeModel().getSameBrandPrivilege());
            setString(DIFF_BRANDP_RIVILEGE, changeCarManufacture.getmExchangeModel().getDiffBrandPrivilege());
            setString(MAXP_RICE, changeCarManufacture.getmExchangeModel().getMaxPrice());
            setString(MIN_PRICE, changeCarManufacture.getmExchangeModel().getMinPrice());
        }
    }

    /**
     * Rebuilds an item from a query result, passing AbsData the same flag and column sets as the
     * model constructor.
     */
    public ManufacturerItem(Cursor c) {
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }


    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * The synchronized overrides only wrap the AbsData call in the instance lock, so these
     * accessors and commitChange on one item never run at the same time on different threads;
     * setString and setInt stay protected in this class.
     */
    @Override
    protected synchronized void setString(String name, String value) {
        super.setString(name, value);
    }

    @Override
    public synchronized String getString(String name) {
        return super.getString(name);
    }


    @Override
    protected synchronized void setLong(String name, long value) {
        super.setLong(name, value);
    }

    @Override
    public long getLong(String name) {
        return super.getLong(name);
    }

    @Override
    protected synchronized void setInt(String name, int value) {
        super.setInt(name, value);
    }

    @Override
    public synchronized int getInt(String name) {
        return super.getInt(name);
    }

    @Override
    public synchronized void setBoolean(String name, Boolean value) {
        super.setBoolean(name, value);
    }

    @Override
    public synchronized void commitChange(ContentResolver cr) {
        super.commitChange(cr);
    }

    /**
     * Schema hooks for DatabaseHelper: create, drop, upgrade and table name for this table.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Collects only the comma-separated column definitions, which SQLUtility.createTable
            // receives together with the table name.
            StringBuilder sb = new StringBuilder();

            // _ID is the AUTOINCREMENT primary key, so SQLite gives each inserted row that lacks
            // an _ID a new id.
            sb.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(VENDOR_ID).append(" INTEGER, ");
            sb.append(CAR_SERIALS_ID).append(" INTEGER, ");
            sb.append(NEW_CAR_TYPE_ID).append(" INTEGER, ");


            sb.append(CAR_SERIALS_NAME).append(" TEXT, ");
            sb.append(SERIALSPICURL).append(" TEXT, ");
            sb.append(NEW_CAR_NAME).append(" TEXT, ");
            sb.append(NEW_CAR_COLOR).append(" TEXT, ");
            sb.append(NEW_CAR_TYPE_NAME).append(" TEXT, ");
            sb.append(VENDOR_NAME).append(" TEXT, ");

            sb.append(SAME_BRAND_PRIVILEGE).append(" TEXT, ");
            sb.append(DIFF_BRANDP_RIVILEGE).append(" TEXT, ");
            sb.append(MAXP_RICE).append(" TEXT, ");
            // The last definition has no trailing comma, so a column appended after it needs a
            // comma added here.
            sb.append(MIN_PRICE).append(" TEXT ");

            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Leaves the table as it is for every oldVersion/newVersion pair and returns true, so
        // stored rows survive an upgrade.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
