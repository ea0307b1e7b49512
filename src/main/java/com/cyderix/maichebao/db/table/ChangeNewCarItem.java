/*
 * Stores one news entry as a row of db_ucar_change_new_car. The row holds the title, publish time,
 * page-view count, news id, city and CS id and name, and STATUE tags it as hot or latest. Static
 * sets sort the columns by Java type for the AbsData superclass, and BUILDER gives DatabaseHelper
 * the create, drop and rebuild steps. Items come from a ChangeNewCarModel plus a STATUE value, or
 * from a Cursor row. getBaseUri points the superclass at the table's URI under KssProvider.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.ChangeNewCarModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class ChangeNewCarItem extends AbsData
{

    public static final String CSID = "csid";
    public static final String CSNAME = "csName";
    /** 城市Id */
    public static final String CITYID = "cityid";
    /** 新闻类属性，1热门，0最新 */
    public static final String STATUE = "statue";
    /** 日期 */
    public static final String TIME = "time";
    /** 新闻ID */
    public static final String NEWS_ID = "news_id";
    public static final String CHANGE_CAR_ID = "change_car_id";
    /** pv数量  */
    public static final String TOTAL_PV_COUNT = "total_pv_count";
    /** 新闻标题 */
    public static final String TITLE = "title";
    /** publishTime */
    public static final String PUBLISHTIME = "publishTime";

    /**
     * The two documented STATUE values. The constructor stores its type argument unchecked, so
     * other ints would also reach the column.
     */
    public static final int STATUE_LASTEST = 0;
    public static final int STATUE_HOT = 1;

    /**
     * Column names grouped by value type, each matching its SQL type in createTable. The two times
     * are stored differently: TIME is the only long, an INTEGER column, while PUBLISHTIME stays
     * the model's string. COLUMNS_BOOL stays empty.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    static
    {
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_INT.add(CHANGE_CAR_ID);
        COLUMNS_INT.add(NEWS_ID);
        COLUMNS_INT.add(TOTAL_PV_COUNT);
        COLUMNS_INT.add(CSID);
        COLUMNS_INT.add(CITYID);
        COLUMNS_INT.add(STATUE);

        COLUMNS_LONG.add(TIME);

        COLUMNS_STR.add(PUBLISHTIME);
        COLUMNS_STR.add(TITLE);
        COLUMNS_STR.add(CSNAME);
    }

    public static final String TABLE_NAME = "db_ucar_change_new_car";
    public static final String CONTENT_NAME = "db_ucar_change_new_car";
    private static Uri sContentUri = null;
    /**
     * Schema hooks for this table. A new column has to be added both to createTable and to the set
     * of its type.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder()
    {

        @Override
        public void createTable(Context context, SQLiteDatabase db)
        {
            StringBuilder stb = new StringBuilder();
            stb.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            stb.append(CHANGE_CAR_ID).append(" INTEGER, ");
            stb.append(NEWS_ID).append(" INTEGER, ");
            stb.append(TOTAL_PV_COUNT).append(" INTEGER, ");
            stb.append(CSID).append(" INTEGER, ");
            stb.append(CITYID).append(" INTEGER, ");
            stb.append(STATUE).append(" INTEGER, ");
            stb.append(TIME).append(" INTEGER, ");
            stb.append(PUBLISHTIME).append(" TEXT, ");
            stb.append(TITLE).append(" TEXT, ");
            // Last definition, so no trailing comma; the built string is the whole column list.
            stb.append(CSNAME).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, stb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db)
        {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // The versions are ignored. Every upgrade drops and recreates the table empty, losing all
        // stored entries, and the method always returns true.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            dropTable(db);
            // The application singleton supplies the Context, since updateTable receives none.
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
     * STATUE comes from type, not from the model. Two items built from the same model with types 0
     * and 1 therefore differ only in STATUE.
     */
    public ChangeNewCarItem(Context context, ChangeNewCarModel model, int type)
    {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);

        setInt(CHANGE_CAR_ID, model.getChangeCarId());
        setInt(NEWS_ID, model.getNewsId());
        setInt(TOTAL_PV_COUNT, model.getTotalPvCount());
        setInt(CSID, model.getCsId());
        setInt(CITYID, model.getCityId());
        setInt(STATUE, type);
        setLong(TIME, model.getTime());
        setString(PUBLISHTIME, model.getPublishTime());
        setString(TITLE, model.getTitle());
        setString(CSNAME, model.getCsName());
    }

    /**
     * Passes the cursor's current row and the same column sets to the superclass.
     */
    public ChangeNewCarItem(Cursor data)
    {
        super(data, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Built on the first call as <provider base>/db_ucar_change_new_car and reused afterward.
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
     * setters and getters on one item do not interleave.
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
