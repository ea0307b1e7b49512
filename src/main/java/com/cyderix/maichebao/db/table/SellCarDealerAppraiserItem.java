/*
 * Maps one dealer appraiser record between the network model SellCarDealerAppraiser, an AbsData
 * row object and a SQLite table reached through KssProvider. Column names are constants, sorted in
 * a static block into int, string, long and boolean sets. Both constructors hand those sets to
 * AbsData so each column is handled by its registered type. One constructor copies fields from the
 * model and the other loads a row from a Cursor. BUILDER creates, drops and upgrades the table,
 * and getContentUri gives the Uri that addresses its rows.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.SellCarDealerAppraiser;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * 评估师
 */
public class SellCarDealerAppraiserItem extends AbsData {

    /**
     * Serves as both the SQLite table name (TABLE_NAME) and the path segment appended to the
     * provider Uri, so changing it renames the table and moves its Uri together.
     */
    public final static String CONTENT_NAME = "db_ucar_sell_car_dealer_appraiser_item";
    /**
     * int，专家编号
     */
    public static final String APPRAISERID = "appraiserID";
    /**
     * int, 经销商编号
     */
    public static final String DEALERID = "dealerID";
    /**
     * bool，是否有图
     */
    public static final String IMAGESTATE = "imageState";
    /**
     * text，姓名
     */
    public static final String NAME = "name";
    /**
     * text，电话
     */
    public static final String MOBILE = "mobile";
    /**
     * text，图片
     */
    public static final String IMAGE = "image";
    /**
     * text，专长
     */
    public static final String SPECIALITY = "speciality";

    /**
     * Filled on the first getContentUri call and reused after that.
     */
    private static Uri sContentUri = null;
    /**
     * Per-type column sets passed to AbsData; this table has no long columns, so COLUMNS_LONG
     * stays empty.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();
    public static final String TABLE_NAME = CONTENT_NAME;

    static {
        // _ID is registered as an int beside the two numeric identifiers, IMAGESTATE is the only
        // boolean, and the four text fields are strings.
        COLUMNS_INT.add(_ID);
        COLUMNS_INT.add(APPRAISERID);
        COLUMNS_INT.add(DEALERID);

        COLUMNS_BOOL.add(IMAGESTATE);

        COLUMNS_STR.add(NAME);
        COLUMNS_STR.add(MOBILE);
        COLUMNS_STR.add(IMAGE);
        COLUMNS_STR.add(SPECIALITY);
    }

    /**
     * Copies each model field into the row through the synchronized setters below; a null model
     * throws NullPointerException at the first getter call.
     */
    public SellCarDealerAppraiserItem(Context context, SellCarDealerAppraiser sellCarDealerAppraiser) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(APPRAISERID, sellCarDealerAppraiser.getAppraiserID());
        setInt(DEALERID, sellCarDealerAppraiser.getDealerID());

        setBoolean(IMAGESTATE, sellCarDealerAppraiser.isImageState());

        setString(NAME, sellCarDealerAppraiser.getName());
        setString(MOBILE, sellCarDealerAppraiser.getMobile());
        setString(IMAGE, sellCarDealerAppraiser.getImage());
        setString(SPECIALITY, sellCarDealerAppraiser.getSpeciality());
    }

    /**
     * Rebuilds an item from the cursor's current row, passing the same type sets as the other
     * constructor.
     */
    public SellCarDealerAppraiserItem(Cursor cursor) {
        super(cursor, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Appends CONTENT_NAME as one path segment to the provider's base Uri, giving that base
     * followed by /db_ucar_sell_car_dealer_appraiser_item.
     */
    public static Uri getContentUri() {
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), CONTENT_NAME);
        }
        return sContentUri;
    }

    @Override
    protected Uri getBaseUri() {
        return SellCarDealerAppraiserItem.getContentUri();
    }

    /**
     * These overrides only delegate to AbsData, but they lock this instance, so calls on one item
     * run one at a time; getLong takes no lock. setString and setInt are public here, so any class
     * can change a value.
     */
    @Override
    public synchronized void setString(String column, String value) {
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

    @Override
    public long getLong(String column) {
        return super.getLong(column);
    }

    @Override
    public synchronized void setInt(String column, int value) {
        super.setInt(column, value);
    }

    @Override
    public synchronized int getInt(String column) {
        return super.getInt(column);
    }

    @Override
    public synchronized void setBoolean(String column, Boolean value) {
        super.setBoolean(column, value);
    }

    @Override
    public synchronized void commitChange(ContentResolver cr) {
        super.commitChange(cr);
    }

    /**
     * Schema callbacks that DatabaseHelper uses for this table.
     */
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            final StringBuilder sBuilder = new StringBuilder();
            // Declares one column per name in the static sets, eight in all; the boolean
            // IMAGESTATE is stored as INTEGER because SQLite has no boolean type. Every entry
            // except the last ends in a comma, so the text forms a single comma-separated column
            // list.
            sBuilder.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                    .append(DEALERID).append(" INTEGER, ")
                    .append(APPRAISERID).append(" INTEGER, ")

                    .append(IMAGESTATE).append(" INTEGER, ")

                    .append(NAME).append(" TEXT, ")
                    .append(MOBILE).append(" TEXT, ")
                    .append(IMAGE).append(" TEXT, ")
                    .append(SPECIALITY).append(" TEXT ");
            SQLUtility.createTable(db, TABLE_NAME, sBuilder.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        // Ignores both version numbers: every upgrade drops the table, losing the stored
        // appraisers, then recreates it empty; the application instance supplies the Context that
        // createTable takes.
        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };

}
