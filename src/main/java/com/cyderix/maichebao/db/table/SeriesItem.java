/*
 * Maps one car series record from the network model to a row of the db_ucar_series table, reached
 * through the content provider under a URI made from the table name. The two model constructors
 * copy the same fields and differ only in where TABLE_TYPE comes from. The Cursor constructor
 * rebuilds an item from a stored row. The static BUILDER holds the table's SQL and drops and
 * recreates the table on any database version change, so stored rows do not survive an upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.SeriesModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class SeriesItem extends  AbsData{
    public static final String TABLE_NAME = "db_ucar_series";
    public static final String CONTENT_NAME = TABLE_NAME;


    public static final String CAR_SERIALS_ID = "car_serials_id";
    public static final String CAR_SERIALS_NAME = "car_serials_name";
    public static final String CAR_BRAND_ID = "car_brand_id";
    public static final String BRAND_NAME = "brand_name";
    public static final String REQUEST_TIME = "request_time";
    public static final String SERIAL_IMGURL = "serialimgurl";
    public static final String FIRST_LETTER = "first_letter";

    public static final String UPDATE_TIME  = "update_time";
    public static final String ISHAVEREPLACE  = "ishavereplace";

    /**
     * 车系状态
     */
    public static final String SERIAL_STATE= "serial_state";
    /**
     * 车系在售状态
     */
    public static final String SERIAL_STATE_ONSALE= "在销";
    /**
     * 车系停售状态
     */
    public static final String SERIAL_STATE_SALESTOP= "停销";
    /**
     * Lets rows for different lists share one table. The two-argument constructor always writes
     * TABLE_TYPE_DEFULT (0), and callers pass other values such as TABLE_TYPE_FOR_NEW_CAR (2) to
     * the three-argument one.
     */
    public static final String TABLE_TYPE= "table_type";
    public static final int TABLE_TYPE_DEFULT = 0;
    public static final int TABLE_TYPE_FOR_NEW_CAR = 2;

    /**
     * Each column sits in exactly one set by its stored Java type: REQUEST_TIME is the only long
     * and ISHAVEREPLACE the only boolean. Keep these sets in step with createTable when adding a
     * column.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

   static {
       COLUMNS_INT.add(_ID);
       COLUMNS_INT.add(CAR_SERIALS_ID);
       COLUMNS_INT.add(CAR_BRAND_ID);
       COLUMNS_INT.add(TABLE_TYPE);
       COLUMNS_LONG.add(REQUEST_TIME);
       COLUMNS_STR.add(CAR_SERIALS_NAME);
       COLUMNS_STR.add(BRAND_NAME);
       COLUMNS_STR.add(UPDATE_TIME);
       COLUMNS_STR.add(FIRST_LETTER);
       COLUMNS_STR.add(SERIAL_IMGURL);
       COLUMNS_STR.add(SERIAL_STATE);
      COLUMNS_BOOL.add(ISHAVEREPLACE);
    }




    /**
     * The serial state is copied as the model's text, with no check against SERIAL_STATE_ONSALE or
     * SERIAL_STATE_SALESTOP. The row's table_type is always 0.
     */
    public SeriesItem(Context context,SeriesModel seriesModel) {
        super(true,COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(CAR_BRAND_ID, seriesModel.getBrandId());
        setInt(CAR_SERIALS_ID,seriesModel.getCarSerialsId());
        setBoolean(ISHAVEREPLACE,seriesModel.isHaveReplace());
        setLong(REQUEST_TIME, seriesModel.getRequestTime());
        setString(CAR_SERIALS_NAME,seriesModel.getCarSerialsName());
        setString(BRAND_NAME,seriesModel.getBrandName());
        setString(UPDATE_TIME,seriesModel.getUpdateTime());
        setString(FIRST_LETTER, seriesModel.getFirstLetter());
        setString(SERIAL_IMGURL, seriesModel.getUrlImg());
        setString(SERIAL_STATE,seriesModel.getSerialState());
        setInt(TABLE_TYPE,TABLE_TYPE_DEFULT);
    }
    /**
     * Copies the same fields as the two-argument constructor, except that table_type comes from
     * the caller and is stored without a check.
     */
    public SeriesItem(Context context,SeriesModel seriesModel, int table_type) {
        super(true,COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(CAR_BRAND_ID, seriesModel.getBrandId());
        setInt(CAR_SERIALS_ID,seriesModel.getCarSerialsId());
        setInt(TABLE_TYPE, table_type);
        setBoolean(ISHAVEREPLACE,seriesModel.isHaveReplace());
        setLong(REQUEST_TIME, seriesModel.getRequestTime());
        setString(CAR_SERIALS_NAME,seriesModel.getCarSerialsName());
        setString(BRAND_NAME,seriesModel.getBrandName());
        setString(UPDATE_TIME,seriesModel.getUpdateTime());
        setString(FIRST_LETTER, seriesModel.getFirstLetter());
        setString(SERIAL_IMGURL, seriesModel.getUrlImg());
        setString(SERIAL_STATE,seriesModel.getSerialState());
    }

    /**
     * Hands the cursor to the base class together with the same column sets the model constructors
     * use.
     */
    public SeriesItem(Cursor c) {
        super(c , true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }




    private static Uri sContentUri = null;

    /**
     * Built on the first call by appending the table name to the provider's base URI, then cached
     * in sContentUri for later calls.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(
                    KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * These overrides only wrap the inherited call in a lock on this item, so constructor setters
     * and reads or commitChange on the same object from other threads don't interleave.
     */
    @Override
    protected synchronized void setString(String key, String value) {
        super.setString(key, value);
    }

    @Override
    public synchronized String getString(String key) {
        return super.getString(key);
    }

    @Override
    protected synchronized void setLong(String key, long value) {
        super.setLong(key, value);
    }

    @Override
    public long getLong(String key) {
        return super.getLong(key);
    }

    @Override
    protected synchronized void setInt(String key, int value) {
        super.setInt(key, value);
    }

    @Override
    public synchronized int getInt(String key) {
        return super.getInt(key);
    }
    @Override
    public synchronized void setBoolean(String key, Boolean value) {
        super.setBoolean(key, value);
    }
    @Override
    public synchronized void commitChange(ContentResolver cr) {
        super.commitChange(cr);
    }

    /**
     * Gives the base class this table's provider URI, the same cached value that getContentUri
     * returns.
     */
    @Override
    protected Uri getBaseUri() {
        return getContentUri();
    }

    /**
     * 创建表的Builder
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            StringBuilder str = new StringBuilder();
            str.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            str.append(CAR_SERIALS_ID).append(" INTEGER, ");
            str.append(CAR_BRAND_ID).append(" INTEGER, ");
            // REQUEST_TIME is a Java long, and a SQLite INTEGER holds 64-bit values, so no other
            // column type is needed. ISHAVEREPLACE's BOOLEAN gets numeric affinity in SQLite, so
            // the flag is stored as a number.
            str.append(REQUEST_TIME).append(" INTEGER, ");
            str.append(TABLE_TYPE).append(" INTEGER, ");
            str.append(ISHAVEREPLACE).append(" BOOLEAN, ");


            str.append(CAR_SERIALS_NAME).append(" TEXT, ");
            str.append(BRAND_NAME).append(" TEXT, ");
            str.append(UPDATE_TIME).append(" TEXT, ");
            str.append(SERIAL_IMGURL).append(" TEXT, ");
            str.append(SERIAL_STATE).append(" TEXT, ");
            // The last column has no trailing comma because the list goes to
            // SQLUtility.createTable as one column definition body.
            str.append(FIRST_LETTER).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, str.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops and then recreates the table, so every stored series row is lost on any
            // version change, whatever oldVersion and newVersion are, and the table picks up the
            // current column list.
            dropTable(db);
            // updateTable is given no Context, so the application instance is passed to
            // createTable instead.
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
