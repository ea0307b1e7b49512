/*
 * Maps one hot-manufacturer row (name, description, logo, link and display position) to an AbsData
 * record and declares that table's schema. Static sets split the columns into int and string
 * groups for AbsData. One constructor copies a HotManufacturerModel into a new record, and the
 * other restores a record from a Cursor row. Accessor overrides add locking on the item, and
 * getBaseUri sends AbsData writes to this table's Uri. BUILDER creates the table and leaves it as
 * it is on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralvadex.netlib.model.HotManufacturerModel;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class HotManufacturerItem extends AbsData {
	public static final String TABLE_NAME = "db_ucar_hot_manufacturer";

	public static final String MANUFACTURE_NAME = "manufacture_name";
	/**
	 * These strings are both the in-memory keys and the SQL column names; because updateTable
	 * changes nothing, editing one leaves existing tables with the old column name.
	 */
	public static final String POSTION = "postion";
	public static final String MANUFACTURE_ID = "manufacture_id";
    public static final String MANUFACTURE_DESC = "manufacture_desc";
    public static final String LOGO = "logo";
    public static final String URL = "url";

	public static final String CONTENT_NAME = "db_ucar_hot_manufacturer";
    /**
     * Position and manufacturer id are ints, the four descriptive fields strings; a column added
     * to createTable must also be added to one of these sets.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    static {
        COLUMNS_INT.add(BaseColumns._ID);
        COLUMNS_INT.add(POSTION);
        COLUMNS_INT.add(MANUFACTURE_ID);

        COLUMNS_STR.add(MANUFACTURE_NAME);
        COLUMNS_STR.add(MANUFACTURE_DESC);
        COLUMNS_STR.add(LOGO);
        COLUMNS_STR.add(URL);
    }

    private static Uri sContentUri = null;

    /**
     * Appends CONTENT_NAME to KssProvider's Uri on the first call and returns the cached result
     * afterwards.
     */
    public static Uri getContentUri() {
        if (null == sContentUri) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(),CONTENT_NAME);
        }
        return sContentUri;
    }

    /**
     * hmm must not be null because each getter is called straight away; the ints are written
     * first, then the four strings.
     */
    public HotManufacturerItem(Context c, HotManufacturerModel hmm) {
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        setInt(MANUFACTURE_ID, hmm.getManufactureID());
        setInt(POSTION, hmm.getPostion());
        setString(MANUFACTURE_NAME, hmm.getManufactureName());
        setString(MANUFACTURE_DESC, hmm.getManufactureDesc());
        setString(LOGO, hmm.getLogo());
        setString(URL, hmm.getUrl());

    }

    //establish a existed item
    public HotManufacturerItem(Cursor cur) {
        super(cur, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * Each synchronized override locks this item around the AbsData call, so concurrent access to
     * one item is serialized.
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

            sql.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            // Unlike the exchange table, no column is NOT NULL, so a manufacturer with a missing
            // logo or url still inserts.
            sql.append(MANUFACTURE_ID).append(" INTEGER, ");
            sql.append(POSTION).append(" INTEGER, ");
            sql.append(MANUFACTURE_NAME).append(" TEXT, ");
            sql.append(MANUFACTURE_DESC).append(" TEXT, ");
            sql.append(LOGO).append(" TEXT, ");
            // Final definition with no trailing comma; appending a column means adding the comma
            // here first, or the CREATE statement fails.
            sql.append(URL).append(" TEXT ");

            SQLUtility.createTable(db, TABLE_NAME, sql.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int from, int to) {
            // Returns true for every from/to pair without touching the table, so existing rows and
            // columns persist across versions.
            return true;
        }

        @Override
        public String getTableName() {
            return TABLE_NAME;
        }
    };
}
