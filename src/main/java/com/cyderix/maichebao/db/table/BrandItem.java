/*
 * Maps one car brand between the network BrandModel, a database Cursor and the db_ucar_brand
 * table. The model constructor copies the model's fields into AbsData's typed column store,
 * together with a table type chosen by the caller. The Cursor constructor rebuilds an item from a
 * row using the same column sets. getContentUri supplies the provider Uri that getBaseUri returns,
 * and BUILDER defines the table, drops it, and rebuilds it on upgrade.
 */
package com.cyderix.maichebao.db.table;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvadex.netlib.model.BrandModel;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.db.helper.DatabaseHelper;
import com.cyderix.maichebao.db.helper.SQLUtility;

import java.util.HashSet;
import java.util.Set;

public class BrandItem extends AbsData {
    public static final String TABLE_NAME = "db_ucar_brand";
    public static final String CONTENT_NAME = "db_ucar_brand";

    /**
     * Values for the table_type column. They let normal and country brand lists share one table
     * and be told apart by that column, for example by selecting rows where table_type is 1.
     */
    public static final int TABLE_TYPE_NORMAL = 0;
    public static final int TABLE_TYPE_COUNTRY = 1;

    public static final String MASTER_BRAND_ID = "master_brand_id";
    public static final String MASTER_BRAND_NAME = "master_brand_name";
    public static final String FIRST_LETTER = "first_letter";
    public static final String UPDATE_TIME = "update_time";
    public static final String TABLE_TYPE = "table_type";
    public static final String REQUEST_TIME = "request_time";
    public static final String IMAGE_URL = "image_url";


    /**
     * "_id" is classed as an int together with the brand ID and the table type.
     */
    private static final Set<String> COLUMNS_INT = new HashSet<String>();
    static {
        COLUMNS_INT.add(MASTER_BRAND_ID);
        COLUMNS_INT.add("_id");

        COLUMNS_INT.add(TABLE_TYPE);
    }
    /**
     * REQUEST_TIME is the only long column.
     */
    private static final Set<String> COLUMNS_LONG = new HashSet<String>();
    static {
        COLUMNS_LONG.add(REQUEST_TIME);
    }

    /**
     * UPDATE_TIME is held as a string, unlike REQUEST_TIME, which is a long.
     */
    private static final Set<String> COLUMNS_STR = new HashSet<String>();
    static {
        COLUMNS_STR.add(MASTER_BRAND_NAME);
        COLUMNS_STR.add(FIRST_LETTER);
        COLUMNS_STR.add(UPDATE_TIME);
        COLUMNS_STR.add(IMAGE_URL);
    }
    private static final Set<String> COLUMNS_BOOL = new HashSet<String>();

    //------cache content uri
    private static Uri sContentUri = null;

    /**
     * hold a brand value of the given table type
     * @param context
     * @param model
     * @param table_type TABLE_TYPE_NORMAL or TABLE_TYPE_COUNTRY
     */
    public BrandItem(Context context, BrandModel model, int table_type) {
        // The table type is not part of the model, so it comes from the caller. No _id is set,
        // which leaves the key to AUTOINCREMENT.
        super(true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
        this.setInt(MASTER_BRAND_ID, model.getMasterBrandId());
        this.setInt(TABLE_TYPE, table_type);
        this.setLong(REQUEST_TIME, model.getRequestTime());
        this.setString(MASTER_BRAND_NAME, model.getMasterBrandName());
        this.setString(FIRST_LETTER, model.getFirstLetter());
        this.setString(UPDATE_TIME, model.getUpdateTime());
        this.setString(IMAGE_URL, model.getImageUrl());
    }

    /**
     * hold a stored brand item value read from the cursor
     * @param c
     */
    public BrandItem(Cursor c) {
        // Rebuilds an item from the Cursor using the same column sets, so table_type and
        // request_time come back with the types they were written with.
        super(c, true, COLUMNS_STR, COLUMNS_INT, COLUMNS_LONG, COLUMNS_BOOL);
    }

    /**
     * return the BrandItem.Class content Uri
     */
    public static Uri getContentUri() {
        // Cached on the first call, so later calls return the same Uri: the provider's content Uri
        // with db_ucar_brand appended.
        if (sContentUri == null) {
            sContentUri = Uri.withAppendedPath(KssProvider.getContentUri(), TABLE_NAME);
        }
        return sContentUri;
    }

    /** {@inheritDoc} */
    @Override
    protected Uri getBaseUri() {
        return BrandItem.getContentUri();
    }
    /** {@inheritDoc} */
    @Override
    protected synchronized void setString(String column, String value) {
        super.setString(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized String getString(String column) {
        return super.getString(column);
    }

    /** {@inheritDoc} */
    @Override
    protected synchronized void setLong(String column, long value) {
        super.setLong(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public long getLong(String column) {
        return super.getLong(column);
    }

    /** {@inheritDoc} */
    @Override
    protected synchronized void setInt(String column, int value) {
        super.setInt(column, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int getInt(String column) {
        return super.getInt(column);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void setBoolean(String column, Boolean value) {
        super.setBoolean(column, value);
    }
    /** {@inheritDoc} */
    @Override
    public synchronized void commitChange(ContentResolver resolver) {
        super.commitChange(resolver);
    }

    /** Build table **/
    public static final DatabaseHelper.DBBuilder BUILDER = new DatabaseHelper.DBBuilder() {
        @Override
        public String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public void createTable(Context context, SQLiteDatabase db) {
            // Brand ID, name, first letter and image URL are NOT NULL, while update time, request
            // time and table type may be null. The long request time goes into an INTEGER column,
            // which SQLite stores as a 64-bit value.
            StringBuilder sb = new StringBuilder();
            sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(MASTER_BRAND_ID).append(" INTEGER NOT NULL, ");
            sb.append(MASTER_BRAND_NAME).append(" TEXT NOT NULL, ");
            sb.append(FIRST_LETTER).append(" TEXT NOT NULL, ");
            sb.append(UPDATE_TIME).append(" TEXT, ");
            sb.append(REQUEST_TIME).append(" INTEGER, ");
            sb.append(TABLE_TYPE).append(" INTEGER, ");
            sb.append(IMAGE_URL).append(" TEXT NOT NULL ");
            SQLUtility.createTable(db, TABLE_NAME, sb.toString());
        }

        @Override
        public void dropTable(SQLiteDatabase db) {
            // IF EXISTS keeps this from failing when the table is absent.
            String query = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(query);
        }

        @Override
        public boolean updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table and recreates it, removing cached brands of both
            // table types, and the method always returns true.
            dropTable(db);
            createTable(CyderixApplication.getInstance(), db);
            return true;
        }

    };

}
