/*
 * Maps one dealer row to an AbsData record filled from a network VendorModel, and declares the
 * dealer table's schema and upgrade path. Static sets classify each column by value type. The
 * VendorModel constructor copies the vendor's fields plus a caller-supplied action type, while the
 * Cursor constructor rebuilds an item from a stored row. Most accessors are wrapped in instance
 * locking, and getBaseUri directs AbsData at this table's Uri below the provider. BUILDER creates
 * the table and, on any version change, discards and recreates it.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.VendorModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class DealerItem extends AbsData {
    public static final String TABLE_NAME = "db_ucar_dealer";
    public static final String ADDRESS = "address";
    public static final String CODE = "code";
    public static final String FULL_NAME = "full_name";
    public static final String GOOGLE_MAP_LAT = "google_map_lat";
    public static final String GOOGLE_MAP_LNG = "google_map_lng";
    /**
     * Written through setBoolean and declared BOOL in createTable, a type name that SQLite gives
     * NUMERIC affinity.
     */
    public static final String ISFAVOURITE = "is_favourite";
    public static final String LINK_MAN = "link_man";
    public static final String LINK_TELL = "link_tell";
    public static final String SHORTNAME = "short_name";
    public static final String MAIN_BRAND_NAME = "main_brand_name";
    public static final String PUBLISH_TOTAL_COUNT = "publish_total_count";
    public static final String SOLD_COUNT = "sold_count";
    public static final String TVA_ID = "tva_id";
    public static final String ACTION_TYPE = "action_type";
    public static final String TYPE = "type";

    /**
     * Values meant for the action_type column; the constructor stores whatever int it receives
     * without checking it against these two.
     */
    public static final int ACTION_TYPE_CHANGE_CAR = 1;
    public static final int ACTION_TYPE_CAR_DETAIL = 2;
    public static final String CONTENT_NAME = "db_ucar_dealer";
    /**
     * Each column name is listed in the set for its value type; every name here must also be
     * created in createTable, or the record and the table fall out of step.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    static {
        COLUMNS_BOOL.add(ISFAVOURITE);
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_INT.add(TVA_ID);
        COLUMNS_INT.add(PUBLISH_TOTAL_COUNT);
        COLUMNS_INT.add(SOLD_COUNT);
        COLUMNS_INT.add(ACTION_TYPE);

        COLUMNS_STR.add(MAIN_BRAND_NAME);
        COLUMNS_STR.add(TYPE);
        COLUMNS_STR.add(FULL_NAME);
        COLUMNS_STR.add(ADDRESS);
        COLUMNS_STR.add(CODE);
        COLUMNS_STR.add(SHORTNAME);
        COLUMNS_STR.add(LINK_MAN);
        COLUMNS_STR.add(LINK_TELL);
        COLUMNS_STR.add(GOOGLE_MAP_LAT);
        COLUMNS_STR.add(GOOGLE_MAP_LNG);
    }

    private static Uri sContentUri = null;

    /**
     * Built lazily from KssProvider's Uri plus CONTENT_NAME and cached in sContentUri for every
     * later call.
     */
    public static Uri getContentUri() {
        if (null == sContentUri) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    /**
     * Copies the vendor's fields one by one, so d must not be null because its getters are called
     * at once. Latitude and longitude go in as strings, matching their TEXT columns.
     */
    public DealerItem(Context c, VendorModel d, int actionType) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setBoolean(ISFAVOURITE, d.isFavourite());
        setString(MAIN_BRAND_NAME, d.getMastBrand());
        setString(TYPE, d.getVendorType());
        setString(FULL_NAME, d.getVendorFullName());
        setString(ADDRESS, d.getVendorSaleAddr());
        setString(CODE, d.getVendorCode());
        setString(SHORTNAME, d.getVendorShortName());
        setString(LINK_MAN, d.getLinkMan());
        setString(LINK_TELL, d.getVendorTel());
        setString(GOOGLE_MAP_LAT, d.getGoogleMapLat());
        setString(GOOGLE_MAP_LNG, d.getGoogleMapLng());
        // The vendor id, the publish and sold counts, and the action type go to int columns,
        // matching their INTEGER declarations.
        setInt(TVA_ID, d.getVendorId());
        setInt(PUBLISH_TOTAL_COUNT, d.getPublishCount());
        setInt(SOLD_COUNT, d.getSoldCount());
        setInt(ACTION_TYPE,actionType);
    }

    //establish a existed item
    public DealerItem(Cursor cur) {
        super(cur, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Each synchronized override locks this item around the AbsData call, so a set and a get on
     * the same item do not interleave.
     */
    @Override
    protected synchronized void setString(String columnName, String value) {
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
    protected synchronized void setInt(String columnName, int value) {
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

    @Override
    public synchronized void commitChange(ContentResolver resolver) {
        super.commitChange(resolver);
    }

    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context ctx, SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder();
            // No column here carries NOT NULL, so SQLite accepts a dealer row with any of these
            // fields absent.
            sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sql.append(TVA_ID).append(" INTEGER , ");
            sql.append(PUBLISH_TOTAL_COUNT).append(" INTEGER , ");
            sql.append(SOLD_COUNT).append(" INTEGER , ");
            sql.append(ACTION_TYPE).append(" INTEGER , ");
            sql.append(ISFAVOURITE).append(" BOOL , ");
            sql.append(MAIN_BRAND_NAME).append(" TEXT , ");
            sql.append(TYPE).append(" TEXT , ");
            sql.append(FULL_NAME).append(" TEXT , ");
            sql.append(ADDRESS).append(" TEXT , ");
            sql.append(CODE).append(" TEXT , ");
            sql.append(SHORTNAME).append(" TEXT , ");
            sql.append(LINK_MAN).append(" TEXT , ");
            sql.append(LINK_TELL).append(" TEXT , ");
            sql.append(GOOGLE_MAP_LAT).append(" TEXT , ");
            // The last definition has no trailing comma; a column added after it needs the comma
            // moved, or SQLite rejects the CREATE statement.
            sql.append(GOOGLE_MAP_LNG).append(" TEXT ");


            SQLUtility.createTable(db, TABLE_NAME, sql.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int from, int to) {
            // Ignores from and to: every upgrade drops the table, which loses all stored dealer
            // rows, and then recreates it empty. The application singleton supplies the Context
            // because updateTable receives none.
            dropTable(db);
            createTable(CyderixApplication.getInstance(),db);
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
