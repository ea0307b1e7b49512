/*
 * Holds one car-model row of the db_car_type table. Four static sets sort the column names by Java
 * type, and both constructors pass them to the AbsData superclass. BUILDER gives DatabaseHelper
 * the steps to create, drop and rebuild the table. An item is filled either from a network
 * CarTypeModel or from a Cursor row, and getBaseUri gives the superclass this table's URI under
 * KssProvider. The overrides only wrap the inherited accessors and commitChange, most of them in
 * the instance lock.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.CarTypeModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class CarTypeItem extends AbsData
{

    /** 车型ID */
    public static final String CAR_TYPE_ID = "car_type_id";
    /** 车系ID */
    public static final String CAR_SERIALS_ID = "car_serials_id";
    /** car_type_name */
    public static final String CAR_TYPE_NAME = "car_type_name";
    /** 是否在售 */
    public static final String ISSTATE = "is_state";
    /** 年款 */
    public static final String YEARTYPE = "year_type";
    /**  首字母 */
    public static final String FIRST_LETTER = "first_letter";
    /**  指导价 */
    public static final String CAR_REFERPRICE = "car_refer_price";
    /**  在售状态 */
    public static final String CAR_SALE_STATE = "car_sale_state";
    /** 更新日期*/
    public static final String UPDATE_TIME = "update_time";
    /** 经销商报价*/
    public static final String DEALERPRICE = "dealerprice";
    /**请求时间*/
    public static final String REQUEST_TIME = "request_time";

    /** 在售 */
    public static final String SERIAL_STATE_ONSALE = "在销";
    /** 停销*/
    public static final String SERIAL_STATE_SALESTOP = "停销";
    

    /**
     * Column names grouped by value type. The group a name sits in matches the SQL type it gets in
     * createTable: int and long names are INTEGER columns, string names are TEXT columns.
     * COLUMNS_BOOL stays empty, so this table has no boolean column.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    static
    {
        COLUMNS_INT.add(CAR_TYPE_ID);
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_INT.add(ISSTATE);
        COLUMNS_INT.add(CAR_SERIALS_ID);

        // REQUEST_TIME is the only long column; createTable still declares it INTEGER, because
        // SQLite INTEGER holds 64-bit values.
        COLUMNS_LONG.add(REQUEST_TIME);

        COLUMNS_STR.add(CAR_TYPE_NAME);
        COLUMNS_STR.add(YEARTYPE);
        COLUMNS_STR.add(UPDATE_TIME);
        COLUMNS_STR.add(FIRST_LETTER);
        COLUMNS_STR.add(CAR_REFERPRICE);
        COLUMNS_STR.add(CAR_SALE_STATE);
        COLUMNS_STR.add(DEALERPRICE);
    }

    /**
     * The table name and the content name are the same string, and getContentUri appends the table
     * name to the provider URI as its path segment.
     */
    public static final String TABLE_NAME = "db_car_type";
    public static final String CONTENT_NAME = "db_car_type";
    private static Uri sContentUri = null;
    /**
     * Schema hooks for this table. createTable lists each column once, with the SQL type of its
     * column set, so a new column has to be added both there and to the right set.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder()
    {

        @Override
        public void createTable(Context context, SQLiteDatabase db)
        {
            StringBuilder stb = new StringBuilder();
            // SQLite generates _ID on insert; the model constructor never sets it.
            stb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            stb.append(CAR_TYPE_ID).append(" INTEGER, ");
            stb.append(CAR_SERIALS_ID).append(" INTEGER, ");
            stb.append(REQUEST_TIME).append(" INTEGER, ");
            stb.append(CAR_TYPE_NAME).append(" TEXT, ");
            stb.append(YEARTYPE).append(" TEXT, ");
            stb.append(UPDATE_TIME).append(" TEXT, ");
            stb.append(CAR_REFERPRICE).append(" TEXT, ");
            stb.append(CAR_SALE_STATE).append(" TEXT, ");
            stb.append(DEALERPRICE).append(" TEXT, ");
            stb.append(ISSTATE).append(" INTEGER, ");
            // The last definition has no trailing comma because the built string is the whole
            // column list. Keep the comma rule in mind when appending a column after this one.
            stb.append(FIRST_LETTER).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, stb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Both version numbers are ignored. Every upgrade drops the table and recreates it empty,
        // so rows stored before the upgrade are gone. It returns true in every case.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            dropTable(db);
            // updateTable receives no Context, so the application singleton supplies the one that
            // createTable takes.
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

        @Override
        public String getTableName()
        {
            return TABLE_NAME;
        }

    };

    /**
     * Copies each model field into its column through the synchronized typed setters. TYPE and
     * SERIALS ids and ISSTATE go in as ints, REQUEST_TIME as a long, and the rest as strings.
     */
    public CarTypeItem(Context context, CarTypeModel model)
    {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(CAR_TYPE_ID, model.getCarTypeId());
        setInt(CAR_SERIALS_ID, model.getCarSerialsId());
        setLong(REQUEST_TIME, model.getRequestTime());
        setString(DEALERPRICE, model.getDealerPrice());
        setString(CAR_TYPE_NAME, model.getCarTypeName());
        setString(YEARTYPE, model.getYearType());
        setString(UPDATE_TIME, model.getUpdateTime());
        setString(FIRST_LETTER, model.getFirstLetter());
        setString(CAR_REFERPRICE, model.getCarReferPrice());
        setString(CAR_SALE_STATE, model.getCarSalestate());
        setString(DEALERPRICE, model.getDealerPrice());
        setInt(ISSTATE, model.getIsState());
    }

    /**
     * Passes the cursor's current row to the superclass, together with the same column sets the
     * model constructor uses.
     */
    public CarTypeItem(Cursor data)
    {
        super(data, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Built on the first call by appending TABLE_NAME to KssProvider's base URI, giving
     * <base>/db_car_type. Later calls return the cached Uri.
     */
    public static Uri getContentUri()
    {
        if(sContentUri == null)
        {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * These overrides keep the superclass behaviour. They add only the item's monitor, so the
     * synchronized setters and getters do not interleave on one item.
     */
    @Override
    protected synchronized void setString(String column, String data)
    {
        super.setString(column, data);
    }

    @Override
    public synchronized String getString(String column)
    {
        return super.getString(column);
    }

    @Override
    protected synchronized void setLong(String column, long data)
    {
        super.setLong(column, data);
    }

    @Override
    public long getLong(String column)
    {
        return super.getLong(column);
    }

    @Override
    protected synchronized void setInt(String column, int data)
    {
        super.setInt(column, data);
    }

    @Override
    public synchronized int getInt(String column)
    {
        return super.getInt(column);
    }

    @Override
    public synchronized void setBoolean(String column, Boolean data)
    {
        super.setBoolean(column, data);
    }
    @Override
    public synchronized void commitChange(ContentResolver resolver)
    {
        super.commitChange(resolver);
    }

    /**
     * Supplies this table's content URI to the superclass.
     */
    @Override
    protected Uri getBaseUri()
    {
        return getContentUri();
    }
}
