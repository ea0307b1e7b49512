/*
 * Stores one car-change record as a row of db_ucar_change_car_item. The row holds the owner's
 * name, sex and phone, and the car's brand, series, model, colour, mileage, prices, registration
 * and residence cities, and insurance and inspection due dates. Both kinds of record share the
 * table, told apart by TABLE_TYPE, which is set from the constructor's type argument. Static sets
 * sort the columns by Java type for the AbsData superclass, and BUILDER gives DatabaseHelper the
 * create, drop and rebuild steps. Items come from a ChangeCarModel or from a Cursor row, and
 * getBaseUri points the superclass at this table's URI under KssProvider.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.ChangeCarModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class ChangeCarItem extends AbsData
{

    /** 车型ID */
    public static final String RECAR_ID = "recar_id";
    /** 居住城市ID */
    public static final String CITY_ID = "city_id";
    /** 用户姓名 */
    public static final String CAR_USER_NAME = "car_user_name";
    /** car_user_sex */
    public static final String CAR_USER_SEX = "car_user_sex";
    /** 保险到期时间 */
    public static final String CAR_INSUREDUE_TIME = "car_insuredue_time";
    /** 年检到期时间 */
    public static final String CAR_YEAR_DUE_TIME = "car_year_due_time";
    /** 待售车辆颜色  */
    public static final String RECAR_COLOR = "recar_color";
    /** 联系电话 */
    public static final String CAR_USER_PHONE = "car_user_phone";
    /** 待售车辆价格 */
    public static final String RECAR_PRICE = "recar_price";
    /** 上牌年份 */
    public static final String RECAR_BUY_YEAR = "recar_buy_year";
    /** recar_buy_month */
    public static final String RECAR_BUY_MONTH = "recar_buy_month";
    /** 车系ID */
    public static final String SERIALS_ID = "serials_id";
    /** 车辆用途  */
    public static final String CAR_USE = "car_use";
    /** 车辆名称 */
    public static final String CAR_NAME = "car_name";
    /** 车辆保养 */
    public static final String CAR_SCHEDULED_MAINTENANCE = "car_scheduled_maintenance";
    /** 品牌id */
    public static final String BRAND_ID = "brandId";
    /** 公里数 */
    public static final String CAR_MILEAGE = "miles";
    /** 品牌图片 */
    public static final String BRAND_PIC = "brand_pic";
    /** 车辆注册地城市ID */
    public static final String RECITY_ID = "recity_id";
    /** 车辆注册地城市名称 */
    public static final String RECITY_NAME = "recity_name";
    /** 居住城市名称 */
    public static final String CITY_NAME = "city_name";
    /** 车辆价格  */
    public static final String CAR_PRICE = "car_price";
    /** 品牌名称 */
    public static final String BRAND_NAME = "brand_name";
    /** 车系名称 */
    public static final String SERIALS_NAME = "serials_name";

    /**
     * Column that tells the kinds of record apart: rows of either kind live in the same table and
     * differ in this value.
     */
    public static final String TABLE_TYPE = "table_type";

    /**
     * The two values stored in TABLE_TYPE. The constructor writes whatever int it receives, so
     * nothing in this class limits the column to these two.
     */
    public static final int TABLE_TYPE_BUY_CAR_CHANGE = 1;
    public static final int TABLE_TYPE_CHANGE_CAR = 2;

    /**
     * Column names grouped by value type, and each matches its SQL type in createTable. Prices,
     * mileage, and the registration year and month are text columns, so they keep the model's
     * strings as given. CAR_USE and CAR_SCHEDULED_MAINTENANCE are ints. COLUMNS_LONG and
     * COLUMNS_BOOL stay empty, so the table has no long or boolean column.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    static
    {
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_INT.add(CITY_ID);
        COLUMNS_INT.add(RECAR_ID);
        COLUMNS_INT.add(RECITY_ID);
        COLUMNS_INT.add(TABLE_TYPE);
        COLUMNS_INT.add(CAR_USE);
        COLUMNS_INT.add(CAR_SCHEDULED_MAINTENANCE);
        // BRAND_ID's column name is "brandId", in camel case unlike the others, so queries must
        // use the constant's value rather than a guessed snake_case name.
        COLUMNS_INT.add(BRAND_ID);
        COLUMNS_INT.add(SERIALS_ID);

        COLUMNS_STR.add(CAR_NAME);
        COLUMNS_STR.add(CAR_USER_NAME);
        COLUMNS_STR.add(CAR_USER_SEX);
        COLUMNS_STR.add(CAR_USER_PHONE);
        COLUMNS_STR.add(RECAR_COLOR);
        COLUMNS_STR.add(RECAR_PRICE);
        COLUMNS_STR.add(RECAR_BUY_YEAR);
        // CAR_MILEAGE's column is named "miles" and is filled from the model's getDriveMil.
        COLUMNS_STR.add(CAR_MILEAGE);
        COLUMNS_STR.add(RECAR_BUY_MONTH);
        COLUMNS_STR.add(CITY_NAME);
        COLUMNS_STR.add(RECITY_NAME);
        COLUMNS_STR.add(CAR_PRICE);
        COLUMNS_STR.add(BRAND_NAME);
        COLUMNS_STR.add(SERIALS_NAME);
        COLUMNS_STR.add(BRAND_PIC);
        COLUMNS_STR.add(CAR_INSUREDUE_TIME);
        COLUMNS_STR.add(CAR_YEAR_DUE_TIME);
    }

    /**
     * The table name doubles as the path segment that getContentUri appends to the provider URI.
     */
    public static final String TABLE_NAME = "db_ucar_change_car_item";
    public static final String CONTENT_NAME = "db_ucar_change_car_item";
    private static Uri sContentUri = null;
    /**
     * Schema hooks for this table. A new column has to be added both to createTable, with the SQL
     * type of its set, and to that set.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder()
    {

        @Override
        public void createTable(Context context, SQLiteDatabase db)
        {
            StringBuilder stb = new StringBuilder();
            // SQLite generates _ID on insert; the model constructor never sets it.
            stb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            stb.append(CITY_ID).append(" INTEGER, ");
            stb.append(RECAR_ID).append(" INTEGER, ");
            stb.append(RECITY_ID).append(" INTEGER, ");
            stb.append(TABLE_TYPE).append(" INTEGER, ");
            stb.append(CAR_SCHEDULED_MAINTENANCE).append(" INTEGER, ");
            stb.append(CAR_USE).append(" INTEGER, ");
            stb.append(BRAND_ID).append(" INTEGER, ");
            stb.append(SERIALS_ID).append(" INTEGER, ");
            stb.append(CAR_PRICE).append(" TEXT, ");
            stb.append(RECITY_NAME).append(" TEXT, ");
            stb.append(CITY_NAME).append(" TEXT, ");
            stb.append(CAR_NAME).append(" TEXT, ");
            stb.append(CAR_USER_NAME).append(" TEXT, ");
            stb.append(CAR_USER_SEX).append(" TEXT, ");
            stb.append(CAR_USER_PHONE).append(" TEXT, ");
            stb.append(RECAR_COLOR).append(" TEXT, ");
            stb.append(RECAR_PRICE).append(" TEXT, ");
            stb.append(RECAR_BUY_YEAR).append(" TEXT, ");
            stb.append(CAR_MILEAGE).append(" TEXT, ");
            stb.append(CAR_INSUREDUE_TIME).append(" TEXT, ");
            stb.append(CAR_YEAR_DUE_TIME).append(" TEXT, ");
            stb.append(BRAND_NAME).append(" TEXT, ");
            stb.append(SERIALS_NAME).append(" TEXT, ");
            stb.append(BRAND_PIC).append(" TEXT, ");
            // The last definition carries no trailing comma because the built string is the whole
            // column list passed to SQLUtility.createTable.
            stb.append(RECAR_BUY_MONTH).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, stb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Both versions are ignored. Every upgrade drops the table and recreates it empty, so
        // stored records of both types are gone afterward. It always returns true.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            dropTable(db);
            // No Context reaches updateTable, so the application singleton stands in for the one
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
     * Writes type into TABLE_TYPE, then copies the model field by field. RECAR_ID takes the
     * model's car type id. CITY_ID and CITY_NAME come from the place of abode, while RECITY_ID and
     * RECITY_NAME come from the car's registration city.
     */
    public ChangeCarItem(Context context, ChangeCarModel model, int type)
    {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(TABLE_TYPE, type);
        setInt(CITY_ID, model.getPlaceOfAbodeCityId());
        setInt(RECAR_ID, model.getCarTypeId());
        setInt(RECITY_ID, model.getCarRegPlaceCityId());
        setInt(CAR_SCHEDULED_MAINTENANCE, model.getCarScheduledMaintenance());
        setInt(CAR_USE, model.getCarUse());
        setInt(BRAND_ID, model.getBrandId());
        setInt(SERIALS_ID, model.getSerialsId());
        setString(CAR_PRICE, model.getCarPrice());
        setString(RECITY_NAME, model.getCarRegPlaceCityName());
        setString(CITY_NAME, model.getPlaceOfAbodeCityName());
        setString(CAR_NAME, model.getCarName());
        setString(CAR_USER_NAME, model.getUserName());
        setString(CAR_USER_SEX, model.getUserSex());
        setString(CAR_USER_PHONE, model.getContactPhone());
        setString(RECAR_COLOR, model.getCarColor());
        setString(RECAR_PRICE, model.getRecarPrice());
        // The model's on-the-car year and month go into two separate text columns, RECAR_BUY_YEAR
        // and RECAR_BUY_MONTH.
        setString(RECAR_BUY_YEAR, model.getOnTheCarYear());
        setString(CAR_MILEAGE, model.getDriveMil());
        setString(RECAR_BUY_MONTH, model.getOnTheCarMonth());
        setString(CAR_INSUREDUE_TIME, model.getCarInsureDue());
        setString(CAR_YEAR_DUE_TIME, model.getCarYearDueTime());
        setString(BRAND_NAME, model.getBrandName());
        setString(SERIALS_NAME, model.getSerialsName());
        setString(BRAND_PIC, model.getBrandPic());
    }

    /**
     * Passes the cursor's current row and the same column sets to the superclass; TABLE_TYPE then
     * comes from the stored row.
     */
    public ChangeCarItem(Cursor data)
    {
        super(data, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Built on the first call as <provider base>/db_ucar_change_car_item and cached for later
     * calls.
     */
    public static Uri getContentUri()
    {
        if (sContentUri == null)
        {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /**
     * The overrides add only the item's monitor around the superclass calls, so the synchronized
     * setters and getters on one item run one at a time.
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
     * Gives the superclass this table's content URI.
     */
    @Override
    protected Uri getBaseUri()
    {
        return getContentUri();
    }
}
